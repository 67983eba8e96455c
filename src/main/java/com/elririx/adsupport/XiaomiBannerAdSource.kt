/*
 * Banner ad source built on the Xiaomi MiMo SDK. attach creates an ad worker for the container,
 * forwards the SDK's dismiss, failure, exposure and click callbacks to listenerOfManager with type
 * "banner", and starts loading for posId. It returns a BannerAd whose destroy recycles the worker,
 * or null if setting up the worker throws.
 */
package com.elririx.adsupport

import android.app.Activity
import android.content.Context
import android.view.ViewGroup

import com.miui.zeus.mimo.sdk.ad.AdWorkerFactory
import com.miui.zeus.mimo.sdk.listener.MimoAdListener
import com.orhanobut.logger.Logger
import com.xiaomi.ad.common.pojo.AdType

class XiaomiBannerAdSource(ctx: Context, provider: Provider, params: AdParams.SourceParams) : BannerAdSource(ctx, provider, params) {
    override fun attach(activity: Activity, container: ViewGroup, listener: BannerAdSource.Listener): BannerAd? {
        return try {
            val adWorker = AdWorkerFactory.getAdWorker(activity, container,
                object : MimoAdListener {
                    override fun onAdDismissed() {
                        listenerOfManager?.onDismissed(this@XiaomiBannerAdSource, mapOf("type" to "banner"))
                    }

                    // A null SDK message is replaced, so the manager always receives some error
                    // text.
                    override fun onAdFailed(error: String?) {
                        listenerOfManager?.onError(this@XiaomiBannerAdSource, error ?: "Unknown error")
                        Logger.b("ADSUPPORT").c("下载广告失败: Error code: Message: $error")
                    }

                    override fun onAdPresent() {
                        listenerOfManager?.onExposure(this@XiaomiBannerAdSource, mapOf("type" to "banner"))
                    }

                    override fun onAdClick() {
                        listenerOfManager?.onClicked(this@XiaomiBannerAdSource, mapOf("type" to "banner"))
                    }

                    override fun onStimulateSuccess() {}

                    override fun onAdLoaded(value: Int) {
                        Logger.b("ADSUPPORT").a("广告位 $position 成功下载到广告")
                    }

                }, AdType.AD_BANNER)

            // Loading starts at once; failures reported later arrive through onAdFailed, not
            // through the catch below.
            adWorker.loadAndShow(posId)
            // Callers must call destroy when the banner goes away, so that the worker is recycled.
            object : BannerAd() {
                override fun destroy() {
                    adWorker.recycle()
                }
            }
        } catch (e: Throwable) {
            Logger.b("ADSUPPORT").a(e, "无法加载banner广告")
            null
        }
    }
}
