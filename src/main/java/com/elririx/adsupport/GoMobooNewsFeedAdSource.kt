/*
 * Fetches video ads from the service into an in-memory queue and hands them out one at a time as
 * GoMobooNewsFeedAd objects. load, clear and take are synchronized on the source, and the network
 * callbacks lock the same monitor before they touch the queue or the loading flag. Each take
 * refills the queue by calling load. Click and exposure reports are tracked in the same
 * CompositeDisposable, which destroy disposes.
 */
package com.elririx.adsupport

import android.content.Context
import android.view.LayoutInflater
import com.orhanobut.logger.Logger
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class GoMobooNewsFeedAdSource(
    ctx: Context,
    provider: Provider,
    params: AdParams.SourceParams
) : NewsFeedAdSource(ctx, provider, params) {
    /**
     * True while a fetch is in flight, so repeated load calls do not start a second request.
     */
    private var loading = false
    /**
     * Results not yet handed out, in arrival order; take removes from the front.
     */
    private val cachedAds = arrayListOf<GoMobooResponseEntity.Result>()
    private val layoutInflater by lazy { LayoutInflater.from(ctx) }
    private val compositeDisposable = CompositeDisposable()
    @Synchronized
    override fun clear(expiredOnly: Boolean) {
        // Cached ads carry no expiry here, so a call with expiredOnly set keeps everything.
        if (!expiredOnly) cachedAds.clear()
    }

    override fun destroy() = compositeDisposable.dispose()
    @Synchronized
    override fun load() {
        // For example, with numberPreload 3 and 3 cached ads, no request is made.
        if (loading || cachedAds.size >= provider.numberPreload) return
        loading = true
        // Throws IllegalArgumentException when the provider has no appId.
        requireNotNull(provider.appId)
        // Always asks for numberPreload ads, so 2 cached plus 3 fetched can leave 5 queued.
        compositeDisposable.add(GoMobooService.create().next(provider.appId!!, provider.numberPreload).subscribeOn(Schedulers.io()).subscribe({ synchronized(this@GoMobooNewsFeedAdSource) {
            loading = false
            // Only code 1 with a result counts as success. Anything else is logged with its code
            // and errorNo.
            if (it.code == 1 && it.result != null) {
                Logger.t("ADSUPPORT").d("Number ${it.result?.size} Ad Fetched")
                // only ads that carry a video are kept
                cachedAds.addAll(it.result!!.filter { item -> !item.videoUrl.isNullOrEmpty() })
            } else {
                Logger.t("ADSUPPORT").w("Can not fetch ad: ${it.code}-${it.errorNo}")
            }
        } }, { synchronized(this@GoMobooNewsFeedAdSource) {
            // Resetting the flag lets the next load retry.
            loading = false
            Logger.t("ADSUPPORT").e(it, "Can not fetch ad!")
        } }))
    }

    @Synchronized
    override fun take(): Ad? {
        val item = if (cachedAds.isNotEmpty()) cachedAds.removeAt(0) else null
        Logger.t("ADSUPPORT").d("从广告位 ${position} 获取${if (item != null) "到有效" else "不到"}广告, 剩余缓冲广告数量: ${cachedAds.size}")
        // The lock is reentrant, so this nested synchronized call is allowed.
        load()
        return item?.let {
            GoMobooNewsFeedAd(this, layoutInflater, it)
        }
    }

    fun reportClick(productId: String) {
        // The result is only logged; a failure is not retried.
        compositeDisposable.add(GoMobooService.create().click(provider.appId!!, productId).subscribeOn(Schedulers.io()).subscribe({
            Logger.t("ADSUPPORT").d("ReportClick successful! $productId")
        }, {
            Logger.t("ADSUPPORT").e(it, "ReportClick failed!")
        }))
    }

    fun reportExposure(productId: String) {
        compositeDisposable.add(GoMobooService.create().show(provider.appId!!, productId).subscribeOn(Schedulers.io()).subscribe({
            Logger.t("ADSUPPORT").d("ReportExposure successful! $productId")
        }, {
            Logger.t("ADSUPPORT").e(it, "ReportExposure failed!")
        }))
    }
}
