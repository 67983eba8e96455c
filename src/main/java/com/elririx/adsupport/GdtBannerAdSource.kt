/*
 * Creates a banner view from the com.qq.e SDK, starts loading it and adds it to the given
 * container. SDK callbacks go to both the manager listener and the caller's listener. The returned
 * BannerAd only wraps destroy, so the caller must keep it to free the banner view later.
 */
package com.elririx.adsupport

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import com.qq.e.ads.banner.ADSize
import com.qq.e.ads.banner.AbstractBannerADListener
import com.qq.e.comm.util.AdError

class GdtBannerAdSource(ctx: Context, provider: Provider, params: AdParams.SourceParams) : BannerAdSource(ctx, provider, params) {
    override fun attach(activity: Activity, container: ViewGroup, listener: Listener): BannerAd {
        val adView = com.qq.e.ads.banner.BannerView(activity,
                ADSize.BANNER, provider.appId, posId)
        adView.setADListener(object : AbstractBannerADListener() {
            override fun onNoAD(error: AdError?) {
                // A null error still yields a message, so both listeners always receive a non-null
                // string.
                val msg = error?.errorMsg ?: "Unknown Error"
                listenerOfManager?.onError(this@GdtBannerAdSource, msg)
                listener.onError(this@GdtBannerAdSource, msg)
            }

            override fun onADReceiv() {
                // The manager counts a received banner as an exposure, before the caller's onLoad
                // runs.
                listenerOfManager?.onExposure(this@GdtBannerAdSource, mapOf("type" to "banner"))
                listener.onLoad(this@GdtBannerAdSource)
            }

        })
        adView.loadAD()
        container.addView(adView)
        return object : BannerAd() {
            override fun destroy() = adView.destroy()
        }
    }
}
