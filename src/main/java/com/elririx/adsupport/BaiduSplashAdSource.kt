/*
 * Shows a SkyDex splash ad inside the given container and relays its events to two listeners. The
 * manager's listener gets each event with a splash type tag, and the caller's listener gets it
 * directly. The ad request starts as soon as attach runs, and attach returns a handle right away.
 */
package com.elririx.adsupport

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup

import com.elririx.feed.ckf.SkyDexSplash
import com.elririx.feed.ckf.SkyDexSplashListenr

class BaiduSplashAdSource(
    ctx: Context,
    provider: Provider,
    params: AdParams.SourceParams
) : SplashAdSource(ctx, provider, params) {

    override fun attach(
        activity: Activity,
        container: ViewGroup,
        appLogoView: View,
        listener: Listener
    ): SplashAd? {
        // 初始化
        SkyDexSplash(activity, container, object : SkyDexSplashListenr {
            override fun onAdDismissed() {
                listenerOfManager?.onDismissed(this@BaiduSplashAdSource, mapOf("type" to "splash"))
                listener.onDismiss(this@BaiduSplashAdSource)

            }

            override fun onAdFailed(errMsg: String?) {
                val msg = errMsg?:"Unknown Error"
                listenerOfManager?.onError(this@BaiduSplashAdSource, msg)
                listener.onError(this@BaiduSplashAdSource, msg)
            }

            override fun onAdPresent() {
                listenerOfManager?.onExposure(this@BaiduSplashAdSource, mapOf("type" to "splash"))
                listener.onExposure(this@BaiduSplashAdSource)
                // The shown time is saved only once the ad has actually appeared, not when it was
                // requested.
                writeLatestShownTime()
            }

            override fun onAdClick() {
                listenerOfManager?.onClicked(this@BaiduSplashAdSource, mapOf("type" to "splash"))
                listener.onClick(this@BaiduSplashAdSource)
            }
        }, provider.appId, posId, true)

        // Set visible straight after the request starts, whether or not the ad later loads.
        appLogoView.visibility = View.VISIBLE

        return object : SplashAd() {
            override fun destroy() {
            }
        }
    }

}
