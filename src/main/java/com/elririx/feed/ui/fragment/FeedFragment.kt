/*
 * Shows one news channel's feed as a lazily loaded fragment, picking a list or view-pager layout
 * from its injected FeedViewModel and binding that view model to the inflated layout. The channel
 * travels in the fragment arguments, and initialize injects the view model that every later method
 * reads. Refreshes come from the lazy-load hook autoRefresh, whose path depends on the configured
 * news provider, and from EventBus events, subscribed from onCreate to onDestroy. Each
 * event-driven refresh first releases all playing videos.
 */
package com.elririx.feed.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.fresh.feed.R
import com.elririx.feed.App
import com.elririx.feed.common.EventData
import com.elririx.feed.data.model.ChannelModel
import com.elririx.feed.data.viewmodel.feedviewmodel.FeedViewModel
import com.elririx.feed.data.viewmodel.feedviewmodel.ViewPagerFeedViewModel
import com.elririx.feed.di.feedfragment.FeedFragmentModule
import com.elririx.feed.utils.ClientParamsUtils
import com.elririx.mediaplayersupport.MediaPlayerUtils
import com.orhanobut.logger.Logger
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class FeedFragment : LazyLoadFragment() {
    companion object {
        fun newInstance(model: ChannelModel?): FeedFragment {
            // A null channel fails fast with IllegalArgumentException; otherwise the channel is
            // stored as arguments, which Android keeps when it recreates the fragment.
            require(model != null) { "Cannot create FeedFragment by null channel" }
            val fragment = FeedFragment()
            fragment.arguments = model.toBundle()
            return fragment
        }
    }

    @Inject
    lateinit var viewModel: FeedViewModel

    override fun initialize() {
        val module = FeedFragmentModule(this)
        val component = App.instance.appComponent.createFeedFragmentComponent(module)
        // Fills the lateinit viewModel; reading it before this injection throws
        // UninitializedPropertyAccessException.
        component.inject(this)
    }

    override fun isFullScreen(): Boolean {
        val metadata = viewModel.model.channel.metadata
        // True only when the metadata maps the key to Boolean true; missing metadata, a missing
        // key or any other value yields false.
        return metadata?.get("keep_in_memory") == true
    }

    override fun getAnalysisName(): String {
        return "${viewModel.model.channel.categoryName}-${viewModel.model.channel.title}"
    }

    lateinit var binding: ViewDataBinding

    @LayoutRes
    fun getLayoutId(): Int =
            if (viewModel.isViewPagerStyle) R.layout.fragment_view_pager_list else R.layout.fragment_news_list

    override fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        // Pending bindings are flushed right away so the returned root already shows the view
        // model's state.
        viewModel.bindTo(binding)
        binding.executePendingBindings()

        if (viewModel is ViewPagerFeedViewModel) {
            Logger.d("ViewPagerFeedViewModel load delay is 0L")
            // With a delay of 0, autoRefreshIfReady in LazyLoadFragment passes 0 instead of the
            // 500 ms default.
            setLoadDelay(0L)
        }

        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun onRefreshFeed(eventData: EventData.OnRefreshFeedEventData) {
        // Only the fragment whose title and category both match the event's channel refreshes, so
        // other open feeds ignore it.
        if (viewModel.channelTitle == eventData.channelModel.title &&
                viewModel.categoryName == eventData.channelModel.categoryName) {
            Logger.d("刷新Feed -> onRefreshFeed ${viewModel.categoryName} - ${viewModel.channelTitle}")
            MediaPlayerUtils.releaseAllVideos()
            viewModel.autoRefresh(50L, true)
        }
    }

    @Subscribe
    fun onRefreshFeedWhenRecommendationChangedEventData(eventData: EventData.OnRefreshFeedWhenRecommendationChangedEventData) {
        Logger.d("刷新Feed -> onPersonalizedRecommendationChangedEventData ${viewModel.categoryName} - ${viewModel.channelTitle}")
        MediaPlayerUtils.releaseAllVideos()
        // Unlike onRefreshFeed, there is no channel filter here, so every registered feed fragment
        // refreshes.
        viewModel.autoRefresh(50L, true)
    }

    @Subscribe
    fun onRefreshNewsListIfEmpty(eventData: EventData.OnRefreshFeedIfEmptyEventData) {
        // Reads the category and the event's payload, then always throws
        viewModel.categoryName
        eventData.title
        throw NullPointerException()
    }

    override fun onResume() {
        super.onResume()
        // super.onResume runs first and may already have started a lazy autoRefresh before the
        // adapter is redrawn.
        viewModel.adapter.notifyDataSetChanged()
        viewModel.statusFaildThenLoadMore()
    }

    override fun onStart() {
        super.onStart()
        viewModel.checkPersonalizedRecommendationDialogNeedShow()
    }

    override fun autoRefresh(delay: Long) {
        Logger.d("刷新Feed -> autoRefresh ${viewModel.categoryName} - ${viewModel.channelTitle} after: $delay Ms")
        when (ClientParamsUtils.getNewsProvider()) {
            // These two providers call refreshIfEmpty instead of autoRefresh, both with the
            // lazy-load delay.
            ClientParamsUtils.NewsProvider.MYTTV2, ClientParamsUtils.NewsProvider.DOPAM -> {
                viewModel.refreshIfEmpty(delay)
            }
            else -> {
                viewModel.autoRefresh(delay)
            }
        }
    }
}
