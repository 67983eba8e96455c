/*
 * Loads one express draw ad through the byte ad SDK and later places its View in a caller-supplied
 * container. request checks that the SDK class is present and that the listener is non-null, then
 * builds an AdSlot sized from the entity's expected width and height. When the ad loads, request
 * keeps the first ad in the shared field ad, wires its video, interaction and dislike callbacks to
 * the YLInnerAdListener, starts render and reports onSuccess. onRender moves the ad's View into
 * the container, and onDestroy destroys the ad and clears the field. Until a load has set ad,
 * onRender does nothing.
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
import yb.com.bytedance.sdk.openadsdk.TTAdDislike;
import yb.com.bytedance.sdk.openadsdk.TTAdNative;
import yb.com.bytedance.sdk.openadsdk.TTAdSdk;
import yb.com.bytedance.sdk.openadsdk.TTNativeExpressAd;

public class ExpressDrawRequest implements ThirdRequest {

    /**
     * Holds the first ad of the latest successful load. It is written on the SDK callback, read by
     * onRender and set back to null by onDestroy; a later load overwrites it.
     */
    public TTNativeExpressAd ad = null;

    /**
     * 拉取广告
     */
    @Override
    public void request(final YLInnerAdListener listener, final AdBottom adBottom, final YLAdEntity adEntity, YLAdConstants.AdName adName, Context context) {
        // When the SDK class is not on the classpath, the lookup ends the request after a log
        // line, so no listener callback fires at all.
        try {
            Class.forName("yb.com.bytedance.sdk.openadsdk.TTNativeExpressAd");
        } catch (ClassNotFoundException e) {
            FSLogcat.e("YL_AD_BYTE:", "has no toutiao sdk");
            return;
        }
        // A null listener also ends the request silently before any SDK call, because every result
        // would go through it.
        if (listener == null) {
            FSLogcat.e("YL_AD_BYTE:", "listener can not be null");
            return;
        }

        // Only the size depends on the entity: its expected width and height are cast to float.
        // The other builder arguments are constants.
        AdSlot adSlot = new AdSlot.Builder()
                .a(adBottom.getPsid())
                .b(true).a(1)
                .a((float) adEntity.getExpectWith(), (float) adEntity.getExpectHeight())
                .a();
        FSLogcat.d("YL_AD_BYTE", "draw byte id:" + adBottom.getPsid());
        // Results arrive later through the anonymous listener, so request returns before onError
        // or onNativeExpressAdLoad runs.
        TTAdSdk.a().a(context).c(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // Load errors always go out under code 1003, and the SDK's own code and message
                // are folded into the text; for example, code 5 with message "x" becomes "code:5
                // msg:x", with two spaces.
                listener.onError(adEntity.getAlli(), adEntity, 1003, "code:" + code + "  msg:" + message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // Only the first ad of a non-empty list is kept and any others are ignored. An
                // empty list yields onAdEmpty instead of onSuccess.
                if (!ads.isEmpty()) {
                    ad = ads.get(0);
                    ad.a(true);
                    // Start, error, pause, resume and complete are forwarded with the entity's
                    // alli and false, while the load and progress events are dropped.
                    ad.a(new TTNativeExpressAd.ExpressVideoAdListener() {
                        @Override
                        public void onVideoLoad() {

                        }

                        @Override
                        public void onVideoAdStartPlay() {
                            listener.onVideoStart(adEntity.getAlli(), false, adEntity);
                        }

                        @Override
                        public void onVideoError(int errorCode, int extraCode) {
                            listener.onVideoError(adEntity.getAlli(), false, adEntity);
                        }

                        @Override
                        public void onVideoAdPaused() {
                            listener.onVideoPause(adEntity.getAlli(), false, adEntity);
                        }

                        @Override
                        public void onVideoAdContinuePlay() {
                            listener.onVideoResume(adEntity.getAlli(), false, adEntity);
                        }

                        @Override
                        public void onProgressUpdate(long l, long l1) {

                        }

                        @Override
                        public void onVideoAdComplete() {
                            listener.onVideoComplete(adEntity.getAlli(), false, adEntity);
                        }

                        public void onClickRetry() {

                        }
                    });

                    // Render success is not forwarded, and only render failure reaches the
                    // listener, again as code 1003 with the SDK values in the text.
                    ad.a(new TTNativeExpressAd.ExpressAdInteractionListener() {
                        @Override
                        public void onAdClicked(View view, int i) {
                            listener.onClick(adEntity.getAlli(), false, adEntity);
                        }

                        @Override
                        public void onAdShow(View view, int i) {
                            listener.onShow(adEntity.getAlli(), false, adEntity);
                        }

                        @Override
                        public void onRenderFail(View view, String s, int i) {
                            listener.onRenderError(adEntity.getAlli(), adEntity, 1003, "code:" + i + "  msg:" + s);
                        }

                        @Override
                        public void onRenderSuccess(View view, float v, float v1) {

                        }
                    });
                    // The dislike callback is attached only for an Activity context. With any
                    // other context, onSelected is never wired and no onClose comes from it.
                    if (context instanceof Activity) {
                        ad.a((Activity) context, new TTAdDislike.DislikeInteractionCallback() {
                            @Override
                            public void onSelected(int i, String s) {
                                listener.onClose(adEntity.getAlli(), false, adEntity);
                            }

                            @Override
                            public void onCancel() {
                            }

                            @Override
                            public void onRefuse() {

                            }
                        });
                    }
                    // onSuccess follows the render call immediately, so it signals a loaded ad
                    // rather than finished rendering; onRenderFail can still arrive after it.
                    ad.render();
                    listener.onSuccess(adEntity.getAlli(), false, adEntity);
                } else {
                    listener.onAdEmpty(adEntity.getAlli(), false, adEntity);
                }
            }
        });
    }

    @Override
    public void onRender(AdBottom adBottom, ViewGroup adContainer, YLInnerAdListener listener) {
        // Nothing is attached until a load has set ad and b() returns a View.
        if (ad != null && ad.b() != null) {
            View view = ad.b();
            // The View is first detached from any other parent, because addView throws
            // IllegalStateException for a child that already has one. With a null container this
            // detaching is all that happens.
            if (view.getParent() != null) {
                if (view.getParent() != adContainer)
                    ((ViewGroup) view.getParent()).removeViewInLayout(view);
            }
            if (adContainer != null) {
                adContainer.setVisibility(View.VISIBLE);
                // The View is added to an empty container and replaces every child when the first
                // child is some other view. When it is already the first child nothing changes, so
                // repeated onRender calls do not add it twice.
                if (adContainer.getChildCount() == 0)
                    adContainer.addView(view);
                else if (adContainer.getChildAt(0) != view) {
                    adContainer.removeAllViewsInLayout();
                    adContainer.addView(view);
                }
            }
        }
    }

    @Override
    public void onPause(AdBottom adBottom) {

    }

    @Override
    public void onResume(AdBottom adBottom) {

    }

    @Override
    public void onDestroy(AdBottom adBottom) {

        // destroy runs first, and then each listener setter is called with null. Clearing the
        // field makes later onRender and onDestroy calls do nothing.
        if (ad != null) {
            ad.destroy();
            ad.a((TTNativeExpressAd.ExpressVideoAdListener) null);
            ad.a(null, null);
            ad.a((TTNativeExpressAd.AdInteractionListener) null);
            ad = null;
            FSLogcat.d("YL_AD_BYTE:", "byte destroy");
        }
    }
}
