/*
 * Reads web page settings for a channel from string keys in its metadata map.
 */
package com.elririx.feed.data.model

import android.content.Context

open class WebViewModel(ctx: Context,
                   var channel: ChannelModel) : BaseModel(ctx) {

    fun getUrl(): String? = channel.metadata?.get("url") as String

    /**
     * These getters yield null when metadata is missing or holds another type.
     */
    fun getUserAgent() = channel.metadata?.get("user_agent") as? String

    fun getReferer() = channel.metadata?.get("referer") as? String

    fun getShowBannerAd() = channel.metadata?.get("show_banner_ad") as? Boolean
}
