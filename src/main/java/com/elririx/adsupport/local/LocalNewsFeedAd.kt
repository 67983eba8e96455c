/*
 * Wraps one locally configured feed ad as a view. attach inflates a large-image layout once, fills
 * it with the configured title and image, places it as the container's only child and reports an
 * exposure through AdManager's listener. The inflated view is kept in adView and reused across
 * attach calls. detach only removes it from its parent, and height reads it back. Clicks are
 * passed to handleClick with the source and the parameters.
 */
package com.elririx.adsupport.local

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.GenericTransitionOptions
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.elririx.adsupport.AdManager
import com.elririx.adsupport.AdParams
import com.elririx.adsupport.LocalAd
import com.elririx.adsupport.NewsFeedAd
import com.elririx.adsupport.R
import com.elririx.adsupport.VisualOptionUtil
import com.orhanobut.logger.Logger

class LocalNewsFeedAd(
    private val source: LocalNewsFeedAdSource,
    private val layoutInflater: LayoutInflater,
    private val backgroundColor: Int,
    private val localAdParams: AdParams.SourceParams.MetaData.LocalAd?
) : NewsFeedAd(), LocalAd {

    private var adView: View? = null

    /**
     * The layout is inflated with attachToRoot false, so attach decides where it goes. A null
     * localAdParams leaves the title null and passes null to getImageUrl.
     */
    private fun createLargeImageView(view: ViewGroup) = layoutInflater.inflate(
        R.layout.item_ad_large_image,
        view, false
    ).apply {
        findViewById<TextView>(R.id.tv_title)?.let {
            it.text = localAdParams?.title
        }
        view.context.let { c ->
            Glide.with(view)
                .load(Uri.parse(getImageUrl(c, localAdParams)))
                .apply(
                    RequestOptions()
                        .centerCrop()
                )
                .transition(
                    GenericTransitionOptions.withNoTransition()
                )
                .into(
                    findViewById<ImageView>(R.id.iv_image)
                )
        }
        setBackgroundColor(backgroundColor)
        VisualOptionUtil.applyOptions(this, null)
    }

    override fun attach(view: ViewGroup) {
        if (adView == null) {
            adView = createLargeImageView(view)
        }
        if (adView == null) {
            Logger.t("ADSUPPORT").w("无法创建广告视图")
            return
        }
        val firstChild = if (view.childCount > 0) {
            view.getChildAt(0)
        } else {
            null
        }
        // Exposure is reported only when the container's first child is not already this view, so
        // attaching again to the same container adds nothing and reports nothing.
        if (firstChild != adView) {
            if (firstChild != null) {
                view.removeAllViews()
            }
            // A view can have only one parent, so it is taken out of any earlier container before
            // addView.
            adView?.let {
                it.parent?.let { p ->
                    (p as ViewGroup).removeView(adView)
                }
            }
            view.addView(adView)
            AdManager.listener?.onExposure(
                source, mapOf("type" to "feed")
            )
        }
    }

    override fun detach(release: Boolean) {
        adView?.let {
            it.parent?.let { p ->
                (p as ViewGroup).removeView(adView)
            }
        }
    }

    override fun height(): Int {
        // Returns 0 before the first attach. After that it returns the last laid-out height, which
        // is 0 until layout has run.
        return adView?.let {
            it.height
        } ?: 0
    }


    override fun onClick(view: View) {
        handleClick(view, source, localAdParams)
    }
}
