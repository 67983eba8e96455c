/*
 * Shows a popup that promotes one app described by RecommendPopProvider data, downloads its APK on
 * request, and shows live progress. onCreateContentView inflates the data-binding layout, and
 * onShowing attaches a RecommendModel to it. installApp in the model starts a DownloadUtil, and
 * that download's listener callbacks write Observable fields that the bound layout displays. Every
 * lifecycle step and download callback sends a "back_press_dialogs" tracking event carrying the
 * app's title, slogan and icon URL. Dismissing stops the download's interval, and pressing back
 * finishes the host Activity.
 */
package com.elririx.feed.ui.pop

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import com.elririx.feed.R
import com.elririx.feed.configkcs.RecommendPopProvider
import com.elririx.feed.databinding.PopRecommendBinding
import com.elririx.feed.utils.DownloadUtil
import com.elririx.lib.foundation.event_tracking.EventTracking
import com.elririx.view.utils.ToastUtils
import com.orhanobut.logger.Logger
import razerdp.basepopup.BasePopupWindow

class RecommendPopWindow(val ctx: Context, val toastUtils: ToastUtils, val appInfo: RecommendPopProvider.RecommendPopModel.AppInfo) : BasePopupWindow(ctx) {

    override fun onCreateContentView(): View {
        // The lateinit binding is assigned only here, so it must run before onShowing reads it.
        popRecommendBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.pop_recommend, null, false)
        return popRecommendBinding.root
    }

    override fun onShowing() {
        super.onShowing()
        // The model is attached each time the popup shows, so the layout reads the model's current
        // Observable values at that point.
        popRecommendBinding.recommendModel = recommendModel
        EventTracking.EventBuilder("back_press_dialogs")
                .addParam("dialog_name", "推荐弹窗")
                .addParam("action", "show")
                .addParam("appName", appInfo.title)
                .addParam("slogan", appInfo.slogan)
                .addParam("icon_url", appInfo.icon_url)
                .send(ctx, true)
    }

    override fun dismiss() {
        super.dismiss()
        // downloadUtil stays null until installApp starts a download, so the ?. skips this when
        // nothing was downloaded.
        recommendModel.downloadUtil?.stopInterval()
        EventTracking.EventBuilder("back_press_dialogs")
                .addParam("dialog_name", "推荐弹窗")
                .addParam("action", "dismiss")
                .addParam("appName", appInfo.title)
                .addParam("slogan", appInfo.slogan)
                .addParam("icon_url", appInfo.icon_url)
                .send(ctx, true)
    }

    override fun onBackPressed():Boolean{
        // Back finishes the whole Activity rather than only closing the popup.
        recommendModel.finishActivity(null)
        EventTracking.EventBuilder("back_press_dialogs")
                .addParam("dialog_name", "推荐弹窗")
                .addParam("action", "onBackPressed")
                .addParam("appName", appInfo.title)
                .addParam("slogan", appInfo.slogan)
                .addParam("icon_url", appInfo.icon_url)
                .send(ctx, true)
        // Returning true consumes the back event, so the base popup's own back handling does not
        // also run.
        return true
    }

    override fun onDestroy() {
        Log.e("asd","推荐弹窗a---onDestroy")
        super.onDestroy()
    }

    private lateinit var popRecommendBinding: PopRecommendBinding
    private val recommendModel = RecommendModel(this)

    /**
     * Copies appInfo's fields once, when the model is constructed; the passed window is used only
     * for its ctx.
     */
    inner class RecommendModel(private val recommendPopWindow: RecommendPopWindow) {

        val appName: String? = appInfo.title
        val appTag: String? = appInfo.tag
        val appIcon: String? = appInfo.icon_url
        val appSlogan: String? = appInfo.slogan
        val appDownloadUrl: String? = appInfo.package_url
        val appIsStartDownloadProgress = ObservableBoolean(false)
        val appDownloadProgress = ObservableInt(0)
        val appDownloadPercentageStr = ObservableField("0%")
        val appDownloadSpeedOfProgress = ObservableField("0kb/0kb")
        val appDownloadSpeed = ObservableField("0kb/s")
        // Replaced on every successful installApp call, so stopInterval only reaches the most
        // recent download.
        var downloadUtil: DownloadUtil? = null


        fun installApp(view: View?) {
            // A null or empty URL logs and returns without starting a download or sending an
            // event.
            if (appDownloadUrl.isNullOrEmpty()) {
                Logger.d("推荐弹窗--无法下载--${appDownloadUrl} 为空")
                return
            }

            downloadUtil = DownloadUtil(recommendPopWindow.ctx, appName, appDownloadUrl, downloadListener)
            downloadUtil!!.downloadAPK()

            EventTracking.EventBuilder("back_press_dialogs")
                    .addParam("dialog_name", "推荐弹窗")
                    .addParam("action", "click_install_app")
                    .addParam("appName", appInfo.title)
                    .addParam("slogan", appInfo.slogan)
                    .addParam("icon_url", appInfo.icon_url)
                    .send(ctx, true)
        }

        /**
         * 下载监听
         */
        private val downloadListener = object : DownloadUtil.DownloadListener {

            // Holds the byte count from the previous onRunning call, so the speed shown is the
            // difference between two consecutive callbacks.
            var lastSpeed = 0

            override fun onStart() {
                // Setting this flag shows the progress views; onSuccess clears it, while onFailed
                // and onException leave it set.
                appIsStartDownloadProgress.set(true)
                toastUtils.toast("应用在后台开始下载")
                Logger.d("推荐弹窗--下载开始--${appName}")
                EventTracking.EventBuilder("back_press_dialogs")
                        .addParam("dialog_name", "推荐弹窗")
                        .addParam("action", "download_start")
                        .addParam("appName", appInfo.title)
                        .addParam("slogan", appInfo.slogan)
                        .addParam("icon_url", appInfo.icon_url)
                        .send(ctx, true)
            }

            override fun onPause() {
                Logger.d("推荐弹窗--下载暂停--${appName}")
                EventTracking.EventBuilder("back_press_dialogs")
                        .addParam("dialog_name", "推荐弹窗")
                        .addParam("action", "download_pause")
                        .addParam("appName", appInfo.title)
                        .addParam("slogan", appInfo.slogan)
                        .addParam("icon_url", appInfo.icon_url)
                        .send(ctx, true)
            }

            override fun onRunning(currentSize: Int?, totalSizeBytes: Int?) {
                // A callback with either size null changes nothing.
                if (currentSize != null && totalSizeBytes != null) {

                    // When the sizes are equal, only the progress bar reaches 100; the percentage
                    // and speed text are set to their final values in onSuccess.
                    if (currentSize == totalSizeBytes) {
                        appDownloadProgress.set(100)
                        downloadUtil?.stopInterval()
                    } else {
                        appDownloadSpeedOfProgress.set("${getPrintSize(currentSize.toLong())}/${getPrintSize(totalSizeBytes.toLong())}")
                        // The percentage is truncated, not rounded. For example, 512000 of 2048000
                        // bytes gives 25.0, which becomes 25.
                        val progress = (currentSize.toDouble() / totalSizeBytes.toDouble() * 100).toInt()
                        appDownloadProgress.set(progress)
                        appDownloadPercentageStr.set("${progress}%")
                        // If the previous call reported 2048 bytes and this one reports 5120, the
                        // difference of 3072 bytes prints as "3kb/s".
                        appDownloadSpeed.set("${getPrintSize((currentSize - lastSpeed).toLong())}/s")
                        lastSpeed = currentSize
                    }
                }
            }

            override fun onSuccess(pathStr: String?, fileName: String?) {
                Log.e("asd","推荐弹窗a---onSuccess")
                appIsStartDownloadProgress.set(false)
                appDownloadProgress.set(100)
                appDownloadPercentageStr.set("100%")
                appDownloadSpeed.set("0kb/s")

                Logger.d("推荐弹窗--下载成功--${appName}")
                EventTracking.EventBuilder("back_press_dialogs")
                        .addParam("dialog_name", "推荐弹窗")
                        .addParam("action", "download_success")
                        .addParam("appName", appInfo.title)
                        .addParam("slogan", appInfo.slogan)
                        .addParam("icon_url", appInfo.icon_url)
                        .send(ctx, true)
            }

            override fun onFailed() {
                toastUtils.toast("下载失败")
                Logger.d("推荐弹窗--下载失败--${appName}")
                EventTracking.EventBuilder("back_press_dialogs")
                        .addParam("dialog_name", "推荐弹窗")
                        .addParam("action", "download_failed")
                        .addParam("appName", appInfo.title)
                        .addParam("slogan", appInfo.slogan)
                        .addParam("icon_url", appInfo.icon_url)
                        .send(ctx, true)
            }

            override fun onException(e: Exception) {
                // The URL is logged alongside the exception so that a failing address can be seen
                // in the logs.
                Logger.e(e, "推荐弹窗--下载报错--${appName}--${appDownloadUrl}")
                EventTracking.EventBuilder("back_press_dialogs")
                        .addParam("dialog_name", "推荐弹窗")
                        .addParam("action", "download_exception")
                        .addParam("appName", appInfo.title)
                        .addParam("slogan", appInfo.slogan)
                        .addParam("icon_url", appInfo.icon_url)
                        .addParam("error_msg", e.message.toString())
                        .send(ctx, true)
            }
        }


        /**
         * 换算 获得 字节长度
         * @param size 字节
         */
        fun getPrintSize(size: Long): String {
            // Divides by 1024 first, so sizes are reported in whole kilobytes, truncated; for
            // example, 1536 bytes gives "1kb".
            var size = size
            var result: String = if ((size / 1024).also { size = it } < 1024) {
                "${size}kb"
            } else {
                // At 1024 KB or more, the value is divided again into whole MB. Because
                // size*100/100 equals size and size*100%100 is 0, the decimal part always prints
                // as 0. For example, 3145728 bytes becomes 3072 KB, then 3, giving "3.0MB".
                size /= 1024
                "${size * 100 / 100}.${size * 100 % 100}MB";
            }
            return result
        }

        /**
         * 直接finish掉当前 Activity
         */
        fun finishActivity(view: View?) {
            // context here is the popup's host Activity. The popup is not dismissed first, so
            // dismiss and its tracking event do not run from this path unless the base class does
            // so when the Activity is destroyed.
            context.finish()
            EventTracking.EventBuilder("back_press_dialogs")
                    .addParam("type", "推荐弹窗")
                    .addParam("appName", appInfo.title)
                    .addParam("slogan", appInfo.slogan)
                    .addParam("icon_url", appInfo.icon_url)
                    .addParam("action", "exit_app")
                    .send(ctx, true)
        }

    }
}
