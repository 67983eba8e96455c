/*
 * Wraps one rendered Xiaomi feed ad view, taken from the worker at the given index during
 * construction, and moves it between host containers. attach clears the host, re-parents the ad
 * view and adds a tag overlay chosen by size. detach only removes the ad view from its parent.
 */
package com.elririx.adsupport

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.miui.zeus.mimo.sdk.ad.IAdWorker

class XiaomiNewsFeedAd(adWorker: IAdWorker, index: Int, val size: String?) : NewsFeedAd() {
    val adView: View = adWorker.updateAdView(null, index)

    override fun attach(view: ViewGroup) {
        // Returns early when the ad view is already the host's first child, so repeated binds
        // don't add a second tag overlay.
        if (view.getChildAt(0) == adView) return

        if (view.getChildAt(0) != null) {
            view.removeAllViews()
        }

        // A View can have only one parent, and addView throws otherwise, so the ad view is first
        // removed from any previous host.
        if (adView.parent != null) {
            (adView.parent as ViewGroup).removeView(adView)
        }
        view.addView(adView)

        // "group" reuses the small-list tag; any other size, including null, adds no tag.
        val tagLayoutRes = when (size) {
            "large" -> R.layout.widget_ad_tag_large_xiaomi
            "small" -> R.layout.widget_ad_tag_small_xiaomi
            "small-list" -> R.layout.widget_ad_tag_small_list_xiaomi
            "group" -> R.layout.widget_ad_tag_small_list_xiaomi
            else -> 0
        }

        if (tagLayoutRes != 0) {
            LayoutInflater.from(view.context).inflate(tagLayoutRes, view, false)?.let {
                view.addView(it)
            }
        }
    }

    override fun detach(release: Boolean) {
        if (adView.parent != null) {
            (adView.parent as? ViewGroup)?.removeView(adView)
        }
    }

    override fun height(): Int = adView.height
}
