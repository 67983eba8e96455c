/*
 * Loads one express ad through the byte ad SDK that is never placed in a container. request
 * requires the SDK class, a listener and an Activity context, and sizes the slot with constants
 * only. On load it keeps the first ad in expressAd, wires video and interaction callbacks to the
 * listener and reports onSuccess at once. The caller must then call onRender, which starts render,
 * and the render-success callback passes the Activity to expressAd.a. onDestroy destroys the ad
 * and clears the field.
 */
package com.draralio.sdk.bytelib.request;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.draralio.sdk.common.util.FSLogcat;
import com.draralio.sdk.ylad.YLInnerAdListener;
import com.draralio.sdk.ylad.constant.YLAdConstants;
import com.draralio.sdk.ylad.engine.third.ThirdRequest;
import com.draralio.sdk.ylad.entity.AdBottom;
import com.draralio.sdk.ylad.entity.YLAdEntity;

import java.util.List;

import yb.com.bytedance.sdk.openadsdk.AdSlot;
import yb.com.bytedance.sdk.openadsdk.TTAdNative;
import yb.com.bytedance.sdk.openadsdk.TTAdSdk;
import yb.com.bytedance.sdk.openadsdk.TTNativeExpressAd;

public class InteractionExpressRequest implements ThirdRequest {

    /**
     * Shared by the load callback, onRender, the render-success callback and onDestroy. It is null
     * before the first load and after onDestroy.
     */
    public TTNativeExpressAd expressAd;

    @Override
    public void request(final YLInnerAdListener listener, final AdBottom adBottom, final YLAdEntity adEntity, YLAdConstants.AdName adName, final Context context) {
        try {
            Class.forName("yb.com.bytedance.sdk.openadsdk.TTNativeExpressAd");
        } catch (ClassNotFoundException e) {
            FSLogcat.e("YL_AD_BYTE:", "has no toutiao sdk");
            return;
        }
        if (listener == null) {
            FSLogcat.e("YL_AD_BYTE:", "InteractionExpressRequest listener can not be null");
            return;
        }
        // The context must be an Activity because onRenderSuccess casts it to one. Unlike the two
        // silent returns above, any other context is reported to the listener as error -1000 with
        // adBottom's alli.
        if (!(context instanceof Activity)) {
            listener.onError(adBottom.getAlli(), adEntity, -1000, "激励视频context 必须是activity");
            return;
        }
        // 穿山甲广告创建
        AdSlot.Builder builder = new AdSlot.Builder()
                .a(adBottom.getPsid())
                .b(true).a(1)
                .a(300.0F, 0.0F)
                .a(640, 320);

        // builder.a() is only called here, at load time, on the builder configured above.
        TTAdSdk.a().a(context).a(builder.a(), new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String s) {
                // Unlike the other requests in this package, the SDK's code and message are passed
                // to onError unchanged.
                listener.onError(adBottom.getAlli(), adEntity, code, s);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                // An empty list reports onAdEmpty and leaves expressAd holding whatever an earlier
                // load stored.
                if (list.isEmpty()) {
                    listener.onAdEmpty(adBottom.getAlli(), false, adEntity);
                    return;
                }
                expressAd = list.get(0);
                expressAd.a(new TTNativeExpressAd.ExpressVideoAdListener() {
                    @Override
                    public void onVideoLoad() {

                    }

                    @Override
                    public void onVideoAdStartPlay() {
                        listener.onVideoStart(adBottom.getAlli(), false, adEntity);
                    }

                    @Override
                    public void onVideoError(int errorCode, int extraCode) {
                        listener.onVideoError(adBottom.getAlli(), false, adEntity);
                    }

                    @Override
                    public void onVideoAdPaused() {
                        listener.onVideoPause(adBottom.getAlli(), false, adEntity);
                    }

                    @Override
                    public void onVideoAdContinuePlay() {
                        listener.onVideoResume(adBottom.getAlli(), false, adEntity);
                    }

                    @Override
                    public void onProgressUpdate(long l, long l1) {

                    }

                    @Override
                    public void onVideoAdComplete() {
                        listener.onVideoComplete(adBottom.getAlli(), false, adEntity);
                    }

                    public void onClickRetry() {

                    }
                });
                // Here onAdDismiss produces onClose; there is no dislike callback in this request.
                expressAd.a(new TTNativeExpressAd.AdInteractionListener() {
                    @Override
                    public void onAdDismiss() {
                        listener.onClose(adBottom.getAlli(), false, adEntity);
                    }

                    @Override
                    public void onAdClicked(View view, int i) {
                        listener.onClick(adBottom.getAlli(), false, adEntity);
                    }

                    @Override
                    public void onAdShow(View view, int i) {
                        listener.onShow(adBottom.getAlli(), false, adEntity);
                    }

                    @Override
                    public void onRenderSuccess(View view, float v, float v1) {
                        // The null check covers an onDestroy that ran before rendering finished.
                        // The cast holds because request returned early for any context that is
                        // not an Activity.
                        if (expressAd != null)
                            expressAd.a((Activity) context);
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        listener.onRenderError(adBottom.getAlli(), adEntity, code, msg);
                    }
                });
                // onSuccess is sent before anything renders. The ad only renders after the
                // caller's onRender call, so a render error can follow onSuccess.
                listener.onSuccess(adBottom.getAlli(), false, adEntity);
            }
        });
    }

    @Override
    public void onRender(AdBottom adBottom, ViewGroup adContainer, YLInnerAdListener listener) {
        // adContainer and listener are unused here. Before a successful load, or after onDestroy,
        // this call does nothing.
        if (expressAd != null)
            expressAd.render();
    }

    @Override
    public void onPause(AdBottom adBottom) {

    }

    @Override
    public void onResume(AdBottom adBottom) {

    }

    @Override
    public void onDestroy(AdBottom adBottom) {
        // Only destroy is called and the field is cleared; the listeners are not reset as they are
        // in the other requests.
        if (expressAd != null) {
            expressAd.destroy();
            expressAd = null;
        }
    }
}
