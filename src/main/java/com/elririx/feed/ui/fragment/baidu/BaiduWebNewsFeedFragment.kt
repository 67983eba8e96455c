/*
 * A lazily loaded fragment that shows a channel through BaiduNewsFeedViewModel, using the same
 * fragment_webvew layout. newInstance puts the channel into the arguments, initialize injects the
 * view model, and createView binds it. Pause, resume and destroy go to the view model's agentWeb
 * web lifecycle, while back presses, auto refresh and the analytics name use the view model
 * directly.
 */
package com.elririx.feed.ui.fragment.baidu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.fresh.feed.R
import com.elririx.feed.App
import com.elririx.feed.data.model.ChannelModel
import com.elririx.feed.data.viewmodel.baidu.BaiduNewsFeedViewModel
import com.elririx.feed.databinding.FragmentWebvewBinding
import com.elririx.feed.di.baiduwebnewsfeedfragment.BaiduWebNewsFeedFragmentModule
import com.elririx.feed.ui.fragment.LazyLoadFragment
import com.orhanobut.logger.Logger
import javax.inject.Inject

class BaiduWebNewsFeedFragment : LazyLoadFragment() {
    @Inject lateinit var viewModel: BaiduNewsFeedViewModel

    companion object {
        fun newInstance(model: ChannelModel?) = BaiduWebNewsFeedFragment().apply {
            model ?: throw IllegalArgumentException("Cannot create FeedFragment by null channel")
            val arguments = model.toBundle()
            this.arguments = arguments
        }
    }

    override fun autoRefresh(delay: Long) {
        // The delay argument is not forwarded.
        viewModel.autoRefresh()
    }

    override fun initialize() {
        // Must run before any member reads viewModel, which stays uninitialized until inject fills
        // it.
        App.instance.appComponent.createBaiduWebNewsFeedFragmentComponent(BaiduWebNewsFeedFragmentModule(this))
                .inject(this)
    }

    override fun isFullScreen():Boolean {
        val metadata = viewModel.model.channel.metadata
        // True only when metadata exists and its keep_in_memory entry equals Boolean true; a null
        // map, a missing entry or a string value all give false.
        return if (metadata != null) metadata["keep_in_memory"] == true else false
    }

    override fun getAnalysisName(): String {
        return viewModel.model.channel.categoryName  + '-' + viewModel.model.channel.title
    }

    override fun onBackPress(): Boolean {
        return viewModel.onBackPress()
    }

    override fun onDestroy() {
        super.onDestroy()

        Logger.d("Destory web life cycle")
        // The safe calls make each lifecycle forward a no-op while agentWeb or its webLifeCycle is
        // null.
        viewModel.agentWeb?.webLifeCycle?.onDestroy()
    }

    override fun onPause() {
        super.onPause()

        Logger.d("onPause: BaiduWebNewsFeedFragment")
        viewModel.agentWeb?.webLifeCycle?.onPause()
    }

    override fun onResume() {
        super.onResume()

        Logger.d("onResume: BaiduWebNewsFeedFragment")
        viewModel.agentWeb?.webLifeCycle?.onResume()

    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): View {
        val binding = DataBindingUtil
                .inflate<FragmentWebvewBinding>(inflater, R.layout.fragment_webvew, container, false)
                .apply {
                    viewModel.bindTo(this)
                    executePendingBindings()
                }

        return binding.root
    }
}
