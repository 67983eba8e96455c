/*
 * Displays a page opened from a URL in the detail container, with a light status bar. initView
 * binds the injected view model, and lifecycle, touch and text-size events are forwarded to it.
 * createIntent adds the url and title extras with FLAG_ACTIVITY_NEW_TASK, so the activity can be
 * started from a non-activity context.
 */
package com.elririx.feed.ui.activity

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.view.MotionEvent
import android.view.View
import androidx.databinding.DataBindingUtil
import com.fresh.feed.R
import com.jaeger.library.StatusBarUtil
import com.elririx.feed.data.viewmodel.UrlDetailViewModel
import com.elririx.feed.databinding.ActivityDetailContainerBinding
import com.elririx.feed.di.urldetailactivity.UrlDetailActivityModule
import com.elririx.feed.utils.StatusBarUtils
import javax.inject.Inject

class UrlDetailActivity : BaseToolbarActivity() {

  init {
    setToolbarHeight(R.color.webNewsDetailToolbarColor)
  }

  @Inject lateinit var viewModel: UrlDetailViewModel

  fun clickTextSizeChangePop(view: View?) {
    viewModel.clickTextSizeChangePop()
  }

  override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
    // Runs before normal dispatch on every touch, so any touch hides the help button. The event
    // still goes to super, which decides the result.
    viewModel.hideAndNeverShowHelpButton()
    return super.dispatchTouchEvent(event)
  }

  fun onShareButtonClicked(view: View?) {}

  override fun initData() {
    getApp().appComponent.createUrlDetailActivityComponent(UrlDetailActivityModule(this)).inject(this)
  }

  override fun initView() {
    StatusBarUtil.setLightMode(this)
    StatusBarUtils.setLightStatusBar(true, this)
    val binding = DataBindingUtil.setContentView<ActivityDetailContainerBinding>(this, R.layout.activity_detail_container)
    binding.toolbar.shareButton.visibility = View.GONE
    setupToolbar(binding.toolbar.toolbar)
    viewModel.bindTo(binding)
  }

  override fun onConfigurationChanged(newConfig: Configuration) {
    super.onConfigurationChanged(newConfig)
    // Translucency and light status bar styling are applied again on each configuration change,
    // matching the light styling set in initView.
    StatusBarUtil.setTranslucentForImageView(this, 0, null)
    StatusBarUtil.setLightMode(this)
    StatusBarUtils.setLightStatusBar(true, this)
  }

  override fun onDestroy() {
    viewModel.onDestroy()
    super.onDestroy()
  }

  override fun onPause() {
    viewModel.onPause()
    super.onPause()
  }

  override fun onResume() {
    viewModel.onResume()
    super.onResume()
  }

  companion object {

    fun createIntent(context: Context, url: String, title: String): Intent {
      // The extras use the keys "url" and "title", and any reader of this intent must use the same
      // keys.
      return Intent(context, UrlDetailActivity::class.java).putExtra("url", url).putExtra("title", title).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
  }
}
