/*
 * Turns one source config into an ad source by dispatching first on data.type, then on
 * provider.name. Any pair without a matching class yields null, which callers must handle. For
 * example, a "float" source from provider "baidu" returns null, because only "local" supports
 * float and image sources.
 */
package com.elririx.adsupport

import android.content.Context
import com.elririx.adsupport.local.LocalNewsFeedAdSource
import com.elririx.adsupport.local.LocalSplashAdSource
import com.elririx.feed.ttad.TTNewsFeedAdSource

object SourceFactory {
    fun create(ctx: Context, provider: Provider, data: AdParams.SourceParams): AdSource? {
        // Type names must match exactly. A null or unrecognised type returns null before the
        // provider is checked.
        return when (data.type) {
            "splash" -> createSplashAdSource(ctx, provider, data)
            "image" -> createImageAdSource(ctx, provider, data)
            "float" -> createFloatAdSource(ctx, provider, data)
            "html" -> createHtmlAdSource(ctx, provider, data)
            "banner" -> createBannerAdSource(ctx, provider, data)
            "news_feed" -> createNewsFeedAdSource(ctx, provider, data)
            else -> null
        }
    }

    /**
     * News feed is the only type with five supported providers: local, baidu, pangolin, ifanhou
     * and gomoboo.
     */
    private fun createNewsFeedAdSource(ctx: Context, provider: Provider, data: AdParams.SourceParams): AdSource? {
        return when (provider.name) {
            "local" -> LocalNewsFeedAdSource(ctx, provider, data)
            "baidu" -> BaiduNewsFeedAdSource(ctx, provider, data)
            "pangolin" -> TTNewsFeedAdSource(ctx, provider, data)
            "ifanhou" -> IFanHouNewsFeedAdSource(ctx, provider, data)
            "gomoboo" -> GoMobooNewsFeedAdSource(ctx, provider, data)
            else -> null
        }
    }

    private fun createBannerAdSource(ctx: Context, provider: Provider, data: AdParams.SourceParams): AdSource? {
        when (provider.name) {

        }
        return null
    }

    /**
     * HTML sources exist for local, baidu and ifanhou. pangolin and gomoboo get null here even
     * though they have news-feed sources.
     */
    private fun createHtmlAdSource(ctx: Context, provider: Provider, data: AdParams.SourceParams): AdSource? {
        return when (provider.name) {
            "local" -> LocalHtmlAdSource(ctx, provider, data)
            "baidu" -> BaiduHtmlAdSource(ctx, provider, data)
            "ifanhou" -> IFanHouHtmlAdSource(ctx, provider, data)
            else -> null
        }
    }

    private fun createFloatAdSource(ctx: Context, provider: Provider, data: AdParams.SourceParams): AdSource? {
        return when (provider.name) {
            "local" -> LocalFloatAdSource(ctx, provider, data)
            else -> null
        }
    }

    private fun createImageAdSource(ctx: Context, provider: Provider, data: AdParams.SourceParams): AdSource? {
        return when (provider.name) {
            "local" -> LocalImageAdSource(ctx, provider, data)
            else -> null
        }
    }

    /**
     * Splash sources exist only for local and baidu.
     */
    private fun createSplashAdSource(ctx: Context, provider: Provider, data: AdParams.SourceParams): AdSource? {
        return when (provider.name) {
            "local" -> LocalSplashAdSource(ctx, provider, data)
            "baidu" -> BaiduSplashAdSource(ctx, provider, data)
            else -> null
        }
    }
}
