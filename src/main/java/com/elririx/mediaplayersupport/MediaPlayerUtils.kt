/*
 * Static helpers around GSYVideoManager and ProxyCacheManager. They cover lifecycle pass-throughs,
 * fullscreen and back checks, size fitting, remaining-time text and background preloading. preload
 * reads the start of a video through the local proxy URL on an IO thread, so those bytes pass
 * through the caching proxy before playback. All state lives in GSYVideoManager; nothing here
 * keeps fields.
 */
package com.elririx.mediaplayersupport

import android.app.Activity
import android.content.Context
import com.orhanobut.logger.Logger
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.cache.ProxyCacheManager
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.net.URL

class MediaPlayerUtils {
    companion object {

        /// 按宽高中较大的缩放比例缩放目标, 使其铺满范围
        /// - Returns: 缩放后的大小
        fun fitVideoSize(width: Int, height: Int, maxWidth: Int, maxHeight: Int): Pair<Int, Int> {
            // Takes the larger ratio so both sides reach at least the bounds. Example: 100x50 into
            // 300x300 gives ratios 3 and 6, so the scale is 6 and the result is 600x300. A width
            // of 0 gives an infinite scale: the width result is 0 and the height result is
            // Int.MAX_VALUE.
            val scale = Math.max(maxWidth.toDouble() / width, maxHeight.toDouble() / height)
            // toInt truncates any fractional pixel.
            return Pair((width * scale).toInt(), (height * scale).toInt())
        }

        fun onPause() {
            GSYVideoManager.onPause()
        }

        fun onResume() {
            GSYVideoManager.onResume()
        }

        fun releaseAllVideos() {
            GSYVideoManager.releaseAllVideos()
            Logger.d("releaseAllVideos")
        }

        fun formatRemainingTime(context: Context, remainingMilliseconds: Long): String {
            // Only 1 ms up to just under 24 hours is formatted; zero, negative or longer times
            // give "00:00". Example: 3,725,000 ms is 3725 s, giving h=1, m=2, s=5 and the hour
            // format. 59,000 ms gives m=0, s=59 and the minute format.
            if (remainingMilliseconds > 0 && remainingMilliseconds < 24 * 60 * 60 * 1000) {
                val totalSeconds = remainingMilliseconds / 1000
                val s = (totalSeconds % 60).toInt()
                val m = ((totalSeconds / 60) % 60).toInt()
                val h = (totalSeconds / 3600).toInt()
                val res = context.resources
                return if (h > 0) {
                    String.format(res.getString(R.string.video_remaining_hour_minute_second), h, m, s)
                } else {
                    String.format(res.getString(R.string.video_remaining_minute_second), m, s)
                }
            }
            return "00:00"
        }

        fun getVideoManager(): GSYVideoManager {
            return GSYVideoManager.instance()
        }

        fun isFullScreen(activity: Activity?): Boolean {
            return GSYVideoManager.isFullState(activity)
        }

        fun onBackPressed(context: Context): Boolean {
            return GSYVideoManager.backFromWindowFull(context)
        }

        /**
         * Reads up to about maxBytes (2 MB by default) from the URL given by ProxyCacheManager, on
         * the scheduler from Schedulers.io().
         */
        fun preload(context: Context, url: String, maxBytes: Long = 2L*1024*1024): Disposable {
            // Playing the same url later through this proxy URL can then use what preload fetched.
            val proxyUrl = ProxyCacheManager.getProxy(context, null).getProxyUrl(url)
            // URL() runs on the calling thread, so a malformed proxy URL throws to the caller
            // instead of reaching the error callback.
            return Observable.just(URL(proxyUrl))
                    .subscribeOn(Schedulers.io())
                    .subscribe({
                        val startTime = System.currentTimeMillis()
                        Logger.d("${Thread.currentThread()}: 正在预载 $url")
                        try {
                            it.openStream().use { stream ->
                                var totalBytes = 0;
                                // Reads go in 512 KB chunks, and the loop stops once the total
                                // reaches maxBytes. The total can overshoot by less than one
                                // chunk; with the 2 MB default that means four full reads.
                                val readLength = 512 * 1024
                                var buffer = ByteArray(readLength)
                                do {
                                    val bytes = stream.read(buffer)
                                    // End of stream stops the read early for videos shorter than
                                    // maxBytes.
                                    if (bytes == - 1) break
                                    totalBytes += bytes
                                } while (totalBytes < maxBytes)
                                val endTime = System.currentTimeMillis()
                                Logger.t("MPSUPPORT").d("${Thread.currentThread()}: 预载视频 $url 完成： $totalBytes 耗时: ${endTime - startTime}")
                            }
                        } catch (t: Throwable) {
                            Logger.t("MPSUPPORT").e(t, "缓冲视频失败")
                        }

                    }, {
                        Logger.t("MPSUPPORT").e(it, "预载 $url 失败")
                    })
        }

        fun isPortrait(w: Int, h: Int): Boolean {
            // Square sizes count as not portrait.
            return w < h
        }
    }
}
