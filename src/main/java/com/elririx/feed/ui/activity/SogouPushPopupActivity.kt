/*
 * Shows a push popup as a plain Activity with transitions turned off on open and close. onCreate
 * injects the view model and binds it to the layout. It also reads a client-params flag that
 * decides whether a touch outside the popup closes it. Creation and each resume send popup_news
 * analytics events, and pause and resume also report to AnalysisUtils activity tracking.
 */
package com.elririx.feed.ui.activity

import android.app.Activity
import android.content.res.Resources
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.fresh.feed.R
import com.elririx.feed.App
import com.elririx.feed.component.analysis.AnalysisUtils
import com.elririx.feed.data.viewmodel.sogou.SogouPushPopupViewModel
import com.elririx.feed.databinding.ActivitySogouPushPopupBinding
import com.elririx.feed.di.sogoupushpopupactivity.SogouPushPopupActivityModule
import com.elririx.feed.utils.ClientParamsUtils
import com.elririx.feed.utils.SystemUtils
import com.elririx.feed.utils.TimeUtils
import com.orhanobut.logger.Logger
import javax.inject.Inject

class SogouPushPopupActivity : Activity() {

  @Inject
  lateinit var viewModel: SogouPushPopupViewModel

  val isClosePushPopupOnTouchOutside: Boolean
    get() = ClientParamsUtils.getAdditionParams()?.close_push_popup_on_touch_outside == true

  override fun finish() {
    super.finish()
    // Called after super.finish, so the exit animation is replaced with none.
    overridePendingTransition(0, 0)
  }

  override fun getResources(): Resources {
    return SystemUtils.resetFontScale(super.getResources())
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    overridePendingTransition(0, 0)
    App.instance.appComponent.createSogouPushPopupActivityComponent(SogouPushPopupActivityModule(this)).inject(this)
    val binding: ActivitySogouPushPopupBinding = DataBindingUtil.setContentView(this, R.layout.activity_sogou_push_popup)
    binding.viewModel = viewModel
    Logger.d("点击Push弹窗外区域是否关闭: $isClosePushPopupOnTouchOutside")
    // The getter runs again here and in the event below, so each read queries the client params
    // again.
    setFinishOnTouchOutside(isClosePushPopupOnTouchOutside)
    AnalysisUtils.buildEvent("popup_news")
        .addParam("event", "popup_activity_created")
        .addParam("result", "succeeded")
        .addParam("isFinishOnClickOnOutside", isClosePushPopupOnTouchOutside)
        .dispatch()
    Logger.d("弹窗已创建! ${TimeUtils.formatTime(System.currentTimeMillis())}")
  }

  override fun onPause() {
    AnalysisUtils.onActivityPause(this)
    super.onPause()
  }

  override fun onResume() {
    AnalysisUtils.buildEvent("popup_news")
        .addParam("event", "popup_activity_resumed")
        .dispatch()
    AnalysisUtils.onActivityResume(this)
    super.onResume()
  }

  override fun onDestroy() {
    Logger.d("弹窗已销毁! ${TimeUtils.formatTime(System.currentTimeMillis())}")
    super.onDestroy()
  }

  companion object {
  }
}
