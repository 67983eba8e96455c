/*
 * Decides from the source metadata whether a local ad may be shown. Download ads are first checked
 * against the installed package and the downloaded file, and then a once-a-day limit is applied to
 * any local ad.
 */
package com.elririx.adsupport

import android.content.Context

import com.orhanobut.logger.Logger

interface LocalAdSource {
    val packageName: String?
    val action: Int

    fun available(ctx: Context, params: AdParams.SourceParams): Boolean {
        // 检查本地广告相关配置
        if (params.metadata?.local_ad != null &&
            params.metadata!!.local_ad!!.action == LocalAd.ACTION_DOWNLOAD
        ) {
            if (params.metadata?.local_ad?.package_name.isNullOrEmpty()) {
                Logger.t("ADSUPPORT").d("本地广告配置错误(package_name is null)")
                return false
            }

            //如果app已安装!
            if (Utils.isPackageInstalled(
                            ctx,
                            params.metadata!!.local_ad!!.package_name!!
                    ) &&
                    params.metadata!!.local_ad!!.if_installed == "disable"
            ) {
                Logger.t("ADSUPPORT").d("包${params.metadata!!.local_ad!!.package_name}已经安装! 忽略本地广告")
                return false
            }

            // 如果没有下载不显示本地广告
            if (params.metadata?.local_ad?.hidden_if_package_not_ready == true) {
                if (params.metadata?.local_ad?.target_url.isNullOrEmpty()) {
                    Logger.t("ADSUPPORT").d("本地广告配置错误(target_url is null)")
                    return false
                }

                if (!Utils.isFileDownloaded(ctx, params.metadata!!.local_ad!!.target_url!!)) {
                    return false
                }
            }
        }

        // The daily limit applies to every action and reads the timestamp saved under
        // latest_news_feed_local_ad, with 0 as the default.
        if (params.metadata?.local_ad?.limit == "day") {
            val pref = AdModulePreferences(ctx)
            val lastTime = pref.getLong("latest_news_feed_local_ad", 0L)
            if (Utils.isToday(lastTime)) {
                Logger.t("ADSUPPORT").d("今天已经显示过本地广告，不再显示")
                return false
            }
        }
        return true
    }
}
