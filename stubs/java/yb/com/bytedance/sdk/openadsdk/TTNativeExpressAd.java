// Stand-in for the Pangle (ByteDance) ad SDK, repackaged under yb.com.bytedance (no registry serves
// it): the members the app calls, under the SDK's public API names. No ad network is rebuilt:
// a loaded feed ad (the stand-in loader never delivers one).
package yb.com.bytedance.sdk.openadsdk;

import android.view.View;

public interface TTNativeExpressAd {
    void render();

    void destroy();

    void setExpressInteractionListener(ExpressAdInteractionListener listener);

    interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String message, int code);

        void onRenderSuccess(View view, float width, float height);
    }
}
