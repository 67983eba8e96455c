// Stand-in for the Pangle (ByteDance) ad SDK, repackaged under yb.com.bytedance (no registry serves
// it): the members the app calls, under the SDK's public API names. No ad network is rebuilt:
// the ad loader it creates answers every request that there is no ad.
package yb.com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class TTAdManager {
    static final String TAG = "TTAdSdk";

    /** The code the SDK reports when a request is answered with no ad. */
    static final int ERROR_CODE_NO_AD = 20001;

    private final TTAdConfig config;

    TTAdManager(TTAdConfig config) {
        this.config = config;
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative() {
            @Override
            public void loadNativeExpressAd(final AdSlot adSlot, final NativeExpressAdListener listener) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        String appId = config == null ? null : config.appId;
                        Log.i(TAG, "no ad for slot " + adSlot.codeId + " of app " + appId);
                        listener.onError(ERROR_CODE_NO_AD, "no ad");
                    }
                });
            }
        };
    }
}
