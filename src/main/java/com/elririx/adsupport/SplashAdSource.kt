/*
 * Base for splash-screen ad sources: subclasses implement attach to place an ad into a container
 * next to the app logo view, and report errors, clicks, exposure and dismissal through Listener.
 * writeLatestShownTime stores when a splash ad was shown.
 */
package com.elririx.adsupport

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup

abstract class SplashAdSource(ctx: Context, provider: Provider, params: AdParams.SourceParams) : AdSource(ctx, provider, params) {
    override fun toString(): String = "{SplashAdSource}: Provider: ${provider.name} Position: ${position}"

    abstract fun attach(activity: Activity, container: ViewGroup, appLogoView: View, listener: SplashAdSource.Listener): SplashAd?

    interface Listener {
        fun onError(source: SplashAdSource, errorMsg: String)
        fun onClick(source: SplashAdSource)
        fun onExposure(source: SplashAdSource)
        fun onDismiss(source: SplashAdSource)
    }

    fun writeLatestShownTime() {
        val pref = AdModulePreferences(ctx)
        // Stores wall-clock milliseconds, a value of the kind Utils.isToday takes.
        pref.put("latest_splash_ad", System.currentTimeMillis())
    }

}
