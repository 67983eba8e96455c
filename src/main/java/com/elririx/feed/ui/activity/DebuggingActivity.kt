/*
 * Debugging screen whose view model comes from a subcomponent of the application's component.
 * initData injects the view model, and initView then inflates the layout and binds it.
 */
package com.elririx.feed.ui.activity

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import com.fresh.feed.R
import com.elririx.feed.data.viewmodel.DebuggingViewModel
import com.elririx.feed.databinding.ActivityDebuggingBinding
import com.elririx.feed.di.debuggingactivity.DebuggingActivityModule

import javax.inject.Inject

class DebuggingActivity : BaseActivity() {

    @Inject lateinit var viewModel: DebuggingViewModel
    lateinit var binding: ActivityDebuggingBinding

    override fun initData() {
        // Injection must finish here, because viewModel is lateinit and initView reads it right
        // after.
        getApp().appComponent
                .createDebuggingActivityComponent(DebuggingActivityModule(this))
                .inject(this)
    }

    override fun initView() {
        binding = DataBindingUtil.setContentView<ViewDataBinding>(this, R.layout.activity_debugging) as
                ActivityDebuggingBinding
        viewModel.bindTo(binding)
    }
}
