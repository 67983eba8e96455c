/*
 * Caches native news-feed ads fetched from the IFanHou seller endpoint and hands them out oldest
 * first. load sends one request at a time while the cache holds fewer ads than the provider's
 * preload count, and take pops an ad and calls load to refill. All request subscriptions go into
 * one CompositeDisposable, which destroy disposes.
 */
package com.elririx.adsupport

import android.content.Context
import android.view.LayoutInflater

import com.orhanobut.logger.Logger

import io.reactivex.disposables.CompositeDisposable

class IFanHouNewsFeedAdSource(ctx: Context, provider: Provider, params: AdParams.SourceParams) :
    NewsFeedAdSource(ctx, provider, params), IFanHouAdSource {
    private var loading = false
    private val cachedAds = mutableListOf<IFanHouSellerResponseEntity>()
    private val layoutInflater: LayoutInflater by lazy { LayoutInflater.from(ctx) }
    private val compositeDisposable = CompositeDisposable()
    private val requestEntity: IFanHouSellerRequestEntity by lazy { IFanHouHelper.createRequestEntity(ctx, params) }

    override fun load() {
        // With numberPreload 3 and two cached ads, one request is sent; each call fetches only a
        // single ad, so later calls from take keep the cache topped up.
        if (cachedAds.size < provider.numberPreload && !loading) {
            loading = true
            Logger.t("ADSUPPORT").d(requestEntity)
            compositeDisposable.add(fetchAd(requestEntity,
                    { ad ->
                        cachedAds.add(ad)
                        loading = false
                    },
                    {
                        loading = false
                    }))
        }
    }

    override fun take(): Ad? {
        val item = if (cachedAds.isNotEmpty()) {
            cachedAds.removeAt(0)
        } else {
            null
        }
        Logger.t("ADSUPPORT").d("从广告位 $position 获取${if (item!=null) "到有效" else "不到" }广告, 剩余缓冲广告数量: ${cachedAds.size}")
        load()

        return item?.let {
            IFanHouNewsFeedAd(this, layoutInflater, it)
        }
    }

    override fun destroy() {
        compositeDisposable.dispose()
    }

    override fun clear(expiredOnly: Boolean) {
        // Passing true leaves the cache as it is.
        if (!expiredOnly) {
            cachedAds.clear()
        }
    }

    companion object {
        const val MATERIAL_TYPE_NATIVE = 1
    }
}
