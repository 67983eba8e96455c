/*
 * Loads one native express ad through the byte ad SDK and places its View in a container that the
 * caller passes to onRender. request checks for the SDK class and a non-null listener, then builds
 * an AdSlot from the psid and fixed sizes and loads it with the SDK's b call. The first loaded ad
 * goes into the shared field ad, and its interaction, dislike and video callbacks are bound to the
 * listener before render starts and onSuccess is reported. onRender attaches the ad's View without
 * duplicating it, and onDestroy destroys the ad and clears the field.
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

public class NativeExpressRequest implements ThirdRequest {

    /**
     * Holds the ad from the latest successful load, and stays null before it. onRender reads it,
     * and onDestroy nulls it.
     */
    public TTNativeExpressAd ad;

    @Override
    public void request(final YLInnerAdListener listener, final AdBottom adBottom, final YLAdEntity adEntity, YLAdConstants.AdName adName, Context context) {
        // When the SDK class is missing, the request stops after a log line and the listener hears
        // nothing.
        try {
            Class.forName("yb.com.bytedance.sdk.openadsdk.TTNativeExpressAd");
        } catch (ClassNotFoundException e) {
            FSLogcat.e("YL_AD_BYTE:", "has no toutiao sdk");
            return;
        }
        // With no listener there is nowhere to report results, so the request returns before
        // touching the SDK.
        if (listener == null) {
            FSLogcat.e("YL_AD_BYTE:", "listener can not be null");
            return;
        }
        // Unlike the draw request, the slot size does not come from adEntity; every builder
        // argument except the psid is a constant.
        final AdSlot adSlot = new AdSlot.Builder()
                .a(adBottom.getPsid())
                .b(true)
                .a(1).a(640.0F, 0.0F).a(640, 320).a();
        FSLogcat.d("YL_AD_BYTE", "express byte id:" + adBottom.getPsid());
        TTAdSdk.a().a(context).b(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String msg) {
                // Load errors are always reported as code 1003, with the SDK's code and message in
                // the text, such as "code:7  msg:y" for code 7 and message y.
                listener.onError(adEntity.getAlli(), adEntity, 1003, "code:" + code + "  msg:" + msg);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // Only the first ad of a non-empty list is used. An empty list reports onAdEmpty
                // instead, and ad keeps its earlier value.
                if (!ads.isEmpty()) {
                    ad = ads.get(0);
                    // Click and show events are keyed by adEntity's alli. Render failure is
                    // reported as code 1003, and render success is ignored.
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
                    // Without an Activity context no dislike callback is attached, so onSelected can
                    // never produce onClose.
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
                    // The video events use adBottom's alli rather than adEntity's; the load and
                    // progress events are dropped.
                    ad.a(new TTNativeExpressAd.ExpressVideoAdListener() {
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
                    // render starts before onSuccess is sent, so onSuccess only means a loaded ad;
                    // onRenderFail may still follow.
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
        // Nothing happens until a load has set ad and b() yields a View.
        if (ad != null && ad.b() != null) {
            View view = ad.b();
            // A View still attached to a different parent is removed first, since addView throws
            // IllegalStateException for a child that already has one. If adContainer is null, this
            // detaching is the only effect.
            if (view.getParent() != null) {
                if (view.getParent() != adContainer)
                    ((ViewGroup) view.getParent()).removeViewInLayout(view);
            }
            if (adContainer != null) {
                adContainer.setVisibility(View.VISIBLE);
                // An empty container gets the View, and a container whose first child is some
                // other view is cleared before the View is added. If the View is already first,
                // nothing is changed, so repeated calls stay idempotent.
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
        // After destroy, the video and interaction listener setters are called with null. Nulling
        // the field makes later onRender and onDestroy calls do nothing.
        if (ad != null) {
            ad.destroy();
            ad.a((TTNativeExpressAd.ExpressVideoAdListener) null);
            ad.a((TTNativeExpressAd.AdInteractionListener) null);
            ad = null;
        }
    }
}
