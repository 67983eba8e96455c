/*
 * Checks the home screen's bottom tab bar, built from the providers.dopam.categories config value:
 * the tab titles, each category's channel tabs, refresh on clicking the current tab, and badges.
 * Each test sets the categories before startHome and reads screens through visibleTexts. Refreshes
 * are measured by counting the stub server's POST /stream requests before and after a click.
 * closeActivities runs after each test.
 */
package com.elririx.feed

import com.elririx.feed.ui.fragment.MultiChannelCategoryFragment
import com.fresh.feed.R
import com.ogaclejapan.smarttablayout.SmartTabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The home screen's bottom category tabs, from the client params. */
@RunWith(RobolectricTestRunner::class)
class HomeTabsTest {
    @get:Rule val app = AppRule()

    /**
     * Ends every activity startHome opened, so their screens leave the app-wide EventBus before
     * the next test.
     */
    @After fun close() = closeActivities()

    /**
     * Counts the POST /stream requests the stub server has logged; tests compare counts before and
     * after a click, never absolute values.
     */
    private fun streamRequests() = app.server.requests.count { it.contains(" POST /stream") }

    @Test
    fun bottomTabsAreTheCategoriesOfTheClientParams() {
        app.server.setConfigValue("providers.dopam.categories", listOf(
            category("新闻", "home", "推荐" to "recommend", "社会" to "society", "科技" to "tech", "体育" to "sports"),
            category("视频", "video", "视频" to "video", "娱乐" to "ent", "财经" to "finance")))
        val main = app.startHome()!!.get()
        val bar = main.findViewById<SmartTabLayout>(R.id.bottom_tab_bar)
        assertEquals(listOf("新闻", "视频"), visibleTexts(bar))
        assertTrue(main.viewModel.currentFragment() is MultiChannelCategoryFragment)
        assertEquals(listOf("推荐", "社会", "科技", "体育"),
            visibleTexts(main.viewModel.currentFragment()!!.requireView().findViewById(R.id.tab_layout)))

        // Switching to the second category replaces the fragment's channel tabs with its own.
        bar.getTabAt(1).performClick()
        app.idle()
        assertEquals(1, main.viewModel.currentTab)
        assertEquals(listOf("视频", "娱乐", "财经"),
            visibleTexts(main.viewModel.currentFragment()!!.requireView().findViewById(R.id.tab_layout)))
    }

    @Test
    fun clickingTheCurrentTabRefreshesItsFeedWhenTheCategorySaysSo() {
        app.server.setConfigValue("providers.dopam.categories", listOf(
            category("新闻", "home", "推荐" to "recommend", "社会" to "society", metadata = mapOf("click_to_refresh" to true)),
            category("视频", "video", "视频" to "video", "娱乐" to "ent")))
        val bar = app.startHome()!!.get().findViewById<SmartTabLayout>(R.id.bottom_tab_bar)
        // The baseline is taken after the start's own requests.
        val shown = streamRequests()
        bar.getTabAt(0).performClick()
        app.idle()
        // The current tab's category has click_to_refresh, so clicking it again adds exactly one
        // request.
        assertEquals(shown + 1, streamRequests())

        bar.getTabAt(1).performClick()
        app.idle()
        val switched = streamRequests()
        bar.getTabAt(1).performClick()
        app.idle()
        // The second category lacks the flag, so clicking it while it is current adds none.
        assertEquals(switched, streamRequests())
    }

    @Test
    fun aCategoryBadgeShowsUntilItsTabIsOpened() {
        app.server.setConfigValue("providers.dopam.categories", listOf(
            category("新闻", "home", "推荐" to "recommend", "社会" to "society"),
            category("视频", "video", "视频" to "video", metadata = mapOf("show_badge" to true, "badge_value" to "新")),
            category("活动", "hot", "福利" to "society", metadata = mapOf("show_badge" to true, "reset_badge_on_exit" to true))))
        val home = app.startHome()!!
        val bar = home.get().findViewById<SmartTabLayout>(R.id.bottom_tab_bar)
        // Badge texts follow their titles: "新" from badge_value, and "1" for the category that
        // gives no value.
        assertEquals(listOf("新闻", "视频", "新", "活动", "1"), visibleTexts(bar))
        bar.getTabAt(1).performClick()
        app.idle()
        bar.getTabAt(2).performClick()
        app.idle()
        // Opening each badged tab hides its badge.
        assertEquals(listOf("新闻", "视频", "活动"), visibleTexts(bar))
        home.pause().stop().destroy()

        // the next start: a badge read once stays read, unless it resets on exit
        val again = app.startHome()!!.get().findViewById<SmartTabLayout>(R.id.bottom_tab_bar)
        assertEquals(listOf("新闻", "视频", "活动", "1"), visibleTexts(again))
    }
}
