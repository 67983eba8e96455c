/*
 * Abstract fragment for one category tab, whose work is mostly passed to an injected
 * CategoryViewModel. createFragment picks the multi-channel or single-channel subclass and stores
 * the category name in its arguments. Injection runs in initialize, which BaseFragment calls from
 * onCreate. The fragment is registered on the default EventBus only between onStart and onStop.
 * Events posted while it is stopped are missed, except sticky ones, which arrive on the next
 * registration and are removed once handled.
 */
package com.elririx.feed.ui.fragment

import android.content.res.Configuration
import android.os.Bundle
import com.elririx.feed.App
import com.elririx.feed.common.EventData
import com.elririx.feed.data.viewmodel.CategoryViewModel
import com.elririx.feed.di.categoryfragment.CategoryFragmentModule
import com.orhanobut.logger.Logger
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class CategoryFragment: LazyLoadFragment() {

    companion object {
        fun createFragment(categoryName: String, channelCount: Int): CategoryFragment {
            // A count of 2 or more gives the multi-channel fragment; 1, 0 or a negative count
            // gives the single-channel one.
            val fragment = if (channelCount > 1) MultiChannelCategoryFragment() else SingleChannelCategoryFragment()
            val arg = Bundle()
            // Only the category name goes into the arguments; the channel count is used to pick
            // the type and is not kept.
            arg.putString("category_name", categoryName)
            fragment.arguments = arg
            return fragment
        }
    }

    @Inject lateinit var viewModel: CategoryViewModel

    override fun initialize() {
        // Fills the lateinit viewModel; reading it before onCreate throws.
        App.instance.appComponent.createCategoryFragmentComponent(CategoryFragmentModule(this)).inject(this)
    }

    fun getCurrentChannelIndex(): Int {
        return viewModel.currentChannelIndex
    }

    fun setTabIndex(index: Int) {
        viewModel.setTabIndex(index)
    }


    override fun onBackPress(): Boolean {
        return viewModel.onBackPress()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Returning to portrait tells the view model to drop the fragment it keeps in memory.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            viewModel.removeKeepInMemoryFragment()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.onDestroy()
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onPersonalizedRecommendationChangedEventData(onPersonalizedRecommendationChangedEventData: EventData.OnPersonalizedRecommendationChangedEventData) {
        Logger.d("刷新Feed -> onPersonalizedRecommendationChangedEventData--隐藏或显示相关频道--" + viewModel.model.name)
        viewModel.personalizedRecommendationChangedEventData()
        // Removing the sticky event stops a later onStart registration from delivering it again
        // and repeating the channel update.
        EventBus.getDefault().removeStickyEvent(onPersonalizedRecommendationChangedEventData)
        // 刷新 Feed
        EventBus.getDefault().post(EventData.OnRefreshFeedWhenRecommendationChangedEventData())
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onPersonalizedRecommendationOneOpenClickShowEventData(onPersonalizedRecommendationOneOpenClickShowEventData: EventData.OnPersonalizedRecommendationOneOpenClickShowEventData) {
        Logger.d("onPersonalizedRecommendationOneOpenClickShowEventData--检查是否显示一键开启")
        viewModel.checkPersonalizedRecommendationDialogNeedShow()
        // Removed for the same reason, so the prompt check runs once for each posted event.
        EventBus.getDefault().removeStickyEvent(onPersonalizedRecommendationOneOpenClickShowEventData)
    }

    @Subscribe
    fun onRefreshCurrentTab(event: EventData.OnRefreshTabEventData) {
        val tabName: String? = event.tabTitle

        // Only the fragment whose model name equals the tab title acts: a refresh for "Tech" is
        // ignored by every other category.
        if (tabName == viewModel.model.name) {
            val channel = viewModel.getCurrentChannel()
            // No feed refresh is posted when the view model has no current channel.
            channel?.let {
                EventBus.getDefault().post(EventData.OnRefreshFeedEventData(it))
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun autoRefresh(delayedTimeMils: Long) {
    }

    override fun onStart() {
        super.onStart()
        // Paired with unregister in onStop, so handlers run only while the fragment is started.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * The pair's first value is compared with the category name and the second is the tab index;
     * for ("Sports", 2), only the Sports fragment switches to index 2.
     */
    fun selectTabIfMatched(pair: Pair<String, Int>) {
        if (pair.first != viewModel.model.name) {
            Logger.d(viewModel.model.name + " is not match to " + pair.first)
            return
        }

        setTabIndex(pair.second)
    }

    override fun trackVisibility(visible: Boolean) {

    }
}
