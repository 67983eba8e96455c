/*
 * Wraps local_ad metadata as an HTML ad. Each html call reports an exposure and fills
 * HTML_TEMPLATE_LARGE with the id, image URL, title and empty_source string, in that order. Clicks
 * go to handleClick.
 */
package com.elririx.adsupport

import android.content.Context
import android.view.View

class LocalHtmlAd(
        val source: LocalHtmlAdSource,
        val localAdParams: AdParams.SourceParams.MetaData.LocalAd?
) : HtmlAd(), LocalAd {
    override fun html(ctx: Context, id: Int): String {
        AdManager.listener?.onExposure(source, mapOf("type" to "html"))
        return String.format(HTML_TEMPLATE_LARGE,
                id,
                getImageUrl(ctx, localAdParams),
                getTitle(ctx, localAdParams),
                ctx.resources.getString(R.string.empty_source)
        )
    }

    override fun onClick(view: View) {
        handleClick(view, source, localAdParams)
    }
}
