/*
 * Handles an image channel item. It loads the item's image into the fragment's image view with
 * Glide and records show and click analytics events tagged with the channel title. The image URL
 * and the click action both depend on whether the item's package is installed. An installed
 * package is launched, and otherwise a present packageUrl leads to a write-storage permission
 * request, followed by installing an already-downloaded APK or starting a download. The fragment's
 * context, activity and binding are accessed with !!, so they must be attached when these methods
 * run.
 */
package com.elririx.feed.data.viewmodel

import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.view.View
import android.widget.Toast

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.fresh.feed.R
import com.elririx.feed.component.analysis.AnalysisUtils
import com.elririx.feed.data.model.ImageViewModel
import com.elririx.feed.ui.fragment.ImageViewFragment
import com.elririx.feed.utils.DownloadUtils
import com.elririx.feed.utils.GlideApp
import com.elririx.feed.utils.PermissionUtils
import com.elririx.feed.utils.SystemUtils
import com.orhanobut.logger.Logger

class ImageViewViewModel(
    private val fragment: ImageViewFragment,
    val model: ImageViewModel
) : ContentBaseViewModel() {

    fun load() {
        Logger.d("ImageViewViewModel::url ${model.url}")
        // DiskCacheStrategy.DATA caches the fetched source data, not the transformed result.
        GlideApp
            .with(fragment.context!!)
            .load(url())
            .diskCacheStrategy(DiskCacheStrategy.DATA)
            .into(fragment.binding.imageView)
        AnalysisUtils.buildEvent("show_image_channel")
            .addParam("channelTitle", model.channel.title)
            .dispatch()
    }

    fun onClick(view: View) {
        AnalysisUtils.buildEvent("click_image_channel")
            .addParam("channelTitle", model.channel.title)
            .dispatch()
        // This counts as installed only if packageName is non-empty and the system reports the
        // package present. A null or empty name skips the lookup.
        val isInstalled = !model.packageName.isNullOrEmpty() && SystemUtils.isPackageInstalled(fragment
            .context!!, model.packageName!!)

        if (isInstalled) {
            Logger.d("已安装，启动应用 ${model.packageName}")
            SystemUtils.launchApp(fragment.context!!, model.packageName!!)
        } else if (model.packageUrl != null) {
            // Passed to PermissionUtils.requestPermission as its callback. It checks the download
            // state only when it runs, not when the click happens.
            val listener: () -> Unit = {
                if (DownloadUtils.isDownloaded(fragment.context!!, model.packageUrl!!)) {
                    val file = DownloadUtils.getDownloadFile(model.packageUrl!!).path
                    Logger.d("已经下载完毕，直接调用安装 $file")
                    // Installs from the existing file path without downloading again.
                    SystemUtils.installApk(fragment.context!!, file)
                } else {
                    Logger.d("开始下载")
                    DownloadUtils.download(fragment.context!!, model.packageUrl!!, true, true)
                    Toast.makeText(view.context, R.string.start_downloading, Toast.LENGTH_SHORT).show()
                }
            }
            PermissionUtils.requestPermission(fragment.activity!!, arrayOf(WRITE_EXTERNAL_STORAGE), listener)
        }
    }

    /**
     * Installed with installedUrl "a" gives "a". Installed with an empty installedUrl, or not
     * installed at all, gives model.url, which may be null.
     */
    fun url(): String? {
        val isInstalled = !model.packageName.isNullOrEmpty() &&
                SystemUtils.isPackageInstalled(fragment.context!!, model.packageName!!)
        return if (isInstalled && !model.installedUrl.isNullOrEmpty()) {
            model.installedUrl
        } else {
            model.url
        }
    }
}
