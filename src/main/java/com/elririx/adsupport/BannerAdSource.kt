/*
 * Base for banner ad sources. Subclasses put a banner into a container for an activity, may return
 * null, and report the outcome through Listener.
 */
package com.elririx.adsupport

import android.app.Activity
import android.content.Context
import android.view.ViewGroup

abstract class BannerAdSource(
    ctx: Context,
    provider: Provider,
    params: AdParams.SourceParams
) : AdSource(ctx, provider, params) {

    interface Listener{
        fun onLoad(source: BannerAdSource)
        fun onError(source: BannerAdSource, errorMsg: String)
    }

    abstract fun attach(activity: Activity, container: ViewGroup, listener: Listener): BannerAd?
}
