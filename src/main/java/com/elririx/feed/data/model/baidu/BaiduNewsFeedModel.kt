package com.elririx.feed.data.model.baidu

import android.content.Context

import com.elririx.feed.data.model.BaseModel
import com.elririx.feed.data.model.ChannelModel
import com.elririx.feed.utils.BaiduCpuUtils

/**
 * The Baidu web feed channel: the Baidu content page of the channel, whose keyword is the Baidu channel
 * id and whose "baidu_scid" metadata the scene id (the URL ClientParamsUtils.describeChannels shows).
 */
class BaiduNewsFeedModel(ctx: Context, var channel: ChannelModel) : BaseModel(ctx) {

    fun getUrl(): String? = BaiduCpuUtils.buildUrl(channel.keyword, channel.metadata?.get("baidu_scid") as? String)
}
