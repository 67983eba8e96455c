package com.elririx.adsupport

import android.view.View
import android.widget.Toast

import com.elririx.adsupport.json.JsonUtils
import com.orhanobut.logger.Logger

import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * What IFanHou ads share: the native material carries its snippets as JSON strings, the tracking
 * URLs are hit with a GET, and a click opens the landing page or downloads the app.
 */
interface IFanHouAd {

    fun parseImageSnippet(entity: IFanHouSellerResponseEntity): IFanHouSellerResponseEntity.Ads.NativeMaterial.ImageSnippet? {
        return parseOrNull(entity.ads?.native_material?.image_snippet,
            IFanHouSellerResponseEntity.Ads.NativeMaterial.ImageSnippet::class.java)
    }

    fun parseTextIconSnippet(entity: IFanHouSellerResponseEntity): IFanHouSellerResponseEntity.Ads.NativeMaterial.TextIconSnippet? {
        return parseOrNull(entity.ads?.native_material?.text_icon_snippet,
            IFanHouSellerResponseEntity.Ads.NativeMaterial.TextIconSnippet::class.java)
    }

    fun parseExt(entity: IFanHouSellerResponseEntity): IFanHouSellerResponseEntity.Ads.NativeMaterial.Ext? {
        return parseOrNull(entity.ads?.native_material?.ext,
            IFanHouSellerResponseEntity.Ads.NativeMaterial.Ext::class.java)
    }

    /**
     * Tells the manager's listener about the exposure, then hits every exposure tracking URL.
     */
    fun reportExposure(source: AdSource, urls: List<String>): Array<Disposable> {
        AdManager.listener?.onExposure(source, mapOf("type" to adType(source)))
        return hitUrls(source, urls)
    }

    /**
     * Hits every click tracking URL.
     */
    fun reportClick(source: AdSource, urls: List<String>): Array<Disposable> {
        return hitUrls(source, urls)
    }

    /**
     * The click is reported to the manager's listener first. A download ad then launches the app
     * when installed, installs an apk already downloaded, or starts the download; any other ad
     * opens its landing page.
     */
    fun handleClick(view: View, source: AdSource, url: String, entity: IFanHouSellerResponseEntity) {
        AdManager.listener?.onClicked(source, mapOf("type" to adType(source)))

        if (entity.ads?.native_material?.interaction_type != INTERACTION_TYPE_DOWNLOAD) {
            AdManager.listener?.onOpenUrl(source, url)
            return
        }

        val ctx = view.context.applicationContext
        val packageName = parseExt(entity)?.apppackage
        when {
            !packageName.isNullOrEmpty() && Utils.isPackageInstalled(ctx, packageName) -> Utils.launchPackage(ctx, packageName)
            Utils.isFileDownloaded(ctx, url) -> Utils.installApk(ctx, Utils.completedFile(url).path)
            else -> {
                Utils.startDownload(ctx, url)
                Toast.makeText(view.context, R.string.start_downloading, Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun adType(source: AdSource) = if (source is HtmlAdSource) "html" else "feed"

    private fun hitUrls(source: AdSource, urls: List<String>): Array<Disposable> {
        return urls.filter { it.isNotEmpty() }.map { url ->
            IFanHouService.create().report(url)
                .subscribeOn(Schedulers.io())
                .subscribe({
                    it.close()
                    Logger.t("ADSUPPORT").d("广告位 ${source.position} 上报成功: $url")
                }, {
                    Logger.t("ADSUPPORT").e(it, "广告位 ${source.position} 上报失败: $url")
                })
        }.toTypedArray()
    }

    private fun <T> parseOrNull(json: String?, type: Class<T>): T? {
        if (json.isNullOrEmpty()) return null
        return try {
            JsonUtils.parse(json, type)
        } catch (e: Throwable) {
            Logger.t("ADSUPPORT").e(e, "无法解析广告物料: $json")
            null
        }
    }

    companion object {
        /**
         * interaction_type of an ad whose click downloads an app (its package is in ext).
         */
        const val INTERACTION_TYPE_DOWNLOAD = 2
    }
}
