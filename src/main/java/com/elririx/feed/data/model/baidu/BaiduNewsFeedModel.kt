package com.elririx.feed.data.model.baidu

import android.content.Context

import com.elririx.feed.data.model.ChannelModel
import com.elririx.feed.data.model.WebViewModel
import com.elririx.feed.utils.BaiduCpuUtils

/**
 * The Baidu web feed channel: a web channel whose page is the Baidu CPU page of the channel
 * (its keyword is the CPU channel id, its "baidu_scid" metadata the scid).
 */
class BaiduNewsFeedModel(ctx: Context, channel: ChannelModel) : WebViewModel(ctx, channel) {

    override fun getUrl(): String? =
        BaiduCpuUtils.buildUrl(channel.keyword, channel.metadata?.get("baidu_scid") as? String)
}
