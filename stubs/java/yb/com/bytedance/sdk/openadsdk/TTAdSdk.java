// Stand-in for the Pangle (ByteDance) ad SDK, repackaged under yb.com.bytedance (no registry serves
// it): the members the app calls, under the SDK's public API names. No ad network is rebuilt:
// init keeps the config, and every feed request answers that there is no ad.
package yb.com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.util.Log;

public final class TTAdSdk {
    private static TTAdManager adManager;

    public static TTAdManager init(Context context, TTAdConfig config) {
        Log.i(TTAdManager.TAG, "init app " + config.appId);
        adManager = new TTAdManager(config);
        return adManager;
    }

    public static TTAdManager getAdManager() {
        if (adManager == null) {
            adManager = new TTAdManager(null);
        }
        return adManager;
    }
}
