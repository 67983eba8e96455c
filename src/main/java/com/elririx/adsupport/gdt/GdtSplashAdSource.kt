/*
 * Shows a splash ad. It inflates a layout that holds an ad container and creates a SplashAD on
 * that container. The SplashAD listener forwards click, present, dismiss and no-ad events to both
 * the manager listener and the caller's listener. The code then makes the app logo visible and
 * adds the layout to the given container. Presenting also records the latest shown time. The
 * returned SplashAd has an empty destroy, so it frees nothing.
 */
package com.elririx.adsupport.gdt

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.elririx.adsupport.AdParams
import com.elririx.adsupport.Provider
import com.elririx.adsupport.R
import com.elririx.adsupport.SplashAd
import com.elririx.adsupport.SplashAdSource
import com.orhanobut.logger.Logger
import com.qq.e.ads.splash.SplashAD
import com.qq.e.ads.splash.SplashADListener
import com.qq.e.comm.util.AdError

class GdtSplashAdSource(ctx: Context, provider: Provider, params: AdParams.SourceParams) :
        SplashAdSource(ctx, provider, params) {
    override fun attach(activity: Activity, container: ViewGroup, appLogoView: View, listener: Listener): SplashAd {
        Logger.b("ADSUPPORT").a("创建广点通开屏广告")
        // Inflated with attachToRoot false, so it takes its layout params from the container but
        // is only added at the end.
        val view = LayoutInflater.from(activity).inflate(R.layout.widget_gdt_splash, container, false)
        val adContainer = view.findViewById<ViewGroup>(R.id.ad_container)
        // No reference to the SplashAD is kept; everything after this runs through the listener
        // callbacks.
        SplashAD(activity, adContainer, provider.appId, posId, object : SplashADListener {
            override fun onADClicked() {
                listenerOfManager?.onClicked(this@GdtSplashAdSource, mapOf("type" to "splash"))
                listener.onClick(this@GdtSplashAdSource)
            }

            override fun onADExposure() {

            }

            // The exposure is reported here on present, not in onADExposure. The shown time is
            // written after both listeners are notified.
            override fun onADPresent() {
                listenerOfManager?.onExposure(this@GdtSplashAdSource, mapOf("type" to "splash"))
                listener.onExposure(this@GdtSplashAdSource)
                writeLatestShownTime()
            }

            override fun onADTick(p0: Long) = Unit

            override fun onADDismissed() {
                listenerOfManager?.onDismissed(this@GdtSplashAdSource, mapOf("type" to "splash"))
                listener.onDismiss(this@GdtSplashAdSource)
            }

            // Both listeners get the same message, with a fixed text when the error is null.
            override fun onNoAD(e: AdError?) {
                val msg = e?.errorMsg ?: "Unknown Error"
                listenerOfManager?.onError(this@GdtSplashAdSource, msg)
                listener.onError(this@GdtSplashAdSource, msg)
            }
        })
        appLogoView.visibility = View.VISIBLE
        container.addView(view)
        return object : SplashAd() {
            override fun destroy() {
            }
        }
    }
}
