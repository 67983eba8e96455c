// Stand-in for the Pangle (ByteDance) ad SDK, repackaged under yb.com.bytedance (no registry serves
// it): the members the app calls, under the SDK's public API names. No ad network is rebuilt:
// the loader of feed ads (see TTAdManager).
package yb.com.bytedance.sdk.openadsdk;

import java.util.List;

public interface TTAdNative {
    void loadNativeExpressAd(AdSlot adSlot, NativeExpressAdListener listener);

    interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }
}
