/*
 * Decides at app start whether a splash ad is shown and when the splash screen may hand off to the
 * main screen. If the stored start count is below the configured threshold, or no ad view
 * attaches, it sets canGoToMainActivity and calls the callback at once. Otherwise the ad listener
 * routes error, landing-page close and dismiss events through jump or jumpWhenCanClick. Both read
 * the shared canJumpImmediately and splashAdHasShow flags on the SplashViewModel. Each call ends
 * by setting canJumpImmediately, so a later call or dismiss event finds it true and can finish the
 * hand-off.
 */
package com.elririx.feed.ui.widget

import android.widget.FrameLayout
import com.elririx.feed.R
import com.elririx.feed.box.AppEntity
import com.elririx.feed.configkcs.ClipsSettingsProvider
import com.elririx.feed.data.viewmodel.SplashViewModel
import com.elririx.feed.ui.activity.SplashScreenActivity
import com.elririx.lib.ad.AdHub
import com.elririx.lib.ad.SplashSource
import com.orhanobut.logger.Logger
import javax.inject.Inject

class SplashAd @Inject constructor(val adHub: AdHub,
                                   val clipsSettingsProvider: ClipsSettingsProvider) {
    fun showSplashAd(
        activity: SplashScreenActivity,
        splashViewModel: SplashViewModel,
        checkGoToMainActivity: () -> Unit
    ) {
        val isFullScreenAd = clipsSettingsProvider.model?.metadata?.isTrue("ad_splash_is_full_screen") ?: false
        // The threshold defaults to 3 when the config or its key is missing; with startTime 2 and
        // threshold 3 the ad is skipped and the main screen is requested directly.
        val showAfterStartApps = clipsSettingsProvider.model?.metadata?.getInt("ad_splash_show_after_start_apps") ?: 3
        Logger.t("splash")
            .e("全屏开屏广告--$isFullScreenAd--开屏广告第${showAfterStartApps}次开始显示--App启动次数--${AppEntity.lastEntity.startTime}")
        if (AppEntity.lastEntity.startTime < showAfterStartApps) {
            splashViewModel.canGoToMainActivity = true
            checkGoToMainActivity()
            return
        }
        val container = activity.findViewById<FrameLayout>(R.id.container)
        // A full-screen ad sets the container's bottom margin to 0 so the container reaches the
        // bottom edge of its parent.
        if (isFullScreenAd) {
            val params = container.layoutParams as FrameLayout.LayoutParams
            params.bottomMargin = 0
            container.layoutParams = params
        }
        // splashAdHasShow holds the result of attachSplashView and stops a second ad from being
        // attached when this method runs again.
        if (!splashViewModel.splashAdHasShow) {
            splashViewModel.splashAdHasShow = adHub.attachSplashView(
                activity, container, isFullScreenAd,
                object : SplashSource.SplashListener {
                    override fun onError(source: SplashSource, errorMsg: String) {
                        Logger.d("onError---$errorMsg")
                        // jump proceeds only when both flags are true; otherwise the error leaves
                        // the hand-off to a later dismiss event or call.
                        jump(splashViewModel, checkGoToMainActivity)
                    }

                    override fun onExposure(source: SplashSource) {
                    }

                    override fun onClick(source: SplashSource) {
                        Logger.d("clicked")
                    }

                    override fun onLpClosed(source: SplashSource) {
                        Logger.d("lp_closed")
                        jump(splashViewModel, checkGoToMainActivity)
                    }

                    override fun onDismiss(source: SplashSource) {
                        Logger.d("dismiss")
                        // Dismiss goes through jumpWhenCanClick, which sets canJumpImmediately
                        // when it cannot jump yet, so the next pass completes the hand-off.
                        jumpWhenCanClick(splashViewModel, checkGoToMainActivity)
                    }
                })

            // A false result means no ad view attached, so the main screen is requested directly
            // instead of waiting for a listener event.
            if (!splashViewModel.splashAdHasShow) {
                //需要配置没有开屏广告就直接进去
                Logger.t("splash").e("未配置开屏广告")
                splashViewModel.canGoToMainActivity = true
                checkGoToMainActivity()
            }
        }
        // On a repeat call this flag was set at the end of the earlier call, so navigation
        // proceeds here if an ad was shown.
        if (splashViewModel.canJumpImmediately) {
            jumpWhenCanClick(splashViewModel, checkGoToMainActivity)
        }
        splashViewModel.canJumpImmediately = true
    }

    /**
     * Like jump, but when the two flags are not both true it sets canJumpImmediately, deferring
     * the hand-off to the next jumpWhenCanClick or showSplashAd pass.
     */
    private fun jumpWhenCanClick(
        splashViewModel: SplashViewModel,
        checkGoToMainActivity: () -> Unit
    ) {
        if (splashViewModel.canJumpImmediately && splashViewModel.splashAdHasShow) {
            splashViewModel.canGoToMainActivity = true
            checkGoToMainActivity()
        } else {
            splashViewModel.canJumpImmediately = true
        }
    }

    /**
     * Moves on only when both flags are true and otherwise changes no state.
     */
    private fun jump(
        splashViewModel: SplashViewModel,
        checkGoToMainActivity: () -> Unit
    ) {
        if (splashViewModel.canJumpImmediately && splashViewModel.splashAdHasShow) {
            splashViewModel.canGoToMainActivity = true
            checkGoToMainActivity()
        }
    }
}
