/*
 * Wraps one Mimo SDK newsfeed ad worker as a NewsFeedAdSource that loads a batch of ads and hands
 * them out one at a time. The worker is created lazily, and only once the SDK reports it is ready.
 * Its listener forwards exposure, click, dismiss and error events to listenerOfManager, and it
 * updates the loading flag and the remaining-ad count. load, take and clear read that same state.
 * take draws from the buffer and then calls load, which requests a new batch only when the buffer
 * is empty and no request is in flight.
 */
package com.elririx.adsupport

import android.content.Context

import com.miui.zeus.mimo.sdk.MimoSdk
import com.miui.zeus.mimo.sdk.ad.AdWorkerFactory
import com.miui.zeus.mimo.sdk.ad.IAdWorker
import com.miui.zeus.mimo.sdk.listener.MimoAdListener
import com.orhanobut.logger.Logger
import com.xiaomi.ad.common.pojo.AdType

class XiaomiNewsFeedAdSource(ctx: Context, provider: Provider, params: AdParams.SourceParams)
    : NewsFeedAdSource(ctx, provider, params) {

    /**
     * Ads buffered in the worker but not yet handed out; set by onAdLoaded, decremented by take,
     * reset to zero by clear.
     */
    private var numberRemaining = 0
    /**
     * True from the moment load issues a request until onAdLoaded or onAdFailed arrives; it keeps
     * load from overlapping requests and clear from recycling an incoming batch.
     */
    private var loading = false
    private var adWorkerInst: IAdWorker? = null

    /**
     * The worker stays null while the SDK is not ready or creation throws, so every later call
     * retries creation.
     */
    private fun getAdWorker(): IAdWorker? {
        if (adWorkerInst == null) {
            if (MimoSdk.isSdkReady()) {
                adWorkerInst = tryGetAdWorker()
            } else {
                Logger.b("ADSUPPORT").a("Mimo SDK is not ready!")
            }
        }
        return adWorkerInst
    }

    /**
     * The !! turns a null factory result into an exception, so the catch returns null for that
     * case just as for any other throwable.
     */
    private fun tryGetAdWorker(): IAdWorker? {
        return try {
            AdWorkerFactory.getAdWorker(ctx, null, object : MimoAdListener {
                override fun onAdPresent() {
                    listenerOfManager?.onExposure(
                        this@XiaomiNewsFeedAdSource,
                        mapOf<String, String>("type" to "banner"),
                    )
                }

                override fun onAdClick() {
                    listenerOfManager?.onClicked(
                        this@XiaomiNewsFeedAdSource,
                        mapOf<String, String>("type" to "banner"),
                    )
                }

                override fun onAdDismissed() {
                    listenerOfManager?.onDismissed(
                        this@XiaomiNewsFeedAdSource,
                        mapOf<String, String>("type" to "feed"),
                    )
                }

                // Clearing loading lets the next load retry; numberRemaining is left as it was.
                override fun onAdFailed(error: String?) {
                    loading = false
                    listenerOfManager?.onError(
                        this@XiaomiNewsFeedAdSource,
                        error ?: "Unknown error",
                    )
                    Logger.b("ADSUPPORT").c("下载广告失败: Error code: Message: $error")
                }

                override fun onStimulateSuccess() {}

                // The count replaces the buffer size rather than adding to it: a batch of 3 lets
                // take succeed three times.
                override fun onAdLoaded(count: Int) {
                    loading = false
                    numberRemaining = count
                    Logger.b("ADSUPPORT").a("广告位 $position 成功下载到 $count 个广告")
                }
            }, AdType.AD_STANDARD_NEWSFEED)!!
        } catch (e: Throwable) {
            Logger.b("ADSUPPORT").a(e, "Can't getAdWorker")
            null
        }
    }

    /**
     * Recycles the buffer only for a full clear, only when nothing is loading and only when at
     * least one ad is buffered.
     */
    override fun clear(expiredOnly: Boolean) {
        if (!expiredOnly && !loading && numberRemaining > 0) {
            // drop all loaded objects
            getAdWorker()?.recycle()
            numberRemaining = 0
        }
    }

    /**
     * Recycles whatever the worker holds, whatever the flag and counter say.
     */
    override fun destroy() {
        getAdWorker()?.recycle()
    }

    val size : String?
        get() {
            return params.metadata?.size
        }

    /**
     * With numberPreload 3, one request asks for 3 ads for posId and then waits for the listener
     * before another can start.
     */
    override fun load() {
        if (!loading && getAdWorker() != null && numberRemaining == 0) {
            loading = true
            getAdWorker()?.load(posId, provider.numberPreload)
        }
    }

    /**
     * Because of the pre-decrement, a buffer of 3 yields ads with index 2, then 1, then 0.
     * numberRemaining becomes positive only through a created worker's listener, so getAdWorker
     * returns that cached worker here.
     */
    override fun take(): NewsFeedAd? {
        // care only if at least 1 loaded object is available, otherwise nothing happens
        var obj: NewsFeedAd? = null
        if (numberRemaining > 0) {
            obj = XiaomiNewsFeedAd(getAdWorker()!!, --numberRemaining, size)
        }
        Logger.b("ADSUPPORT").a("从广告位 $position 获取${if (obj != null) "到有效" else "不到"}广告, 剩余缓冲广告数量: $numberRemaining")
        // always try load something for upcoming calls
        load()
        return obj
    }
}
