/*
 * Supplies local feed ads without loading anything from the network. Availability comes from
 * LocalAdSource's default check. Each take call writes the current time to AdModulePreferences
 * under latest_news_feed_local_ad, then builds a new LocalNewsFeedAd with this source, an inflater
 * and a background colour chosen by position. load, clear and destroy do nothing.
 */
package com.elririx.adsupport.local

import android.content.Context
import android.view.LayoutInflater

import androidx.core.content.ContextCompat

import com.elririx.adsupport.AdModulePreferences
import com.elririx.adsupport.AdParams
import com.elririx.adsupport.LocalAdSource
import com.elririx.adsupport.NewsFeedAd
import com.elririx.adsupport.NewsFeedAdSource
import com.elririx.adsupport.Provider
import com.elririx.adsupport.R

class LocalNewsFeedAdSource(ctx: Context,
                            provider: Provider,
                            params: AdParams.SourceParams) :
    NewsFeedAdSource(ctx, provider, params),
    LocalAdSource {

    override val packageName: String? = params.metadata?.local_ad?.package_name
    override val action = params.metadata?.local_ad?.action ?: 0

    private fun getAdBackgroundColor(): Int {
        // The three list positions get R.color.viewBackground and every other position gets
        // R.color.listItemBackgroundReduced. The resource is then resolved to a colour int.
        return when (position) {
            "news_list",
            "video_list",
            "beauty_list" -> R.color.viewBackground
            else -> R.color.listItemBackgroundReduced
        }.let {
            ContextCompat.getColor(ctx, it)
        }
    }

    override fun available(context: Context, params: AdParams.SourceParams): Boolean {
        // The LocalAdSource implementation is chosen explicitly here, not NewsFeedAdSource's.
        return super<LocalAdSource>.available(context, params)
    }

    override fun usable(): Boolean {
        return available(ctx, params)
    }

    override fun clear(expiredOnly: Boolean) {
        // do nothing
    }

    override fun load() {
        // do nothing
    }

    override fun take(): NewsFeedAd? {
        AdModulePreferences(ctx).put(
            "latest_news_feed_local_ad",
            System.currentTimeMillis()
        )
        return LocalNewsFeedAd(
            this,
            LayoutInflater.from(ctx),
            getAdBackgroundColor(),
            params.metadata?.local_ad
        )
    }

    override fun destroy() {
        // do nothing
    }
}
