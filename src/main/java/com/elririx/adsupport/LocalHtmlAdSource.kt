/*
 * Hands out a new LocalHtmlAd on every take, after stamping "latest_news_feed_local_ad" with the
 * current time, the same key LocalImageAdSource writes. packageName and action are read once at
 * construction, and action defaults to 0.
 */
package com.elririx.adsupport

import android.content.Context

class LocalHtmlAdSource(ctx: Context, provider: Provider, params: AdParams.SourceParams) : HtmlAdSource(ctx, provider, params), LocalAdSource {
    override val packageName: String? = params.metadata?.local_ad?.package_name
    override val action: Int = params.metadata?.local_ad?.action ?: 0

    override fun take(): Ad? {
        AdModulePreferences(ctx).put("latest_news_feed_local_ad", System.currentTimeMillis())
        return LocalHtmlAd(this, params.metadata?.local_ad)
    }

    override fun usable(): Boolean {
        return available(ctx, params)
    }
}
