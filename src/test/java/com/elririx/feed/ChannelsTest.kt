/*
 * Checks how a category's channel tabs are built from the stub server's config and which screen
 * each channel opens. Each test puts categories and params on the server, starts home and clicks
 * tabs or the bottom bar. It then runs app.idle() so the queued main-thread work lands, and
 * inspects the resumed child fragment, the url its web view loaded, or the next started activity.
 * AppRule gives each test a fresh server and an empty params cache, and the @After hook runs
 * closeActivities once each test body ends.
 */
package com.elririx.feed

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.elririx.feed.draralio.DraraLioFeedFragment
import com.elririx.feed.ui.activity.DebuggingActivity
import com.elririx.feed.ui.activity.MainActivity
import com.elririx.feed.ui.activity.SearchActivity
import com.elririx.feed.ui.activity.SettingsActivity
import com.elririx.feed.ui.fragment.CategoryFragment
import com.elririx.feed.ui.fragment.FeedFragment
import com.elririx.feed.ui.fragment.ImageViewFragment
import com.elririx.feed.ui.fragment.MiniProgramFragment
import com.elririx.feed.ui.fragment.SingleChannelCategoryFragment
import com.elririx.feed.ui.fragment.WebViewFragment
import com.elririx.feed.ui.fragment.baidu.BaiduWebNewsFeedFragment
import com.fresh.feed.R
import com.ogaclejapan.smarttablayout.SmartTabLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A category's channel tabs and the screen each channel opens. */
@RunWith(RobolectricTestRunner::class)
class ChannelsTest {
    /**
     * A new rule for each test: the stub server, the Rx scheduler hooks and the device setup are
     * set up before the test and undone after it.
     */
    @get:Rule val app = AppRule()

    @After fun close() = closeActivities()

    /**
     * The channel tabs are found by R.id.tab_layout in the category's view; a category with a
     * single channel has no such view, as the end of the first test checks.
     */
    private fun channelTabs(category: CategoryFragment) = category.requireView().findViewById<SmartTabLayout>(R.id.tab_layout)

    /** The channel page on screen: the one child the pager resumed. */
    private fun shownChannel(category: CategoryFragment): Fragment =
        category.childFragmentManager.fragments.single { it.isResumed }

