/*
 * Hosts a feed ad inside an inflated ad container and reacts to screen rotation. Assigning
 * newsFeedAd attaches the ad and resizes the title and source text. In landscape, collapseAd
 * shrinks the container to the ad's height and detaches the ad. In portrait, attachAd restores the
 * saved height and attaches the ad again. originalHeight, adCollapsed and configurationChanged
 * carry that height across calls.
 */
package com.elririx.feed.ui.view

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.fresh.feed.R
import com.elririx.adsupport.NewsFeedAd
import com.elririx.feed.utils.DopamTextSizeUtils

class NewsFeedAdItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Setting null skips attachAd's work, but the text sizes are still applied.
     */
    var newsFeedAd: NewsFeedAd? = null
        set(ad) {
            field = ad

            // Attach ad
            attachAd()

            // Apply new text sizes to this view
            applyTextSizes(this)
        }

    /**
     * Only onConfigurationChanged sets this, and nothing resets it, so after the first rotation
     * every attachAd restores originalHeight.
     */
    private var configurationChanged = false
    private var originalHeight = ViewGroup.LayoutParams.WRAP_CONTENT
    private var adCollapsed = false
    private val adContainer by lazy {
        findViewById<ViewGroup>(R.id.ad_container).also {
            // The first access stores the container's layout height; if the container or its
            // params are missing, MATCH_PARENT is used.
            originalHeight = it?.layoutParams?.height ?: ViewGroup.LayoutParams.MATCH_PARENT
        }
    }

    fun collapseAd() {
        newsFeedAd?.let { ad ->
            // Remember the container height and resize it to the ad's own height
            adContainer.layoutParams = adContainer.layoutParams.also {
                // Only the first collapse saves the height. With a 600 container and a 250 ad, the
                // first call saves 600 and a second keeps 600 rather than 250.
                if (!adCollapsed) originalHeight = it.height
                adCollapsed = true
                it.height = ad.height()
            }
            ad.detach(false)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        configurationChanged = true

        // A null config or any other orientation leaves the ad as it is.
        when (newConfig?.orientation) {
            Configuration.ORIENTATION_PORTRAIT -> {
                attachAd()
            }

            Configuration.ORIENTATION_LANDSCAPE -> {
                collapseAd()
            }
        }
    }

    fun attachAd() {
        newsFeedAd?.let { ad ->
            // After a configuration change, restore the container height saved before it
            if (configurationChanged) {
                adContainer.layoutParams = adContainer.layoutParams.also {
                    it.height = originalHeight
                }
                adCollapsed = false
            }
            ad.attach(adContainer)
        }
    }

    fun applyTextSizes(parentView: View) {
        try {
            // Sizes come back in pixels, so COMPLEX_UNIT_PX stops them from being scaled again.
            parentView.findViewById<TextView>(R.id.tv_title).setTextSize(TypedValue.COMPLEX_UNIT_PX, DopamTextSizeUtils.getBodyLargeTextSize().toFloat())
            parentView.findViewById<TextView>(R.id.tv_source).setTextSize(TypedValue.COMPLEX_UNIT_PX, DopamTextSizeUtils.getBodyTextSize().toFloat())
        } catch (e: Exception) {
            // Silently handle errors
        }
    }
}
