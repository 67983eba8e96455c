/*
 * Drives one category screen by binding either a multi-channel layout (tab strip plus view pager)
 * or a single-channel layout to the category model, and creating one fragment per channel
 * according to its channel type and the news provider. Each created fragment is kept in
 * cachedFragments under its position. The pager adapter reads and clears that map, and back press,
 * the recommendation dialog check and removeKeepInMemoryFragment consult it. Tab clicks, page
 * selections and the startup channel all lead into activateChannelTab, which moves the active tab
 * state, records tab history and dispatches an analytics event. bindTo must run before any method
 * that reads binding, since that field is lateinit.
 */
package com.elririx.feed.data.viewmodel

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.fresh.feed.R
import com.elririx.feed.common.C
import com.elririx.feed.common.EventData.OnEnterDebuggingActivityEventData
import com.elririx.feed.common.EventData.OnRefreshFeedEventData
import com.elririx.feed.component.MyAppPreferences
import com.elririx.feed.component.PrivacyPreferences
import com.elririx.feed.component.analysis.AnalysisUtils
import com.elririx.feed.data.model.CategoryModel
import com.elririx.feed.data.model.ChannelModel
import com.elririx.feed.databinding.FragmentMultiChannelViewBinding
import com.elririx.feed.databinding.FragmentSingleChannelViewBinding
import com.elririx.feed.databinding.WidgetChannelTabBarItemBinding
import com.elririx.feed.ui.activity.SettingsActivity
import com.elririx.feed.ui.fragment.BaseFragment
import com.elririx.feed.ui.fragment.CategoryFragment
import com.elririx.feed.ui.fragment.FeedFragment
import com.elririx.feed.ui.fragment.ImageViewFragment
import com.elririx.feed.ui.fragment.LazyLoadFragment
import com.elririx.feed.ui.fragment.MiniProgramFragment
import com.elririx.feed.ui.fragment.WebViewFragment
import com.elririx.feed.ui.fragment.baidu.BaiduWebNewsFeedFragment
import com.elririx.feed.ui.view.ChannelTabBarItem
import com.elririx.feed.utils.ChannelTabHistoryUtils
import com.elririx.feed.utils.ClientParamsUtils
import com.elririx.feed.utils.ClientParamsUtils.NewsProvider
import com.elririx.feed.utils.DistributionChannelUtils
import com.elririx.feed.utils.SearchUtils
import com.elririx.feed.utils.SwipUtils
import com.elririx.feed.draralio.DraraLioUtils
import com.elririx.mediaplayersupport.MediaPlayerUtils
import com.ogaclejapan.smarttablayout.SmartTabLayout
import com.orhanobut.logger.Logger
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.Arrays
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus

/**
 * Also acts as the SmartTabLayout tab provider, so every tab view in the strip is built by
 * createTabView below.
 */
class CategoryViewModel(var fragment: CategoryFragment, var model: CategoryModel): BaseViewModel(), SmartTabLayout.TabProvider {
    companion object {
        /**
         * Tag under which bindTo adds the only fragment when the single-channel layout is used.
         */
        const val SINGLE_FRAGMENT_TAG = "NEWS_FEED_FRAGMENT"

        /**
         * Built once when the companion is initialised: one provider tag, one distribution-channel
         * tag and an environment tag that is "dev" for dev builds or builds without a channel and
         * "prod" otherwise.
         */
        val PUSH_TAGS = listOf("NEWS_PROVIDER:${ClientParamsUtils.getProviderCode()}", "DIST-CHANNEL:${DistributionChannelUtils.distributionChannel}",
            "ENVIRONMENT:${if (DistributionChannelUtils.isDevBuild() || DistributionChannelUtils.isNoChannel()) "dev" else "prod"}")
    }

    /**
     * Set by bindTo. Most methods cast it to FragmentMultiChannelViewBinding, so they only work
     * after bindTo received the multi-channel layout.
     */
    private lateinit var binding: ViewDataBinding

