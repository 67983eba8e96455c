/*
 * Keeps a buffer of TT express feed ads for one ad position. load asks the SDK for three ads when
 * the buffer is below the provider's threshold and no request is in flight. The SDK callback
 * appends the results and clears the loading flag. take pops the oldest ad, triggers a refill and
 * wraps the ad in a TTNewsFeedAd. clear destroys and drops all buffered ads, except when only
 * expired ones are asked for.
 */
package com.elririx.feed.ttad

import android.content.Context
import android.view.LayoutInflater

import com.elririx.adsupport.Ad
import com.elririx.adsupport.AdParams
import com.elririx.adsupport.NewsFeedAdSource
import com.elririx.adsupport.Provider
import com.orhanobut.logger.Logger

import yb.com.bytedance.sdk.openadsdk.AdSlot
import yb.com.bytedance.sdk.openadsdk.TTAdNative
import yb.com.bytedance.sdk.openadsdk.TTAdSdk
import yb.com.bytedance.sdk.openadsdk.TTNativeExpressAd

class TTNewsFeedAdSource(
    ctx: Context, provider: Provider, params: AdParams.SourceParams
) : NewsFeedAdSource(ctx, provider, params) {
    private val ads = mutableListOf<TTNativeExpressAd>()
    private val layoutInflaterLazy = lazy { LayoutInflater.from(ctx) }
    private val layoutInflater get() = layoutInflaterLazy.value
    /**
     * Blocks overlapping requests. It is reset on every callback path: error, empty result or
     * filled.
     */
    private var loading = false

    override fun clear(expiredOnly: Boolean) {
        // Ads carry no expiry here, so an expired-only clear keeps every buffered ad.
        if (expiredOnly) {
            return
        }

        ads.forEach { if (it != null) it.destroy() }
        ads.clear()
    }

    override fun load() {
        // Example: with a threshold of 3, a buffer of 3 makes no request. A buffer of 2 requests 3
        // more, so it can reach 5.
        if (ads.size >= provider.loadMoreThreshold || loading) {
            return
        }

        loading = true

        // The accepted width is 360 times the screen density, for example 1080 at density 3.0.
        val displayMetrics = ctx.resources.displayMetrics
        TTAdSdk.getAdManager().createAdNative(ctx).let { ttan ->
            AdSlot.Builder()
                .setCodeId(params.pos_id)
                .setSupportDeepLink(true)
                .setAdCount(3)
                .setExpressViewAcceptedSize(360 * displayMetrics.density, 0f)
                .build()
                .let {
                    ttan.loadNativeExpressAd(it, object : TTAdNative.NativeExpressAdListener {
                        override fun onError(code: Int, message: String) {
                            Logger.t("ADSUPPORT").d("穿山甲广告错误--$code--$message")
                            listenerOfManager?.onError(this@TTNewsFeedAdSource, "$code--$message" ?: "Unknown reason")
                            loading = false
                        }
                        override fun onNativeExpressAdLoad(loadedAds: List<TTNativeExpressAd>) {
                            Logger.t("ADSUPPORT").d("onAdLoaded: " + loadedAds.size)
                            // An empty result still clears loading, so a later take or load can
                            // try again.
                            if (loadedAds.isEmpty()) {
                                loading = false
                                return
                            }

                            ads.addAll(loadedAds)
                            loading = false
                        }
                    })
                }
        }
    }

    /**
     * The oldest ad is removed first. load runs after every take, even one that found nothing, so
     * an empty buffer starts a refill while this caller still gets null.
     */
    override fun take(): Ad? = (if (ads.isEmpty()) null else ads.removeAt(0)).also {
        Logger.t("ADSUPPORT").d("从广告位 $position 获取${if (it != null) "到有效" else "不到"}广告, 剩余缓冲广告数量: ${ads.size}")
        load()
    }?.let {
        // Building the wrapper starts rendering that ad at once, through TTNewsFeedAd's init
        // block.
        TTNewsFeedAd(this, it, params.metadata, layoutInflater)
    }
}
