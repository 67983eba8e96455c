/*
 * Renders one SkyDexFeed response as HTML for its source. Exposure is reported whenever the HTML
 * is built, and clicks go to the response before AdManager.listener is notified.
 */
package com.elririx.adsupport

import android.app.Activity
import android.content.Context
import android.view.View
import com.elririx.feed.ckf.SkyDexFeedNetworkResponse
import kotlin.random.Random

class BaiduHtmlAd(val source: BaiduHtmlAdSource, val adData: SkyDexFeedNetworkResponse) : HtmlAd() {

    /**
     * Prefers a random picture from a non-empty multiPicUrls, then a non-empty imageUrl, then
     * iconUrl, which may be null.
     */
    private fun getImageUrl(): String? {
        adData.multiPicUrls?.let {
            if (it.size > 0) {
                return adData.multiPicUrls!!.random(Random.Default)
            }
        }
        if (adData.imageUrl?.isNotEmpty() == true) {
            return adData.imageUrl
        }
        return adData.iconUrl
    }

    override fun html(ctx: Context, id: Int): String {
        AdManager.listener?.onExposure(source, mapOf("type" to "html", "title" to adData.title))
        (ctx as? Activity)?.let {
            adData.recordImpression(it.window.decorView.rootView)
        }
        // The two templates take the same values in a different order: the small one gets id,
        // title, image, and any other size gets id, image, title.
        return if (source.params.metadata?.size == "small") {
            String.format(HTML_TEMPLATE_SMALL,
                    id, adData.title, getImageUrl())
        } else {
            String.format(HTML_TEMPLATE_LARGE,
                    id, getImageUrl(), adData.title)
        }
    }

    override fun onClick(view: View) {
        adData.handleClick(view)
        AdManager.listener?.onClicked(source, mapOf("type" to "html", "title" to adData.title))
    }
}
