/*
 * Keeps a first-in, first-out cache of preloaded native express ad views, each stamped with an
 * expiry time, and hands them out one at a time as news feed ads. load asks the SDK for a batch
 * only while the cache is below the provider threshold and no request is pending. The SDK listener
 * clears the loading flag, appends the loaded views and reports to the manager. take pops entries
 * from the front, skipping expired ones, then calls load to refill. clear and destroy release the
 * cached views.
 */
package com.elririx.adsupport.gdt

import android.content.Context
import android.view.LayoutInflater
import com.elririx.adsupport.AdParams
import com.elririx.adsupport.NewsFeedAd
import com.elririx.adsupport.NewsFeedAdSource
import com.elririx.adsupport.Provider
import com.elririx.adsupport.R
import com.orhanobut.logger.Logger
import com.qq.e.ads.cfg.BrowserType
import com.qq.e.ads.nativ.ADSize
import com.qq.e.ads.nativ.NativeExpressAD
import com.qq.e.ads.nativ.NativeExpressADView
import com.qq.e.comm.util.AdError

class GdtNewsFeedAdSource(ctx: Context, provider: Provider, params: AdParams.SourceParams)
    : NewsFeedAdSource(ctx, provider, params) {

    /**
     * Pairs a cached view with its absolute expiry in epoch milliseconds. An entry counts as
     * expired once that moment has passed.
     */
    class ViewCache(var view: NativeExpressADView?, val expire: Long) {
        private val expired: Boolean
            get() = expire < System.currentTimeMillis()

        fun release() {
            view?.destroy()
            view = null
        }

        /**
         * Returns the view while it is fresh. An expired entry is destroyed and nulled here, so
         * callers must drop it. An entry that was already released also yields null.
         */
        fun verifiedOrNull(): NativeExpressADView? = when (expired) {
            true -> {
                Logger.b("ADSUPPORT").a("缓冲的广告已经过期 ${(System.currentTimeMillis() - expire) / 1000} 秒")
                release()
                null
            }
            false -> view
        }
    }

    /**
     * Set in load and cleared in onNoAD and onADLoaded, so load sends no second request while one
     * is pending.
     */
    var loading = false
    val adCache = mutableListOf<ViewCache>()

    private val inflater : LayoutInflater by lazy { LayoutInflater.from(ctx) }

    /**
     * Built on the first load. Every SDK callback for this source arrives through the listener
     * below.
     */
    private val impl : NativeExpressAD by lazy {
        // -1: full width, -2: automatic height
        val result = NativeExpressAD(ctx, ADSize(-1, -2),
                provider.appId, posId, object : NativeExpressAD.NativeExpressADListener {
            override fun onNoAD(e: AdError?) {
                loading = false
                listenerOfManager?.onError(this@GdtNewsFeedAdSource, e?.errorMsg ?: "Unknown error")
                Logger.b("ADSUPPORT").c("下载广告失败: Error code: ${e?.errorCode} Message: ${e?.errorMsg}")
            }

            override fun onADLoaded(list: List<NativeExpressADView>?) {
                loading = false
                // Expiry is computed once per batch. For example, a batch loaded at 1000 ms with
                // an expiration of 600000 gives every view the expiry 601000.
                val nto = System.currentTimeMillis() + provider.expiration
                // A null or empty list adds nothing, but the manager is still told the count (0
                // for null).
                if (list.isNullOrEmpty().not()) adCache.addAll(list!!.map { ViewCache(it, nto) })
                listenerOfManager?.onLoaded(this@GdtNewsFeedAdSource, list?.size ?: 0)
                Logger.b("ADSUPPORT").a("广告位 ${provider.name} $position 成功下载到 ${list?.size} 个广告 当前缓冲数量: ${adCache.size}")
            }

            override fun onADClosed(list: NativeExpressADView?) {
                list?.removeAllViews()
                listenerOfManager?.onDismissed(this@GdtNewsFeedAdSource, mapOf("type" to "feed"))
            }

            override fun onADClicked(list: NativeExpressADView?) {
                listenerOfManager?.onClicked(this@GdtNewsFeedAdSource, mapOf("type" to "feed"))
            }

            override fun onRenderSuccess(list: NativeExpressADView?) {
                if (list == null) return
                // Only the sizes small and large get a tag overlay; any other size, or null,
                // leaves the rendered view as it is.
                val layoutRes = when (size) {
                    "small" -> R.layout.widget_ad_tag_small_gdt
                    "large" -> R.layout.widget_ad_tag_large_gdt
                    else -> 0
                }
                if (layoutRes != 0) {
                    list.addView(inflater.inflate(layoutRes, list, false))
                }
            }

            override fun onADExposure(list: NativeExpressADView?) {
                listenerOfManager?.onExposure(this@GdtNewsFeedAdSource, mapOf("type" to "feed"))
            }

            // The elvis to Unit keeps the return type Unit when there is no manager listener.
            override fun onRenderFail(list: NativeExpressADView?) = listenerOfManager?.onError(
                    this@GdtNewsFeedAdSource, "onRenderFail") ?: Unit

            override fun onADCloseOverlay(v: NativeExpressADView?) { }

            override fun onADOpenOverlay(v: NativeExpressADView?) { }

            override fun onADLeftApplication(v: NativeExpressADView?) { }

        })
        result.setBrowserType(BrowserType.Inner)
        result
    }

    val size: String?
        get() = params.metadata?.size

    override fun clear(expiredOnly: Boolean) {
        Logger.b("ADSUPPORT").a("清除所有的广告: 是否只清除过期广告 $expiredOnly 当前数量: ${adCache.size}")
        if (expiredOnly) {
            // verifiedOrNull destroys expired views as a side effect, so this both frees and drops
            // them. Entries whose view is already null are dropped too.
            adCache.removeAll { it.verifiedOrNull() == null }
        } else {
            adCache.forEach { it.release() }
            adCache.clear()
        }
        Logger.b("ADSUPPORT").a("清除后剩余广告数量: ${adCache.size}")
    }

    override fun destroy() = clear(false)

    override fun load() {
        // For example, with a threshold of 3, two cached views and no pending request,
        // numberPreload more are requested. With three cached views, nothing is requested.
        if (adCache.size < provider.loadMoreThreshold && !loading) {
            loading = true
            impl.loadAD(provider.numberPreload)
        }
        // The flag is logged after the check, so true also covers a request that was already
        // pending.
        Logger.b("ADSUPPORT").a("请求广告位 $position 下载广告， 是否下载: $loading, 当前剩余缓冲数量: ${adCache.size}")
    }

    override fun take(): NewsFeedAd? {
        Logger.b("ADSUPPORT").a("广告位 ${provider.name} $position 当前缓冲数量: ${adCache.size}")
        var result: NativeExpressADView? = null
        // Skips expired entries, each destroyed by verifiedOrNull, until a fresh view is found or
        // the cache is empty.
        while (result == null) {
            if (adCache.isEmpty()) {
                Logger.b("ADSUPPORT").a("广告位 ${provider.name} $position 已经没有缓冲的广告了!")
                break
            }
            result = adCache.removeAt(0).verifiedOrNull()
        }
        Logger.b("ADSUPPORT").a("从广告位 ${provider.name} $position 获取${if (result != null) "到有效" else "不到"}广告, 剩余缓冲广告数量: ${adCache.size}")
        // A refill is attempted after every take, whether or not a view was found.
        load()
        // The view has left the cache, so clear and destroy no longer release it. The returned
        // wrapper now owns it.
        return if (result != null) GdtNewsFeedAd(result) else null
    }
}
