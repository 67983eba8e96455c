/*
 * Shows a splash ad from an image bundled in the app's assets. usable checks the configuration,
 * the permission and whether the target package is already installed. attach inflates the splash
 * widget, adds it to the container, reports exposure and starts a countdown. A skip click, an
 * image click or the end of the timer each lead to dismiss, which cancels the timer. Only an image
 * click also starts a download of targetUrl and reports the click before the dismissal. The
 * returned SplashAd cancels the shared countDownTimer on destroy.
 */
package com.elririx.adsupport.local

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.CountDownTimer
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import com.bumptech.glide.GenericTransitionOptions
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.jakewharton.rxbinding2.view.RxView
import com.elririx.adsupport.AdParams
import com.elririx.adsupport.Provider
import com.elririx.adsupport.R
import com.elririx.adsupport.SplashAd
import com.elririx.adsupport.SplashAdSource
import com.elririx.adsupport.Utils
import com.orhanobut.logger.Logger

import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.concurrent.TimeUnit

import kotlin.math.floor

class LocalSplashAdSource(
    ctx: Context, provider: Provider,
    params: AdParams.SourceParams
) :
    SplashAdSource(ctx, provider, params) {

    private val filename: String? = params.metadata?.local_ad?.filename
    /**
     * Defaults to 10 seconds when the metadata has no duration, and is multiplied by 1000 for the
     * timer.
     */
    private val durationInSecond: Long = params.metadata?.local_ad?.duration ?: 10
    private val packageName: String? = params.metadata?.local_ad?.package_name
    private val targetUrl: String? = params.metadata?.local_ad?.target_url
    private var countDownTimer: CountDownTimer? = null

    override fun usable(): Boolean {
        // dismiss unwraps targetUrl with !! on a click, so this check is what keeps that call from
        // throwing for sources that pass usable.
        if (targetUrl.isNullOrEmpty() ||
            filename.isNullOrEmpty()
        ) {
            Logger.t("ADSUPPORT").d("本地广告配置错误")
            return false
        }
        if (!Utils.hasPermission(ctx)) {
            Logger.t("ADSUPPORT").d("本地广告缺少权限")
            return false
        }
        // An installed package makes the ad unusable. An empty or missing package name skips this
        // check.
        if (!packageName.isNullOrEmpty()) {
            if (Utils.isPackageInstalled(
                    ctx,
                    packageName
                )
            ) {
                Logger.t("ADSUPPORT").d("包${packageName}已经安装! 忽略本地广告")
                return false
            }
        }
        return true
    }

    @SuppressLint("CheckResult")
    override fun attach(
        activity: Activity,
        container: ViewGroup,
        appLogoView: View,
        listener: Listener
    ): SplashAd? {
        val widget = activity.layoutInflater.inflate(
            R.layout.widget_splash,
            container, false
        )
        Glide.with(widget)
            .load(Uri.parse("file:///android_asset/local_ad/${filename}"))
            .transition(
                GenericTransitionOptions.withNoTransition()
            )
            .apply(
                RequestOptions()
                    .centerCrop()
            )
            .into(
                widget.findViewById<ImageView>(R.id.splash_image)
            )
        // Exposure is reported as soon as the widget is added, while Glide may still be loading
        // the image.
        container.addView(widget)
        appLogoView.visibility = View.VISIBLE
        listener.onExposure(this)
        widget.findViewById<TextView>(R.id.skip_view)
            .let { view ->
                RxView.clicks(view)
                    .throttleFirst(
                        1000L, TimeUnit.MILLISECONDS
                    )
                    .observeOn(
                        AndroidSchedulers.mainThread()
                    )
                    .subscribe {
                        dismiss(widget, listener, false)
                    }
            }
        widget.findViewById<ImageView>(R.id.splash_image)
            .let { view ->
                RxView.clicks(view)
                    .throttleFirst(
                        1000L, TimeUnit.MILLISECONDS
                    )
                    .observeOn(
                        AndroidSchedulers.mainThread()
                    )
                    .subscribe {
                        dismiss(widget, listener, true)
                    }
            }
        // The timer ticks every COUNT_INTERVAL (100 ms), and the label shows whole seconds left.
        // For example, 2950 ms remaining floors to 2.
        countDownTimer = object : CountDownTimer(
            durationInSecond * 1000,
            COUNT_INTERVAL
        ) {
            override fun onFinish() {
                dismiss(widget, listener, false)
            }

            override fun onTick(millisUntilFinished: Long) {
                widget.findViewById<TextView>(R.id.skip_view)
                    .text = activity.resources.getString(
                    R.string.click_to_skip_tick,
                    floor((millisUntilFinished / 1000.0)).toInt()
                )
            }
        }.apply {
            start()
        }
        return object : SplashAd() {
            /**
             * Cancels the timer and clears the field, so a later dismiss finds no timer to cancel.
             */
            override fun destroy() {
                countDownTimer?.cancel()
                countDownTimer = null
            }
        }
    }

    /**
     * For a click, the download starts before onClick and the toast. onDismiss is always called
     * last.
     */
    private fun dismiss(widget: View, listener: Listener, clicked: Boolean) {
        countDownTimer?.cancel()
        if (clicked) {
            Utils.startDownload(
                ctx,
                targetUrl!!
            )
            listener.onClick(this)
            Toast.makeText(ctx, R.string.start_downloading, Toast.LENGTH_SHORT).show()
        }
        listener.onDismiss(this)
    }

    companion object {
        const val COUNT_INTERVAL = 100L
        const val ACTION_DOWNLOAD = 0
        const val ACTION_OPEN_WEB_PAGE = 1
    }
}
