/*
 * Default behaviour shared by local ads, which are driven by a LocalAd metadata block. The image
 * URL and title switch to their installed variants when the configured package is already on the
 * device. handleClick routes a click by its action code to a download, a web page or a mini
 * program, and processDownload chooses between launching, installing and downloading the app.
 */
package com.elririx.adsupport

import android.content.Context
import android.view.View
import android.widget.Toast

import com.orhanobut.logger.Logger

// 本地广告
interface LocalAd {

    fun getImageUrl(ctx: Context, params: AdParams.SourceParams.MetaData.LocalAd?): String {
        //module中的广告
        params?.filename?.let {
            if (it.isNotEmpty()) {
                return "file:///android_asset/local_ad/${params.filename}"
            }
        }
        //app广告
        return if (isPackageInstall(ctx, params)
                && !params?.installed_url.isNullOrEmpty()
        ) {
            // Reached only when the package is installed and installed_url is set; otherwise url
            // is used, or an empty string when params or url is null.
            params!!.installed_url!!
        } else {
            params?.url ?: ""
        }
    }

    fun getTitle(ctx: Context, params: AdParams.SourceParams.MetaData.LocalAd?): String {
        return if (isPackageInstall(ctx, params)
                && !params?.installed_title.isNullOrEmpty()
        ) {
            params!!.installed_title!!
        } else {
            params?.title ?: ""
        }
    }

    fun handleClick(view: View, source: AdSource, params: AdParams.SourceParams.MetaData.LocalAd?) {
        // The click is reported before any validation, so it is counted even when params or
        // target_url is missing.
        AdManager.listener?.onClicked(source, mapOf("type" to "feed"))
        if (params == null) {
            Logger.t("ADSUPPORT").w("Null local ad params!")
            return
        }
        if (params.target_url.isNullOrEmpty()) {
            Logger.t("ADSUPPORT").d("广告没有配置target_url")
            return
        }

        when (params.action) {
            LocalAd.ACTION_DOWNLOAD -> {
                processDownload(view, params)
            }
            LocalAd.ACTION_OPEN_WEBPAGE -> {
                params.target_url?.let {
                    AdManager.listener?.onOpenUrl(source, it)
                }
            }
            // Both the listener call and recording target_id in AdModulePreferences run inside
            // safeLet with target_id and target_url.
            LocalAd.ACTION_OPEN_MINI_PROGRAM -> {
                safeLet(params.target_id, params.target_url) { targetId, targetUrl ->
                    AdManager.listener?.onOpenMiniProgram(source, targetId, targetUrl)
                    val pref = AdModulePreferences(view.context)
                    pref.addClickedTargetId(targetId)
                }
            }
            else -> {
                Logger.t("ADSUPPORT").d("不支持的action配置: ${params.action}")
            }
        }
    }

    fun isPackageInstall(ctx: Context, params: AdParams.SourceParams.MetaData.LocalAd?): Boolean {
        return if (params?.package_name.isNullOrEmpty()) {
            Logger.t("ADSUPPORT").d("广告没有配置package_name")
            false
        } else {
            Utils.isPackageInstalled(ctx, params!!.package_name!!)
        }
    }

    fun processDownload(view: View, params: AdParams.SourceParams.MetaData.LocalAd) {
        val ctx = view.context.applicationContext

        // 已经安装了
        if (isPackageInstall(ctx, params) && !params.package_name.isNullOrEmpty()) {
            Utils.launchPackage(ctx, params.package_name!!)
            return
        }

        if (!params.target_url.isNullOrEmpty()) {
            val target = params.target_url!!
            if (Utils.isFileDownloaded(ctx, target)) {
                Utils.completedFile(target).let {
                    Utils.installApk(ctx, it.path)
                }
            } else {
                Utils.startDownload(ctx, target)
                Toast.makeText(view.context, R.string.start_downloading, Toast.LENGTH_SHORT).show()
            }
        }
    }

    companion object {
        const val ACTION_DOWNLOAD = 0
        const val ACTION_OPEN_WEBPAGE = 1
        const val ACTION_OPEN_MINI_PROGRAM = 2
    }
}
