/*
 * Connects a ViewPager and a SmartTabLayout to the categories held by MainModel. bindTo must run
 * before anything else here: it stores the pager, initialises the model, installs an adapter that
 * builds one CategoryFragment per category and records each page's fragment by position, builds a
 * tab view per category, and registers click and page-change listeners. A page change highlights
 * the matching tab, stops videos and fires the one-shot listener. currentTab, currentFragment and
 * selectTab all go through the pager stored by bindTo.
 */
package com.elririx.feed.data.viewmodel

import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.fresh.feed.R
import com.elririx.feed.common.EventData
import com.elririx.feed.data.model.MainModel
import com.elririx.feed.databinding.WidgetCategoryTabBarItemBinding
import com.elririx.feed.ui.activity.MainActivity
import com.elririx.feed.ui.fragment.CategoryFragment
import com.elririx.feed.ui.view.CategoryTabBarItem
import com.elririx.feed.utils.ClientParamsUtils
import com.elririx.mediaplayersupport.MediaPlayerUtils
import com.ogaclejapan.smarttablayout.SmartTabLayout
import org.greenrobot.eventbus.EventBus

/**
 * The home screen's bottom category tabs: one CategoryFragment per category of the client params,
 * a CategoryTabBarItem per tab; clicking the current tab again asks its feed to refresh when its category
 * says click_to_refresh.
 */
class MainViewModel(val activity: MainActivity, val model: MainModel) : BaseViewModel() {

    /**
     * Callback run from onPageSelected; it is registered through
     * setDisposableOnTabChangedListener.
     */
    interface OnTabChangedListener {
        fun onTabChanged()
    }

    companion object {
        /**
         * Kept in the companion object, so one slot is shared by every MainViewModel; setting a
         * second listener before a tab change replaces the first, which then never runs.
         */
        private var onTabChangedListener: OnTabChangedListener? = null

        /**
         * The listener is called once, on the next tab change, then dropped.
         */
        fun setDisposableOnTabChangedListener(listener: OnTabChangedListener) {
            onTabChangedListener = listener
        }
    }

    private val tabItems = mutableListOf<CategoryTabBarItem>()
    /**
     * Keyed by page position and filled in instantiateItem rather than getItem, so fragments that
     * the FragmentManager restores without calling getItem are recorded too.
     */
    private val fragments = mutableMapOf<Int, CategoryFragment>()
    private lateinit var viewPager: ViewPager

    /**
     * Reads the lateinit pager, so it throws if used before bindTo.
     */
    val currentTab get() = viewPager.currentItem

    /**
     * Null while the fragment for the current page has not been instantiated yet.
     */
    fun currentFragment(): CategoryFragment? = fragments[currentTab]

    fun bindTo(pager: ViewPager, tabBar: SmartTabLayout) {
        viewPager = pager
        model.init()
        // A limit equal to the page count keeps every created page alive instead of destroying
        // pages further than one step from the current one.
        pager.offscreenPageLimit = model.categoryCount
        // Only the visible fragment is resumed; the other attached fragments stay started.
        pager.adapter = object : FragmentPagerAdapter(activity.supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount() = model.categoryCount

            override fun getItem(position: Int): Fragment {
                val name = model.categories[position].name
                // A category missing from the client params gives a channel count of 0.
                val channelCount = ClientParamsUtils.findCategory(name)?.channels?.size ?: 0
                return CategoryFragment.createFragment(name, channelCount)
            }

            override fun instantiateItem(container: android.view.ViewGroup, position: Int): Any {
                return super.instantiateItem(container, position).also { fragments[position] = it as CategoryFragment }
            }

            override fun getPageTitle(position: Int) = model.categories[position].name
        }
        // Each tab view is appended to tabItems as it is built, in position order; activateTab
        // relies on the list index being equal to the position.
        tabBar.setCustomTabView { container, position, _ ->
            val binding = DataBindingUtil.inflate<WidgetCategoryTabBarItemBinding>(
                LayoutInflater.from(container.context), R.layout.widget_category_tab_bar_item, container, false)
            val item = binding.root as CategoryTabBarItem
            item.bind(binding, model.categories[position])
            tabItems.add(item)
            item
        }
        // Only a click on the tab already showing, whose category has click_to_refresh set to true
        // (null counts as false), posts the refresh event, keyed by category name.
        tabBar.setOnTabClickListener { position ->
            if (position == viewPager.currentItem && model.categories[position].getClickToRefresh() == true) {
                EventBus.getDefault().post(EventData.OnRefreshTabEventData(model.categories[position].name))
            }
        }
        tabBar.setOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                activateTab(position)
                // The video of the tab left behind stops, as on a channel change.
                MediaPlayerUtils.releaseAllVideos()
                // The slot is cleared before the call, so a listener that registers a new one from
                // inside onTabChanged keeps it for the next change.
                onTabChangedListener?.let {
                    onTabChangedListener = null
                    it.onTabChanged()
                }
            }
        })
        tabBar.setViewPager(pager)
        // onPageSelected does not fire for the initial page, so tab 0 is highlighted here, after
        // setViewPager has built the tab views.
        activateTab(0)
    }

    fun selectTab(position: Int) {
        viewPager.currentItem = position
    }

    fun selectTab(categoryName: String) {
        // An unknown name gives index -1, which is dropped, so the selection stays as it was.
        model.categories.indexOfFirst { it.name == categoryName }.takeIf { it >= 0 }?.let { selectTab(it) }
    }

    /**
     * Exactly one tab item, the one at the given position, ends up active; a position outside
     * tabItems deactivates them all.
     */
    private fun activateTab(position: Int) {
        tabItems.forEachIndexed { index, item -> if (index == position) item.activate() else item.deactivate() }
    }
}
