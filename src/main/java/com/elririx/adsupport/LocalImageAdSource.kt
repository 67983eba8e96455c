/*
 * Works like LocalHtmlAdSource but for images. usable delegates to available, and take stamps the
 * shared "latest_news_feed_local_ad" time and returns a new LocalImageAd. load, clear and destroy
 * are empty, since each ad is built on demand from the metadata.
 */
package com.elririx.adsupport

import android.content.Context

class LocalImageAdSource(ctx: Context, provider: Provider, params: AdParams.SourceParams) : ImageAdSource(ctx, provider, params), LocalAdSource {
    override fun load() {
    }

    override fun take(): Ad? {
        AdModulePreferences(ctx).put("latest_news_feed_local_ad", System.currentTimeMillis())
        return LocalImageAd(this, params.metadata?.local_ad)
    }

    override fun usable(): Boolean {
        return available(ctx, params)
    }

    override val packageName: String? = params.metadata?.local_ad?.package_name
    override val action: Int = params.metadata?.local_ad?.action ?: 0

    override fun clear(expiredOnly: Boolean) {
    }

    override fun destroy() {
    }
}
