/*
 * Keeps a first-in-first-out cache of SkyDexFeed responses for one position and wraps them as
 * BaiduHtmlAd on take. Each take pops the oldest response and calls load. load issues at most one
 * request at a time, while fewer than provider.numberPreload responses are cached. The loading
 * flag is cleared in both the success and failure callbacks.
 */
package com.elririx.adsupport

import android.content.Context
import com.elririx.feed.ckf.SkyDexFeed
import com.elririx.feed.ckf.SkyDexFeedNetworkResponse
import com.elririx.feed.ckf.SkyDexFeedRequestParameters
import com.orhanobut.logger.Logger

class BaiduHtmlAdSource(ctx: Context, provider: Provider, params: AdParams.SourceParams) :
        HtmlAdSource(ctx, provider, params) {

    private val cachedAds: MutableList<SkyDexFeedNetworkResponse> = mutableListOf()
    private var loading = false

    override fun take(): Ad? {
        // An empty cache yields null, but load still runs, so a later take can succeed.
        val ad = if (cachedAds.isNotEmpty()) cachedAds.removeAt(0) else null
        Logger.t("ADSUPPORT").d("从广告位 ${position} 获取${if (ad != null) "到有效" else "不到" }广告, 剩余缓冲广告数量: ${cachedAds.size}")
        load()
        return ad?.let { BaiduHtmlAd(this, it) }
    }

    /**
     * When expiredOnly is true, the cache is left untouched; only a full clear empties it.
     */
    override fun clear(expiredOnly: Boolean) {
        if (!expiredOnly) {
            cachedAds.clear()
        }
    }

    override fun load() {
        // For example, numberPreload 3 with 2 cached starts a request. One response may add
        // several ads, so the cache can exceed that limit.
        if (cachedAds.size < provider.numberPreload && !loading) {
            loading = true
            val skyDexFeed = SkyDexFeed(
                    ctx, provider.appId, posId, object : SkyDexFeed.SkyDexFeedEventListener {
                // Exposure and clicks reach the listener through BaiduHtmlAd.html and onClick, not
                // through these callbacks.
                override fun onADExposed() {

                }

                override fun onAdClick() {

                }

                override fun onVideoDownloadSuccess() {

                }

                override fun onVideoDownloadFailed() {

                }

                override fun onLpClosed() {

                }

                // A null list adds nothing but still clears loading, so the next load can request
                // again.
                override fun onNativeLoad(ads: MutableList<SkyDexFeedNetworkResponse>?) {
                    Logger.t("ADSUPPORT").d("onAdLoaded: ${ads?.size}")
                    ads?.let { cachedAds.addAll(it) }
                    loading = false
                }

                override fun onNativeFail(reason: String?) {
                    listenerOfManager?.onError(
                            this@BaiduHtmlAdSource, reason ?: "Unknown reason"
                    )
                    Logger.t("ADSUPPORT").d("Can not load BaiduNative $reason")
                    loading = false
                }

            })
            skyDexFeed.makeRequest(
                    SkyDexFeedRequestParameters.Builder()
                            .downloadAppConfirmPolicy(1)
                            .setWidth((ctx.resources.displayMetrics.density * 360).toInt())
                            .setHeight((ctx.resources.displayMetrics.density * 250).toInt())
                            .build()
            )
        }
    }
}
