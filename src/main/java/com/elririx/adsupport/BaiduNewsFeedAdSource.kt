/*
 * Keeps a first-in, first-out buffer of SkyDex feed responses for one ad position and hands them
 * out as BaiduNewsFeedAd objects. load requests more only while the buffer is below the provider's
 * threshold and no request is in flight. take pops the oldest entry and then calls load, so the
 * buffer refills as ads are consumed.
 */
package com.elririx.adsupport

import android.content.Context
import android.view.LayoutInflater

import com.elririx.feed.ckf.SkyDexFeed
import com.elririx.feed.ckf.SkyDexFeedNetworkResponse
import com.elririx.feed.ckf.SkyDexFeedRequestParameters
import com.orhanobut.logger.Logger

class BaiduNewsFeedAdSource(
    ctx: Context,
    provider: Provider,
    params: AdParams.SourceParams
) : NewsFeedAdSource(ctx, provider, params) {

    val cachedAds = mutableListOf<SkyDexFeedNetworkResponse>()

    private val layoutInflater by lazy { LayoutInflater.from(ctx) }

    /**
     * Guards against overlapping requests. Both the failure callback and the success callback
     * reset it.
     */
    private var loading = false

    override fun load() {
        if (cachedAds.size < provider.loadMoreThreshold && !loading) {
            loading = true
            SkyDexFeed(ctx, provider.appId, posId, object : SkyDexFeed.SkyDexFeedEventListener {
                override fun onNativeFail(reason: String?) {
                    listenerOfManager?.onError(this@BaiduNewsFeedAdSource, reason?:"Unknown reason")
                    Logger.t("ADSUPPORT").d("Can not load BaiduNative $reason")
                    loading = false
                }

                override fun onNativeLoad(ads: MutableList<SkyDexFeedNetworkResponse>?) {
                    Logger.t("ADSUPPORT").d("onAdLoaded: ${ads?.size}")
                    ads?.let {
                        cachedAds.addAll(it)
                    }
                    loading = false
                    // Reports the total buffered count, not the size of this batch. A null batch
                    // still ends the load.
                    listenerOfManager?.onLoaded(this@BaiduNewsFeedAdSource, cachedAds.size)
                }

                override fun onVideoDownloadSuccess() {}

                override fun onAdClick() {}

                override fun onVideoDownloadFailed() {}

                override fun onLpClosed() {}

                override fun onADExposed() {}

            }).makeRequest(SkyDexFeedRequestParameters.Builder()
                .downloadAppConfirmPolicy(1)
                .setWidth((360 * ctx.resources.displayMetrics.density).toInt())
                .setHeight((250 * ctx.resources.displayMetrics.density).toInt())
                .build()
            )
        }
    }

    override fun take(): Ad? {
        val nad = if (cachedAds.isNotEmpty()) cachedAds.removeAt(0) else null
        Logger.t("ADSUPPORT").d("从广告位 $position 获取${if (nad != null) "到有效" else "不到"}广告, 剩余缓冲广告数量: ${cachedAds.size}")
        load()
        return nad?.let{ BaiduNewsFeedAd(this, it, params.metadata, layoutInflater) }

    }

    override fun clear(expiredOnly: Boolean) {
        // With expiredOnly set, the buffer is left as it is.
        if (!expiredOnly) cachedAds.clear()
    }
}