    /**
     * Read once when the view model is built; it is null when no setting button is configured.
     */
    val feedBackIconUrl = ClientParamsUtils.getSettingButton()?.icon_url
    /**
     * Zero means no tab has been activated yet, which makes the first activation report a duration
     * of 0.
     */
    private var tabActivatedTime = 0L
    /**
     * Position of the tab last activated; activateChannelTab reads it to find the tab to
     * deactivate before it overwrites it.
     */
    var currentChannelIndex = 0
        private set

    private val layoutInflater by lazy { LayoutInflater.from(fragment.context) }

    /**
     * Most recent tab-click positions, trimmed from the front so it never holds more entries than
     * the sequence in C.debugSequence.
     */
    private val channelClickedHistory = arrayListOf<Int>()
    /**
     * Position to fragment. Entries are added by createFeedFragment and dropped by destroyItem or
     * removeKeepInMemoryFragment.
     */
    private val cachedFragments = hashMapOf<Int, LazyLoadFragment>()

    private val compositeDisposable = CompositeDisposable()

    inner class ViewPagerAdapter(fm: FragmentManager, behavior: Int): FragmentStatePagerAdapter(fm, behavior) {
        override fun getPageTitle(position: Int): CharSequence {
            return model.channels[position].title
        }
        override fun getCount(): Int {
            return model.channels.size
        }
        override fun getItem(position: Int): Fragment {
            // A cached fragment is reused as it is; otherwise createFeedFragment builds one and
            // also stores it in the cache.
            return if (cachedFragments[position] != null) {
                Logger.d("getItem: FeedFragment $position from cachedFragments[position]")
                cachedFragments[position]!! as Fragment
            } else {
                Logger.d("getItem: FeedFragment $position from createFeedFragment")
                createFeedFragment(position)
            }
        }

        // WebView pages and full-screen pages are never torn down here, so they stay attached and
        // remain in cachedFragments; every other page is destroyed and removed, so the next
        // getItem for it builds a new fragment.
        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            if (obj is WebViewFragment) {
                return
            }

            if (obj is BaseFragment && obj.isFullScreen()) {
                return
            }

            super.destroyItem(container, position, obj)
            cachedFragments.remove(position)
            Logger.d("destroyItem: $position done!")
        }
        // Skips both exceptions in destroyItem and leaves the cache alone; the caller must remove
        // the entry itself.
        fun destroyItemWhenOnConfigurationChanged(container: ViewGroup, position: Int, obj: Any) {
            super.destroyItem(container, position, obj)
            Logger.d("destroyItemWhenOnConfigurationChanged: $position done!")
        }
    }

    /**
     * With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page reaches the resumed state.
     */
    val adapter by lazy {
        ViewPagerAdapter(fragment.childFragmentManager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT)
    }

    /**
     * Chooses the fragment class from the channel type and, for normal channels, from the
     * "redirect" metadata entry and the news provider. An unknown channel type throws
     * IllegalStateException.
     */
    private fun createFeedFragment(position: Int): BaseFragment {
        val channelModel = model.channels[position]
        val feedFragment : LazyLoadFragment = when (channelModel.channelType) {
            ChannelModel.ChannelType.NORMAL -> when(channelModel.metadata?.get("redirect") ) {
                "baidu" -> BaiduWebNewsFeedFragment.newInstance(channelModel)
                "draralio" -> {
                    // DraraLio is initialised before its fragment is created. The step is skipped
                    // when the fragment has no activity or application.
                    fragment.activity?.let {
                        it.application?.let { application ->
                            DraraLioUtils.initDraraLio(application)
                        }
                    }
                    DraraLioUtils.createFragment(channelModel)
                }
                else ->
                    if (ClientParamsUtils.getNewsProvider() == NewsProvider.BAIDU && channelModel.metadata?.get("redirect") == null) {
                        BaiduWebNewsFeedFragment.newInstance(channelModel)
                    } else {
                        FeedFragment.newInstance(channelModel)
                    }
            }
            ChannelModel.ChannelType.EXTRA_WEBVIEW -> WebViewFragment.newInstance(channelModel)
            ChannelModel.ChannelType.EXTRA_IMAGEVIEW -> ImageViewFragment.newInstance(channelModel)
            ChannelModel.ChannelType.EXTRA_MINIPROGRAM -> MiniProgramFragment.newInstance(channelModel)
            else -> throw IllegalStateException("Extra channel type: ${channelModel.channelType} is not support")
        }
        // Storing the new fragment here, replacing any earlier entry, is what lets getItem,
        // onBackPress and the dialog check find it.
        cachedFragments[position] = feedFragment
        return feedFragment
    }

    /**
     * Scans upward from index, including index itself, for the first visible tab. Example: five
     * tabs, tabs 2 and 3 gone, index 2 gives 4. If none is visible, the last position is returned.
     */
    private fun findChannelTabShowAfter(index: Int): Int {
        with(binding as FragmentMultiChannelViewBinding) {
            val count = model.channels.count()
            (index until count).forEach {
                if (tabLayout.getTabAt(it).visibility == View.VISIBLE) {
                    return it
                }
            }
            return count - 1
        }
    }

    /**
     * Scans downward from index, including index itself; falls back to 0 when no tab in range is
     * visible.
     */
    private fun findChannelTabShowBefore(index: Int): Int {
        with(binding as FragmentMultiChannelViewBinding) {
            (index downTo 0).forEach {
                if (tabLayout.getTabAt(it).visibility == View.VISIBLE) {
                    return it
                }
            }
            return 0
        }
    }

    /**
     * A hidden tab is never activated. The pager is moved to the nearest visible tab instead:
     * downward when the current index is at or above index, upward otherwise. That page change
     * comes back here through onPageSelected.
     */
    private fun activateChannelTab(index: Int) {
        val binding = binding as FragmentMultiChannelViewBinding
        if (binding.tabLayout.getTabAt(index).visibility == View.GONE) {
            if (currentChannelIndex >= index) {
                binding.channelViewPager.currentItem = findChannelTabShowBefore(index)
            } else {
                binding.channelViewPager.currentItem = findChannelTabShowAfter(index)
            }
            return
        }

        // The previous tab is found through currentChannelIndex, so it must be deactivated before
        // the index is overwritten.
        val previousTabItem =
            binding.tabLayout.getTabAt(currentChannelIndex) as ChannelTabBarItem
        val previousTabItemVM = previousTabItem.viewModel
        previousTabItemVM?.onDeactivated()
        currentChannelIndex = index
        val currentTabItem =
            binding.tabLayout.getTabAt(currentChannelIndex) as ChannelTabBarItem
        val currentTabItemVM = currentTabItem.viewModel
        currentTabItemVM?.onActivated()
        // Records the pair of category name and tab index as the current tab.
        ChannelTabHistoryUtils.setCurrentTab(Pair(model.name, index))


        // Duration is the time in milliseconds since the previous activation. For example,
        // activations at 1000 and 4000 report 3000.
        val now = System.currentTimeMillis()
        val duration = if (tabActivatedTime != 0L) now - tabActivatedTime else 0
        tabActivatedTime = now

        AnalysisUtils
            .buildEvent("activate_channel")
            .addParamIfNotNull("previous", previousTabItemVM?.getTitle())
            .addParamIfNotNull("current", currentTabItemVM?.getTitle())
            .addParam("duration", duration)
            .dispatch()

        // Runs after the index update so that the check targets the newly current channel's cached
        // fragment.
        checkPersonalizedRecommendationDialogNeedShow()
    }

    /**
     * Check can show or not
     *
     * @return TRUE, required not show, use re focus what show
     */
    private fun checkChannelTabCanShow(index: Int): Boolean {
        // Returns true after moving the pager away from a hidden tab, telling onPageSelected to
        // stop. The comparison is strict here, so when index equals currentChannelIndex the search
        // goes upward.
        val binding = binding as FragmentMultiChannelViewBinding
        if (binding.tabLayout.getTabAt(index).visibility == View.GONE) {
            if (currentChannelIndex > index) {
                binding.channelViewPager.currentItem = findChannelTabShowBefore(index)
            } else {
                binding.channelViewPager.currentItem = findChannelTabShowAfter(index)
            }
            return true
        }
        return false
    }


    /**
     * Always refreshes the title. Visibility changes only for channels whose metadata flag
     * hide_if_recommender_disabled is true: the tab is shown when personalized recommendation is
     * on and set to GONE otherwise. It needs the fragment to be attached to an activity.
     */
    private fun personalizedRecommendationChangedCheck(viewModel: ChannelTabItemViewModel, channelTabItemView: View) {
        viewModel.notifyTitleChange()
        viewModel.model.metadata?.get("hide_if_recommender_disabled")?.let { it ->
            if (it as Boolean) {
                if (PrivacyPreferences(fragment.activity!!).getPersonalizedRecommendation()) {
                    channelTabItemView.visibility = View.VISIBLE
                } else {
                    channelTabItemView.visibility = View.GONE
                }
            }
        }
    }

    fun bindTo(binding: ViewDataBinding) {
        // Assigned first, because createTabView reads the pager through this field while the tab
        // strip is being built.
        this.binding = binding
        if (binding is FragmentMultiChannelViewBinding) {
            binding.setViewModel(this)
            // Tab views are built from createTabView when setViewPager runs further down.
            binding.tabLayout.setCustomTabView(this)
            binding.tabLayout.setOnTabClickListener(object: SmartTabLayout.OnTabClickListener {
                override fun onTabClicked(position: Int) {
                    val title = model.channels[position].title

                    // Clicking the tab already shown posts a refresh for its channel and activates
                    // it again. For any other tab, activation comes through onPageSelected.
                    if (position == binding.channelViewPager.currentItem) {
                        EventBus.getDefault().post(OnRefreshFeedEventData(model.channels[position]))
                        activateChannelTab(position)
                    }

                    channelClickedHistory.add(position)

                    // 只保留跟 C.debugSequence 序列一样的长度
                    while (channelClickedHistory.size > C.debugSequence.sequence.size) {
                        channelClickedHistory.removeAt(0)
                    }

                    // The history is not cleared after a match, so one more matching click can
                    // post the event again.
                    if (Arrays.equals(channelClickedHistory.toIntArray(), C.debugSequence.sequence)) {
                        EventBus.getDefault().post(OnEnterDebuggingActivityEventData())
                    }
                }
            })

            binding.channelViewPager.adapter = adapter
            binding.channelViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {

                }

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                }

                // A hidden page only triggers a redirect. A shown page is activated, all videos
                // are released, and selecting a channel that reports isBeautyChannel dispatches an
                // extra event.
                override fun onPageSelected(position: Int) {
                    if (checkChannelTabCanShow(position)) {
                        return
                    }

                    activateChannelTab(position)

                    MediaPlayerUtils.releaseAllVideos()

                    model.channels.getOrNull(position)?.let { channelModel ->
                        if (channelModel.isBeautyChannel()) {
                            AnalysisUtils.buildEvent("enter_beauty_channel").addParam("title", model.channels[position].title).dispatch()
                        }
                    }
                }
            })
            // Set from the pager before any activation, so that the first activateChannelTab
            // deactivates the tab actually shown.
            currentChannelIndex = binding.channelViewPager.currentItem

            binding.tabLayout.setViewPager(binding.channelViewPager)

            // Throws IllegalStateException when the client params hold no category with this
            // model's name.
            checkNotNull(ClientParamsUtils.findCategory(model.name))
            val index = getStartupChannelIndex()
            // setCurrentItem for a non-zero page fires onPageSelected, which activates the tab.
            // After 1 ms, the tab strip's horizontal scroll is set back to 0 on the main thread.
            if (index > 0) {
                binding.channelViewPager.setCurrentItem(index, false)

                Observable.timer(1, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        binding.tabLayout.scrollX = 0
                    }
            } else {
                // At index 0 the pager stays on its page and reports no selection, so the tab is
                // activated here.
                activateChannelTab(index)
            }
        } else if (binding is FragmentSingleChannelViewBinding) {
            // Only channel 0 gets a fragment. executePendingTransactions makes it attached when
            // bindTo returns, and commitAllowingStateLoss does not throw if the state was already
            // saved.
            binding.setViewModel(this)
            val transaction = fragment.childFragmentManager.beginTransaction()
            transaction.add(R.id.view_container, createFeedFragment(0), SINGLE_FRAGMENT_TAG)
            transaction.commitAllowingStateLoss()
            fragment.childFragmentManager.executePendingTransactions()
        }
    }

    /**
     * Does nothing when the current channel has no cached fragment or when that fragment is not a
     * FeedFragment.
     */
    fun checkPersonalizedRecommendationDialogNeedShow() {
        cachedFragments[currentChannelIndex]?.let {
            if (it is FeedFragment) {
                (cachedFragments[currentChannelIndex] as FeedFragment).viewModel.checkPersonalizedRecommendationDialogNeedShow()
            }
        }
    }

    /**
     * The button shows only on the last tab and, when a setting button is configured, only if it
     * is enabled. Example: last tab with enable false gives true, so it is hidden.
     */
    fun isHideFeedBackImgBtn(): Boolean {
        val settingBtnModel = ClientParamsUtils.getSettingButton()
        return if (settingBtnModel != null) {
            !model.isLastTab() || !settingBtnModel.enable
        } else {
            !model.isLastTab()
        }
    }

    val statusBarBgColor get() = model.getStatusBarBgColor()

    fun isHideToolbar() = model.isHideToolbar()

    fun isShowSearchBtn(): Boolean {
        // Each call also stores whether search is allowed in the preferences, whatever the tab.
        MyAppPreferences(fragment.requireContext()).setStartWithSearchView(SearchUtils.isSearchAllowed())
        return model.isFirstTab() && SearchUtils.isSearchAllowed()
    }

    fun isHideStatusBar() = model.isHideStatusBar()

    /**
     * Called once per position while the strip is built. The tab is marked active when it matches
     * the pager's current page, and its visibility is set immediately. The root must be a
     * ChannelTabBarItem, because activateChannelTab and personalizedRecommendationChangedEventData
     * later read the view model from it.
     */
    override fun createTabView(container: ViewGroup?, position: Int, adapter: PagerAdapter?): View {
        val itemBinding = DataBindingUtil.inflate<WidgetChannelTabBarItemBinding>(
            layoutInflater,
            R.layout.widget_channel_tab_bar_item,
            container,
            false
        )

        val isActive = position == (binding as FragmentMultiChannelViewBinding).channelViewPager.currentItem
        val itemViewModel = ChannelTabItemViewModel(fragment.context!!, model.channels[position], isActive)
        itemBinding.viewModel = itemViewModel
        itemBinding.root.let {
            personalizedRecommendationChangedCheck(itemViewModel, it)
        }

        (itemBinding.root as ChannelTabBarItem).viewModel = itemBinding.viewModel
        return itemBinding.root
    }

    /**
     * Drops cached full-screen FeedFragments that are not the current page. The special destroy
     * path is needed because destroyItem refuses full-screen pages. Removal goes through the
     * iterator so the map is not modified during iteration.
     */
    fun removeKeepInMemoryFragment() {
        if (binding is FragmentMultiChannelViewBinding) {
            val binding = binding as FragmentMultiChannelViewBinding
            val iterator = cachedFragments.iterator()
            while (iterator.hasNext()) {
                val itemData = iterator.next()

                if (itemData.value.isFullScreen()) {
                    if (binding.channelViewPager.currentItem != itemData.key) {
                        if (itemData.value is FeedFragment) {
                            adapter.destroyItemWhenOnConfigurationChanged(binding.channelViewPager, itemData.key, itemData.value)
                            iterator.remove()
                        }
                    }
                }
            }
        }
    }

    fun onDestroy() {
        compositeDisposable.dispose()
    }

    /**
     * Reapplies title and visibility on every tab after the preference changes. Under the DOPAM
     * provider, the pager also returns to the first channel.
     */
    fun personalizedRecommendationChangedEventData() {
        if (binding is FragmentMultiChannelViewBinding) {
            val binding = binding as FragmentMultiChannelViewBinding
            (0 until model.channels.size).forEach { position ->
                val channelTabItemView = binding.tabLayout.getTabAt(position) as ChannelTabBarItem
                val viewModel = channelTabItemView.viewModel
                if (viewModel != null) {
                    personalizedRecommendationChangedCheck(viewModel, channelTabItemView)
                }
            }

            if (ClientParamsUtils.getNewsProvider() == NewsProvider.DOPAM) {
                binding.channelViewPager.currentItem = 0
            }
        }
    }

    /**
     * Multi-channel mode follows the pager's page. Single-channel mode returns the first channel,
     * and first() throws NoSuchElementException on an empty list.
     */
    fun getCurrentChannel(): ChannelModel? {
        return if (isMultiChannel()) {
            model.channels[(binding as FragmentMultiChannelViewBinding).channelViewPager.currentItem]
        } else {
            model.channels.first()
        }
    }

    /**
     * True only in single-channel mode, and only when that channel reports the view-pager style.
     */
    fun isViewPagerStyle(): Boolean {
        return !isMultiChannel() && (getCurrentChannel()?.isViewPagerStyle() ?: false)
    }

    /**
     * Delegates to the current page's cached fragment; returns false when none is cached.
     */
    fun onBackPress(): Boolean {
        val currentTabIndex = if (isMultiChannel()) {
            (binding as FragmentMultiChannelViewBinding).channelViewPager.currentItem
        } else {
            0
        }

        return cachedFragments[currentTabIndex]?.onBackPress() ?: false
    }

    fun goToSettingsActivity(view: View) {
        fragment.activity?.let {
            SwipUtils.startActivityWithTransition(it, SettingsActivity.createIntent(it))
        }
    }

    /**
     * Decided by channel count, not by which binding was passed to bindTo.
     */
    private fun isMultiChannel() = model.channels.size > 1

    /**
     * Setting the page fires onPageSelected, which does the activation. With the single-channel
     * binding the call does nothing.
     */
    fun setTabIndex(index: Int) {
        if (currentChannelIndex == index) {
            return
        }

        if (binding is FragmentMultiChannelViewBinding) {
            val binding = binding as FragmentMultiChannelViewBinding
            binding.channelViewPager.currentItem = index
        }
    }

    /**
     * A negative index from the model means nothing was enabled. Otherwise the adapter is
     * refreshed, setViewPager rebuilds every tab through createTabView, and the new channel is
     * selected.
     */
    fun enableExtraChannel(channelName: String) {
        if (binding is FragmentMultiChannelViewBinding) {
            val index = model.enableExtraChannel(channelName)
            if (index >= 0) {
                adapter?.run {
                    notifyDataSetChanged()
                    val binding = binding as FragmentMultiChannelViewBinding
                    binding.tabLayout.setViewPager(binding.channelViewPager)
                    binding.channelViewPager.currentItem = index
                }
            }
        }
    }

    /**
     * Returns 0 unless a startup channel names this category and its launch limit still holds. A
     * limit of 0 means no limit. Example: a limit of 3 with 4 runs gives 0. A title that is not
     * found gives -1, which coerceAtLeast turns into 0.
     */
    private fun getStartupChannelIndex(): Int {
        val startupChannel = ClientParamsUtils.getStartupChannel()
        if (startupChannel != null) {
            if (startupChannel.category != model.name) {
                return 0
            }

            if (startupChannel.valid_for_launch_times != 0 && MyAppPreferences(fragment.context!!).getRunningTimes() > startupChannel.valid_for_launch_times) {
                return 0
            }

            val index = model.channels.indexOfFirst { channel ->
                channel.title == startupChannel.channel
            }
            return 0.coerceAtLeast(index)
        } else {
            return 0
        }
    }

}
