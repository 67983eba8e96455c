/*
 * Starts downloads through DownloadManager into the public Downloads folder and tracks finished
 * files. A set of in-flight URLs blocks a second start for the same URL until the first succeeds
 * or fails. On success the file is renamed to a "completed_" name, which is the only name
 * isDownloaded checks. The listener then hears of success, and of install if asked.
 */
package com.elririx.feed.utils

import android.annotation.SuppressLint
import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.webkit.URLUtil
import com.esafirm.rxdownloader.RxDownloader
import com.orhanobut.logger.Logger
import java.io.File

object DownloadUtils {
    interface OnDownloadListener {
        fun onSuccess()

        fun onError(error: String)

        fun onInstalled()
    }

    // 用来保存正在下载的packageUrl，避免点击了2次以上,避免重复下载
    private val mDownloadingUrl = mutableSetOf<String>()

    /**
     * For a URL ending in /app.apk, guessFileName gives app.apk, so this returns
     * completed_app.apk, apart from the plain name the download writes to.
     */
    fun getCompletedFileName(url: String): String {
        return "completed_" + URLUtil.guessFileName(url, null, null)
    }

    /**
     * An existing directory passes untouched; only a failed mkdirs throws.
     */
    fun ensureDirectory(downloadDir: File) {
        if (!downloadDir.exists() && !downloadDir.mkdirs()) {
            throw RuntimeException("Can't create directory")
        }
    }

    /**
     * A missing file is not an error; only a failed delete throws.
     */
    fun deleteFileIfExists(downloadDir: File, fileName: String) {
        val file = File(downloadDir, fileName)
        if (file.exists() && !file.delete()) {
            throw RuntimeException("Can't delete file")
        }
    }

    /**
     * Deletes any file already at the guessed name, so it can throw before any download starts.
     */
    fun buildRequest(url: String, isNotify: Boolean): DownloadManager.Request {
        val fileName = URLUtil.guessFileName(url, null, null)

        val uri = Uri.parse(url)
        val request = DownloadManager.Request(uri)
        request.setDescription(fileName)
        request.setMimeType("*/*")

        val downloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        ensureDirectory(downloadDir)
        // 删除同名的旧文件
        deleteFileIfExists(downloadDir, fileName)
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)

        // 是否通知
        request.setNotificationVisibility(if (isNotify) DownloadManager.Request.VISIBILITY_VISIBLE else DownloadManager.Request.VISIBILITY_HIDDEN)
        return request
    }

    /**
     * This is the rename target in the success callback, so it exists only after a download
     * finished and was renamed.
     */
    fun getDownloadFile(url: String): File {
        return File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), getCompletedFileName(url))
    }

    fun isDownloaded(context: Context, url: String): Boolean {
        val file = getDownloadFile(url)
        return file.exists()
    }

    @SuppressLint("CheckResult")
    fun download(context: Context, url: String, isNotify: Boolean = false, autoInstall: Boolean = false, listener: OnDownloadListener? = null): Boolean {
        // A duplicate returns false at once and never calls the listener.
        if (mDownloadingUrl.contains(url)) {
            Logger.d("url " + url + " 已经在下载中")
            return false
        } else {
            Logger.d("开始从url " + url + " 下载")
        }

        val downloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        // Dropping the old completed copy first makes isDownloaded false while the new download
        // runs.
        deleteFileIfExists(downloadDir, getCompletedFileName(url))

        val request = buildRequest(url, isNotify)
        // Marked only after buildRequest succeeds, so a throw there leaves the URL free to retry.
        mDownloadingUrl.add(url)

        RxDownloader(context).download(request).subscribe(
                { result ->//成功
                    mDownloadingUrl.remove(url)
                    val completedFile = getDownloadFile(url)
                    // The result is a file URI string; without the scheme prefix it becomes a
                    // plain path.
                    val downloadFile = File(result.removePrefix("file://"))
                    // The URL is already unmarked here, so after a failed rename a retry can
                    // start.
                    if (!downloadFile.renameTo(completedFile)) {
                        Logger.e("从url " + url + " 下载的Package更名失败: " + result)
                        listener?.onError("Can't rename file")
                        return@subscribe
                    }
                    Logger.d("已经成功从url " + url + " 下载Package: " + result + ", 更名为: " + completedFile.path)
                    listener?.onSuccess()
                    if (autoInstall) {
                        SystemUtils.installApk(context, completedFile.path)
                        listener?.onInstalled()
                    }
                },
                { //失败
                    e -> Logger.e(e, "从url " + url + " 下载Package失败")
                    // Unmarking lets the same URL be downloaded again after a failure.
                    mDownloadingUrl.remove(url)
                    listener?.onError(e.toString())
                },
                { //完成
                    Logger.d("下载Package完成 " + url)
                }
        )
        // True means the download was started, not finished; the listener reports the outcome.
        return true
    }

    /**
     * In-flight downloads keep running, so a new call for their URL can start a second one.
     */
    fun clearDownloading() {
        mDownloadingUrl.clear()
    }
}