    /**
     * Depth-first search that returns the view itself if it is of the type and passes test,
     * otherwise the first match among its children in child order, or null. For example, a
     * FrameLayout holding a TextView and then a WebView gives the WebView for WebView::class.java.
     */
    private fun <T : View> find(view: View, type: Class<T>, test: (T) -> Boolean = { true }): T? = when {
        type.isInstance(view) && test(type.cast(view)) -> type.cast(view)
        // firstNotNullOfOrNull stops at the first child subtree that yields a match, so later
        // siblings are not searched.
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), type, test) }
        else -> null
    }

    /** The page the channel's web view loaded, null when it has none. */
    private fun loadedUrl(fragment: Fragment) = find(fragment.requireView(), WebView::class.java)?.let { shadowOf(it).lastLoadedUrl }

    /**
     * One category holds a channel of each kind, and the second category has a single channel, so
     * both tab layouts are covered.
     */
    @Test
    fun eachChannelTabOpensTheScreenOfItsType() {
        // The first category lists a plain keyword channel, a channel redirected to baidu with its
        // scid, one redirected to draralio, and web view, image view and mini program channels
        // built with extra(). The second category has one channel.
        app.server.setConfigValue("providers.dopam.categories", listOf(
            mapOf("name" to "首页", "icon" to "home", "channels" to listOf(
                mapOf("title" to "推荐", "keyword" to "recommend"),
                mapOf("title" to "百度", "keyword" to "1022", "metadata" to mapOf("redirect" to "baidu", "baidu_scid" to "33815")),
                mapOf("title" to "精选", "keyword" to "video", "metadata" to mapOf("redirect" to "draralio")),
                extra("专题", mapOf("channel_type" to "webview", "url" to "{server}/pages/topics.html")),
                extra("应用", mapOf("channel_type" to "imageview", "url" to "{server}/pic/app-wall.png?w=720&h=1280",
                    "package_name" to "com.example.partner", "package_url" to "{server}/download/partner.apk")),
                extra("小程序", mapOf("channel_type" to "miniprogram", "mini_program_username" to "gh_123", "mini_program_path" to "pages/index")))),
            category("视频", "video", "视频" to "video")))
        // The !! ends the test here if home is not reached, since ClientParamsTest expects
        // startHome to give null in that case.
        val main = app.startHome()!!.get()
        val category = main.viewModel.currentFragment()!!
        val tabs = channelTabs(category)
        // The tab titles must appear in the order the config lists them.
        assertEquals(listOf("推荐", "百度", "精选", "专题", "应用", "小程序"), visibleTexts(tabs))

        // Each tab is clicked and the app idled so the pager resumes that page. The page's class
        // and the url its web view loaded are then recorded, null for pages without a web view.
        val screens = (0 until 6).map { position ->
            tabs.getTabAt(position).performClick()
            app.idle()
            shownChannel(category).let { it.javaClass to loadedUrl(it) }
        }
        assertEquals(listOf(FeedFragment::class.java, BaiduWebNewsFeedFragment::class.java, DraraLioFeedFragment::class.java,
            WebViewFragment::class.java, ImageViewFragment::class.java, MiniProgramFragment::class.java),
            screens.map { it.first })
        // substringBefore('&') cuts off anything from the first &, so only the part carrying
        // keyword 1022 and scid 33815 is compared.
        assertEquals("https://cpu.baidu.com/1022/a7f3c2e1?scid=33815", screens[1].second?.substringBefore('&'))
        // The {server} placeholder in the channel url must come out as the stub server's url.
        assertEquals("${app.server.url}/pages/topics.html", screens[3].second)

        // a category of one channel shows that channel's feed with no channel tabs
        main.findViewById<SmartTabLayout>(R.id.bottom_tab_bar).getTabAt(1).performClick()
        // Idling lets the bottom bar's switch to the second, one-channel category take effect
        // before its fragment is read.
        app.idle()
        val single = main.viewModel.currentFragment()!!
        assertTrue(single is SingleChannelCategoryFragment)
        // The single channel's feed is found under the tag NEWS_FEED_FRAGMENT instead of in a
        // pager.
        assertTrue(single.childFragmentManager.findFragmentByTag("NEWS_FEED_FRAGMENT") is FeedFragment)
        assertNull(single.requireView().findViewById<View>(R.id.tab_layout))
    }

    @Test
    fun theStartupChannelOpensFirstForTheLaunchesItIsValidFor() {
        app.server.setConfigValue("providers.dopam.categories", listOf(
            category("新闻", "home", "推荐" to "recommend", "社会" to "society", "科技" to "tech")))
        // 科技 is index 2 among 推荐, 社会, 科技, and valid_for_launch_times is 1. So the first start must
        // open index 2, and the second start must fall back to index 0.
        app.server.setConfigValue("params.startup_channel", mapOf("category" to "新闻", "channel" to "科技", "valid_for_launch_times" to 1))
        assertEquals(2, app.startHome()!!.get().viewModel.currentFragment()!!.getCurrentChannelIndex())
        // Closing the screens makes the next startHome a second launch.
        closeActivities()
        assertEquals(0, app.startHome()!!.get().viewModel.currentFragment()!!.getCurrentChannelIndex())
    }

    @Test
    fun tappingChannelsInTheDebugSequenceOpensDebugging() {
        app.server.setConfigValue("providers.dopam.categories", listOf(
            category("新闻", "home", "推荐" to "recommend", "社会" to "society", "科技" to "tech")))
        val main = app.startHome()!!.get()
        val tabs = channelTabs(main.viewModel.currentFragment()!!)
        // The debug sequence as tab positions: the first seven taps must start nothing, and only
        // the eighth starts DebuggingActivity.
        val sequence = intArrayOf(0, 1, 0, 1, 1, 0, 0, 1)
        // Activities started while home opened are cleared, so only those the taps start are seen.
        shadowOf(main).clearNextStartedActivities()
        sequence.dropLast(1).forEach { tabs.getTabAt(it).performClick(); app.idle() }
        assertNull(shadowOf(main).nextStartedActivity)
        tabs.getTabAt(sequence.last()).performClick()
        app.idle()
        assertEquals(DebuggingActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun theToolbarOpensSearchOnTheFirstCategoryAndSettingsOnTheLast() {
        app.server.setConfigValue("providers.dopam.categories", listOf(
            category("新闻", "home", "推荐" to "recommend", "社会" to "society"),
            category("视频", "video", "视频" to "video", "娱乐" to "ent")))
        val main = app.startHome()!!.get()
        val first = main.viewModel.currentFragment()!!.requireView()
        // On the first category no visible settings icon may be found, and search is reached by
        // clicking the parent of the 搜索 text.
        assertNull(find(first, ImageView::class.java) { it.contentDescription == "设置" && it.visibility == View.VISIBLE })
        shadowOf(main).clearNextStartedActivities()
        (find(first, TextView::class.java) { it.text == "搜索" }!!.parent as View).performClick()
        assertEquals(SearchActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)

        main.findViewById<SmartTabLayout>(R.id.bottom_tab_bar).getTabAt(1).performClick()
        app.idle()
        val last = main.viewModel.currentFragment()!!.requireView()
        // On the last category the search text's parent must not be visible, and the settings icon
        // must open SettingsActivity.
        assertNull(find(last, TextView::class.java) { it.text == "搜索" && (it.parent as View).visibility == View.VISIBLE })
        find(last, ImageView::class.java) { it.contentDescription == "设置" }!!.performClick()
        assertEquals(SettingsActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }
}
