package com.elririx.feed.data.model.baidu

import android.content.Context

import com.elririx.feed.data.model.ChannelModel
import com.elririx.feed.data.model.WebViewModel

/**
 * The Baidu web feed channel: a web channel whose page is the channel's "url" metadata.
 */
class BaiduNewsFeedModel(ctx: Context, channel: ChannelModel) : WebViewModel(ctx, channel)
