/*
 * A lazily loaded fragment that shows a channel's page through WebViewViewModel. newInstance
 * stores the channel in the arguments, initialize injects the view model, and createView binds the
 * view model to the inflated layout. Back presses, the analytics name, auto refresh, and pause,
 * resume and destroy are all handed to that view model.
 */
package com.elririx.feed.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.fresh.feed.R
import com.elririx.feed.App
import com.elririx.feed.data.model.ChannelModel
import com.elririx.feed.data.viewmodel.WebViewViewModel
import com.elririx.feed.databinding.FragmentWebvewBinding
import com.elririx.feed.di.webviewfragment.WebViewFragmentModule
import javax.inject.Inject

class WebViewFragment : LazyLoadFragment() {
    /**
     * Filled by initialize; reading it before then throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var viewModel: WebViewViewModel

    override fun createView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): View {
        // attachToRoot is false, so the container adds the view rather than this call, and
        // executePendingBindings applies the bindings before the root is returned.
        val binding = DataBindingUtil
            .inflate<FragmentWebvewBinding>(inflater, R.layout.fragment_webvew, container, false)
            .apply {
                viewModel.bindTo(this)
                executePendingBindings()
            }
        return binding.root
    }

    override fun initialize() {
        App.instance.appComponent.createWebViewFragmentComponent(WebViewFragmentModule(this))
            .inject(this)
    }

    override fun getAnalysisName(): String {
        // Joins category and title with a dash; for example, Sports and Local give Sports-Local.
        return viewModel.model.channel.categoryName + '-' + viewModel.model.channel.title
    }

    override fun onBackPress(): Boolean {
        return viewModel.onBackPress()
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        viewModel.onPause()
    }

    override fun onResume() {
        super.onResume()
        viewModel.onResume()
    }

    override fun autoRefresh(delay: Long) {
        // The delay argument is not forwarded.
        viewModel.autoRefresh()
    }

    companion object {
        fun newInstance(model: ChannelModel?) = WebViewFragment().apply {
            // A null channel throws here, before any arguments are set.
            model ?: throw IllegalArgumentException("Cannot create FeedFragment by null channel")
            arguments = model.toBundle()
        }
    }
}
