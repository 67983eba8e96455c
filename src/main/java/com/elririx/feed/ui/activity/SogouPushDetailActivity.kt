/*
 * Shows a web detail page for a push item. After injection, initView hides the share button, binds
 * the layout to the view model, then asks the view model to fetch the HTML.
 */
package com.elririx.feed.ui.activity

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import com.fresh.feed.R
import com.jaeger.library.StatusBarUtil
import com.elririx.feed.data.viewmodel.TextSizeChangeModel
import com.elririx.feed.data.viewmodel.sogou.SogouPushDetailViewModel
import com.elririx.feed.databinding.ActivityDetailContainerBinding
import com.elririx.feed.di.sogoupushdetailactivity.SogouPushDetailActivityModule
import javax.inject.Inject

class SogouPushDetailActivity : BaseToolbarActivity() {

  init {
    setToolbarHeight(R.color.webNewsDetailToolbarColor)
  }

  @Inject
  lateinit var viewModel: SogouPushDetailViewModel

  override fun initData() {
    getApp().appComponent.createSogouPushDetailActivityComponent(SogouPushDetailActivityModule(this)).inject(this)
  }

  fun clickTextSizeChangePop(view: View?) {
    // The popup resizes text in the web view reached through viewModel.agentWeb, so it needs the
    // injected view model.
    TextSizeChangeModel(this, viewModel.agentWeb.webCreator.webView).showTextSizeChangePopWindow()
  }

  fun onShareButtonClicked(view: View?) {}

  override fun initView() {
    val binding = DataBindingUtil.setContentView<ActivityDetailContainerBinding>(this, R.layout.activity_detail_container)
    binding.toolbar.shareButton.visibility = View.GONE
    setupToolbar(binding.toolbar.toolbar)
    viewModel.bindTo(binding)
    // Called after bindTo, so the binding is already attached when loading starts.
    viewModel.fetchHtml()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    StatusBarUtil.setLightMode(this)
  }

  companion object {
  }
}
