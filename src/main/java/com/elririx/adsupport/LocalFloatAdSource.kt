/*
 * Shows a floating ad built from the local_ad metadata. attach inflates one view per source, fills
 * it with an image from the app's local_ad assets and reports an exposure. usable blocks display
 * when a required package is missing or a daily limit applies. The click handler writes the
 * "latest_float_ad" preference and usable reads it, so with limit "day" a click today keeps the ad
 * hidden until tomorrow.
 */
package com.elririx.adsupport

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.jakewharton.rxbinding2.view.RxView
import com.orhanobut.logger.Logger
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

class LocalFloatAdSource(ctx: Context, provider: Provider, params: AdParams.SourceParams) : FloatAdSource(ctx, provider, params) {
    /**
     * Inflated on the first attach and reused afterwards, so the click subscription below is set
     * up only once.
     */
    private var adView: View? = null

    private val localAdParams: AdParams.SourceParams.MetaData.LocalAd?
        get() = params.metadata?.local_ad

    @SuppressLint("CheckResult")
    override fun attach(view: ViewGroup) {
        if (adView == null) {
            adView = LayoutInflater.from(view.context)
                    .inflate(R.layout.local_widget_float_ad, view, false)
            // throttleFirst drops further clicks within one second of a handled one, so a double
            // tap opens the URL once. The handler then hides the container, and the next attach
            // makes it visible again.
            RxView.clicks(adView!!).throttleFirst(1, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        AdModulePreferences(ctx).put("latest_float_ad", System.currentTimeMillis())
                        listenerOfManager?.onOpenUrl(this@LocalFloatAdSource, localAdParams?.target_url ?: "", localAdParams?.title ?: "")
                        listenerOfManager?.onClicked(this@LocalFloatAdSource, mapOf("type" to "float"))
                        (adView?.parent as View).visibility = View.INVISIBLE
                    }
        }
        // A view can have only one parent, so it is removed from an old container before being
        // added to a new one. If it already sits in view, nothing moves.
        val parent = adView?.parent
        parent?.run {
            if (parent != view) {
                (parent as ViewGroup).removeView(adView)
                view.addView(adView)
            }
        } ?: view.addView(adView)
        Glide.with(view)
                .load(Uri.parse("file:///android_asset/local_ad/${localAdParams?.filename}"))
                .apply(RequestOptions().centerInside())
                .into(adView!!.findViewById<ImageView>(R.id.iv_icon))
        view.visibility = View.VISIBLE
        listenerOfManager?.onExposure(this, mapOf("type" to "float"))
    }

    override fun usable(): Boolean {
        localAdParams?.let { localAd ->
            localAd.require_package?.let {
                if (it.isNotEmpty() && !Utils.isPackageInstalled(ctx, it)) {
                    Logger.t("ADSUPPORT").d("本地浮标广告需要包 ${localAd.require_package} 未安装")
                    return false
                }
            }
        }
        if (params.metadata?.local_ad?.limit == "day") {
            val lastShownTime = AdModulePreferences(ctx).getLong("latest_float_ad", 0)
            if (Utils.isToday(lastShownTime)) {
                Logger.t("ADSUPPORT").d("今天已经显示过本地广告，不再显示")
                return false
            }
        }
        return true
    }
}
