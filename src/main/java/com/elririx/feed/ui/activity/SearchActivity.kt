/*
 * Hosts the search screen: the injected SearchViewModel is bound to the layout, and back presses
 * and pause, resume and destroy events go to it before the base activity handles them.
 */
package com.elririx.feed.ui.activity

import android.content.Context
import android.content.Intent
import androidx.databinding.DataBindingUtil
import com.fresh.feed.R
import com.elririx.feed.data.viewmodel.SearchViewModel
import com.elririx.feed.databinding.ActivitySearchBinding
import com.elririx.feed.di.searchactivity.SearchModule
import javax.inject.Inject

class SearchActivity : BaseToolbarActivity() {

  init {
    setToolbarHeight(R.color.webNewsDetailToolbarColor)
  }

  @Inject lateinit var viewModel: SearchViewModel

  override fun initData() {
    // Builds the search subcomponent around this activity and fills viewModel. initView reads
    // viewModel, so this injection must run first or the lateinit access throws.
    getApp().appComponent.createSearchActivityComponent(SearchModule(this)).inject(this)
  }

  override fun initView() {
    val binding = DataBindingUtil.setContentView<ActivitySearchBinding>(this, R.layout.activity_search)
    viewModel.bindTo(binding)
    setupToolbar(binding.toolbar)
  }

  public override fun onBackPressed() {
    // A true result means the view model consumed the back press, so the activity stays open.
    if (viewModel.onBackPressed()) {
      return
    }
    super.onBackPressed()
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
    fun createIntent(context: Context): Intent {
      return Intent(context, SearchActivity::class.java)
    }
  }
}
