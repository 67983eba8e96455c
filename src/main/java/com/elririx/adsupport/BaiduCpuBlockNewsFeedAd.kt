/*
 * Wraps one SkyCpuView, centred in an inflated RelativeLayout, as a news feed ad hosted by one
 * container at a time. The view is built once and moved between parents until detach releases it.
 */
package com.elririx.adsupport

import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.RelativeLayout
import com.elririx.feed.ckf.SkyCpuView

class BaiduCpuBlockNewsFeedAd(val sid: String, val pid: String) : NewsFeedAd() {

    var adView: RelativeLayout? = null

    private fun createAdView(parent: ViewGroup): RelativeLayout {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.widget_cpu_ad_view_parent, parent, false)
        view as RelativeLayout
        val layoutParams = RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT)
        view.addView(SkyCpuView(parent.context, sid, pid, null), layoutParams)
        return view
    }

    /**
     * Returns early when the view is already the container's first child. Otherwise it empties the
     * container and removes the view from its previous parent, because a view can have only one
     * parent.
     */
    override fun attach(parent: ViewGroup) {
        if (adView == null) {
            adView = createAdView(parent)
        }
        if (parent.getChildAt(0) == adView) {
            return
        }
        if (parent.getChildAt(0) != null) {
            parent.removeAllViews()
        }
        adView?.parent?.let {
            (it as ViewGroup).removeView(adView)
        }
        parent.addView(adView)
    }

    /**
     * With release false, adView is kept for a later attach. With release true, it is dropped, so
     * the next attach inflates a fresh one.
     */
    override fun detach(release: Boolean) {
        adView?.parent?.let {
            (it as ViewGroup).removeView(adView)
        }
        if (release) {
            adView = null
        }
    }

    override fun height() = adView?.height ?: 0
}
