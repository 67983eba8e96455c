/*
 * Hands out a new block news feed ad on each take, with no caching. Provider appId and pos_id must
 * both be non-null.
 */
package com.elririx.adsupport

import android.content.Context

class BaiduCpuBlockNewsFeedAdSource(ctx: Context, provider: Provider, params: AdParams.SourceParams) :
        NewsFeedAdSource(ctx, provider, params) {

    override fun take(): Ad? {
        val sid = provider.appId!!
        val pid = params.pos_id!!
        return BaiduCpuBlockNewsFeedAd(sid, pid)
    }
}
