/*
 * Wraps one TT express feed ad as a NewsFeedAd. Construction registers an interaction listener and
 * starts rendering, and only a successful render stores the view. Until then attach logs a warning
 * and does nothing. Once a view exists, attach moves it into the given container and reports an
 * exposure to AdManager's listener. detach removes the view and destroys the SDK ad.
 */
package com.elririx.feed.ttad

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.elririx.adsupport.AdManager
import com.elririx.adsupport.AdParams
import com.elririx.adsupport.NewsFeedAd
import com.orhanobut.logger.Logger

import yb.com.bytedance.sdk.openadsdk.TTNativeExpressAd

class TTNewsFeedAd(
    private val source: TTNewsFeedAdSource,
    private val adData: TTNativeExpressAd,
    metadata: AdParams.SourceParams.MetaData?,
    layoutInflater: LayoutInflater
) : NewsFeedAd() {
    private var adView: View? = null

    init {
        registerRenderListener()
        adData.render() // adView is set once rendering succeeds
    }

    override fun attach(view: android.view.ViewGroup) {
        if (adView == null) {
            Logger.t("ADSUPPORT").w("无法创建广告视图")
            return
        }
        // The ad is already the container's first child, so this returns without re-adding it or
        // reporting a second exposure.
        if (view.getChildAt(0) == adView) return

        // Any other content is cleared so the container holds only this ad view.
        if (view.getChildAt(0) != null) view.removeAllViews()

        // Detach adView from any previous parent before adding it here.
        if (adView?.parent != null) (adView?.parent as? ViewGroup)?.removeView(adView)

        view.addView(adView)

        // An exposure is reported on each attach that actually adds the view, using the SDK
        // object's toString as the title.
        AdManager.listener?.onExposure(source, mapOf(
            "type" to "feed",
            "title" to adData.toString()
        ))
    }

    /**
     * The release flag is not consulted; the SDK ad is destroyed on every call.
     */
    override fun detach(release: Boolean) {
        (adView?.parent as? ViewGroup)?.removeView(adView)
        adData.destroy()
    }

    /**
     * Zero before a successful render, and also before the rendered view has been laid out.
     */
    override fun height() = adView?.height ?: 0

    override fun onClick(view: View) {
        AdManager.listener?.onClicked(source, mapOf(
            "type" to "feed",
            "title" to adData.toString()
        ))
    }

    /**
     * Only onRenderSuccess acts. The SDK's click, show and render-failure callbacks do nothing
     * here, so a failed render leaves adView null and attach stays a no-op.
     */
    private fun registerRenderListener() {
        adData.setExpressInteractionListener(object : TTNativeExpressAd.ExpressAdInteractionListener {
            override fun onRenderSuccess(view: View, width: Float, height: Float) {
                adView = view
            }
            override fun onAdClicked(view: View, type: Int) {}
            override fun onAdShow(view: View, type: Int) {}
            override fun onRenderFail(view: View, msg: String, code: Int) {}
        })
    }
}
