/*
 * Keeps a first-in, first-out buffer of fetched ad entities and hands them out wrapped as
 * IFanHouHtmlAd. take removes the oldest entry and then calls load. load starts at most one fetch
 * at a time, and only while the buffer holds fewer than provider.numberPreload entries. The
 * loading flag is cleared on both success and error, so a failed fetch does not block later ones.
 */
package com.elririx.adsupport

import android.content.Context

import com.orhanobut.logger.Logger

import io.reactivex.disposables.CompositeDisposable

class IFanHouHtmlAdSource(ctx: Context, provider: Provider, params: AdParams.SourceParams) : HtmlAdSource(ctx, provider, params), IFanHouAdSource {

    private val requestEntity by lazy {
        IFanHouHelper.createRequestEntity(ctx, params)
    }
    private val compositeDisposable = CompositeDisposable()
    private val cachedAds = mutableListOf<IFanHouSellerResponseEntity>()
    private var loading = false

    /**
     * When expiredOnly is true, nothing is removed.
     */
    override fun clear(expiredOnly: Boolean) {
        if (!expiredOnly) {
            cachedAds.clear()
        }
    }

    override fun destroy() {
        compositeDisposable.dispose()
    }

    override fun load() {

        if (cachedAds.size < provider.numberPreload && !loading) {
            loading = true
            Logger.t("ADSUPPORT").d(requestEntity)
            compositeDisposable.add(fetchAd(requestEntity, {
                cachedAds.add(it)
                loading = false
            }, {
                loading = false
            }))
        }
    }

    override fun take(): Ad? {

        val entity = if (cachedAds.isNotEmpty()) {
            cachedAds.removeAt(0)
        } else {
            null
        }

        Logger.t("ADSUPPORT").d("从广告位 $position 获取${if (entity != null) "到有效" else "不到"}广告, 剩余缓冲广告数量: ${cachedAds.size}")

        // Refills after every take, even when the buffer was empty. For example, with
        // numberPreload 2 and one entry left, size 1 < 2 starts a fetch.
        load()

        return if (entity != null) {
            IFanHouHtmlAd(this, entity)
        } else {
            null
        }
    }
}
