/*
 * Robolectric tests of where ads appear and what they open: the splash screen, the news and video
 * lists, web detail pages, the float ad and the short-video pager. Each test shapes the fake
 * server's config before starting screens. Every test starts as a returning user (fetchedTimes 10)
 * with channel mixins off. close() shuts the activities and the FeedScreen and puts fetchedTimes
 * back. List placement is checked through adGaps, which reduces the adapter's item types to the
 * number of non-sticky rows before each ad row. Tests with players or timers swap the computation
 * scheduler for a TestScheduler, so those timers never fire.
 */
package com.elririx.feed

import android.Manifest
import android.app.Activity
import android.app.DownloadManager
import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.elririx.feed.DetailScreens.clickRow
import com.elririx.feed.DetailScreens.clickTab
import com.elririx.feed.DetailScreens.open
import com.elririx.feed.DetailScreens.pageShown
import com.elririx.feed.DetailScreens.webView
import com.elririx.feed.component.MyAppPreferences
import com.elririx.feed.data.viewmodel.feedviewmodel.FeedViewModel
import com.elririx.feed.ui.activity.MainActivity
import com.elririx.feed.ui.activity.SplashScreenActivity
import com.elririx.feed.ui.activity.UrlDetailActivity
import com.elririx.feed.ui.activity.newsdetail.WebNewsDetailActivity
import com.elririx.feed.ui.adapter.NewsFeedQuickAdapter.ItemType
import com.elririx.feed.ui.fragment.FeedFragment
import com.fresh.feed.R
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The ads of each position, from the program's start. */
@RunWith(RobolectricTestRunner::class)
class AdsTest {
    @get:Rule val app = AppRule()
    /**
     * Built from the rule and closed in close(); start() and settle() on it drive the home screen.
     */
    private val screen = FeedScreen(app)
    /**
     * Captured when the test instance is built, so close() can restore the shared static for later
     * tests in the same process.
     */
    private val fetchedBefore = FeedViewModel.fetchedTimes

    @Before fun returningUser() {
        // A user past the first fetches, who gets ads (AdUtils.isNewUser); the Recommend channel's
        // video mixin left out, so the video channel has items of its own.
        FeedViewModel.fetchedTimes = 10
        // An empty mixin list leaves the Recommend channel without the video mixin.
        app.server.setConfigValue("params.mixin_channels", emptyList<Any>())
    }

    @After fun close() {
        closeActivities()
        screen.close()
        // Restored last, after activities and the screen are closed.
        FeedViewModel.fetchedTimes = fetchedBefore
    }

    /** The launcher on a run after the first; INTERNET is granted on install, as a device does. */
    private fun startSplash(): SplashScreenActivity {
        shadowOf(App.instance).grantPermissions(Manifest.permission.INTERNET)
        // Marked accepted, as a run after the first would find it.
        App.instance.prefs.put(MyAppPreferences.KEY_PRIVACY_POLICY_ACCEPTED, true)
        // idle() after setup lets work posted during creation run before the activity is returned.
        return Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get().also { app.idle() }
    }

    /**
     * Robolectric's nextStartedActivity removes the intent it returns, so each start is seen once;
     * null when none.
     */
    private fun opened(activity: Activity) = shadowOf(activity).nextStartedActivity?.component?.className

    private fun types(feed: FeedFragment) = screen.items(feed).map { it.getType() }

    /** How many rows come before each ad row after the one before it. */
    private fun adGaps(feed: FeedFragment): List<Int> {
        // Sticky rows are dropped first, so pinned items at the top never count toward a gap.
        val rows = types(feed).filter { it != ItemType.STICK }
        val ads = rows.indices.filter { rows[it] == ItemType.NEWS_FEED_AD }
        // Example: rows [N, N, A, N, N, N, A] put ads at 2 and 6, giving gaps [2, 6 - (2 + 1) =
        // 3].
        return ads.mapIndexed { i, at -> at - (if (i == 0) 0 else ads[i - 1] + 1) }
    }

    /** One source of the ad params. */
    private fun source(position: String, type: String, provider: String, weight: Double = 1.0) =
        mapOf("position" to position, "type" to type, "provider" to provider, "pos_id" to "$provider-$position", "weight" to weight)

    /**
     * Throws NoSuchElementException when no feed has that channel title, failing the test.
     */
    private fun feed(title: String) = screen.feeds().first { it.viewModel.model.channel.title == title }

    @Test
    fun theLocalSplashAdShowsItsPictureAndCountdownThenTheHomeScreen() {
        val splash = startSplash()
        val container = splash.findViewById<ViewGroup>(R.id.splash_ad_container)
        val skip = container.findViewById<TextView>(R.id.skip_view)
        assertNotNull(container.findViewById<View>(R.id.splash_image))
        // After 1.5 s the countdown reads 3, and no activity has been started yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500))
        assertEquals("跳过 3", skip.text.toString())
        assertNull(opened(splash))
        // Four more seconds (5.5 s in all) run the countdown out, and MainActivity follows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        assertEquals(MainActivity::class.java.name, opened(splash))

        // the skip button goes on at once; a tap on the picture downloads the advertised app too
        val skipped = startSplash()
        // Skipping starts MainActivity without waiting for the countdown.
        skipped.findViewById<TextView>(R.id.skip_view).performClick()
        app.idle()
        assertEquals(MainActivity::class.java.name, opened(skipped))
        val clicked = startSplash()
        // A tap on the picture both opens MainActivity and enqueues a download.
        clicked.findViewById<View>(R.id.splash_image).performClick()
        app.idle()
        assertEquals(MainActivity::class.java.name, opened(clicked))
        val downloads = shadowOf(App.instance.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
        // requestCount - 1L addresses the newest request, whose URI must be the advertised APK.
        assertEquals("https://download.example/partner.apk", shadowOf(downloads.getRequest(downloads.requestCount - 1L)).uri.toString())
    }

    @Test
    fun listsPlaceTheirAdAtTheConfiguredIntervalAndItOpensItsPage() {
        // Default 6/4, 视频 5/3, 美图 2/2; the avg_interval values are the gaps asserted below.
        app.server.setConfigValue("params.ad_intervals", listOf(
            mapOf("category" to "__default__", "channel" to "__default__", "avg_interval" to 6, "min_interval" to 4),
            mapOf("category" to "视频", "channel" to "视频", "avg_interval" to 5, "min_interval" to 3),
            mapOf("category" to "美图", "channel" to "美图", "avg_interval" to 2, "min_interval" to 2)))
        val news = screen.start()
        assertTrue(adGaps(news).size >= 2)
        // Every gap equals the default avg_interval of 6, not min_interval.
        assertTrue(adGaps(news).all { it == 6 })
        clickTab(app, screen.main, "视频")
        screen.settle()
        val videos = feed("视频")
        assertTrue(adGaps(videos).size >= 2)
        assertTrue(adGaps(videos).all { it == 5 })
        clickTab(app, screen.main, "美图")
        screen.settle()
        // An exact [2, 2] means the 美图 list holds exactly two ads, each after two rows.
        assertEquals(listOf(2, 2), adGaps(feed("美图")))

        // Taps the first ad row of the video feed; its page opens in UrlDetailActivity.
        screen.click(videos, types(videos).indexOf(ItemType.NEWS_FEED_AD))
        val page = shadowOf(screen.main).nextStartedActivity
        assertEquals(UrlDetailActivity::class.java.name, page.component!!.className)
        assertEquals("https://www.example.com/", page.getStringExtra("url"))
    }

    @Test
    fun withNetworkSourcesThatHaveNoFillTheSplashGoesHomeAndTheListShowsNoAdRows() {
        // The client params name ad networks only; none has an ad to give (the Baidu and Pangle SDK
        // stand-ins load no ad code, the ifanhou server has no ads). Baidu's backup leads back to its own position.
        app.server.store.ads["ifanhou"] = emptyList<Any>()
        // The weights 0.4, 0.3 and 0.3 spread news_list over three providers; the Baidu source's
        // backup names its own position.
        app.server.setConfigValue("params.ad_params", mapOf(
            "providers" to listOf("baidu", "pangolin", "ifanhou").map { mapOf("name" to it, "app_id" to "app-$it") },
            "sources" to listOf(source("splash_screen", "splash", "baidu"),
                source("news_list", "news_feed", "baidu", 0.4) + ("backup" to "news_list"), source("news_list", "news_feed", "pangolin", 0.3),
                source("news_list", "news_feed", "ifanhou", 0.3))))
        // startHome may return null, so the result is checked before get().
        val home = app.startHome(screen::settle)
        assertNotNull(home)
        screen.main = home!!.get()
        val news = screen.feeds().first()
        assertTrue(screen.news(news).size >= 20)
        assertTrue(types(news).none { it == ItemType.NEWS_FEED_AD })
        // Proves the ifanhou server was asked, so the empty list comes from a real request.
        assertTrue(app.server.requests.any { it.startsWith("ifanhou.example POST /seller/request") })
    }

    @Test
    fun aWebDetailShowsItsHtmlAdsFromTheBackupOfASourceWithNoFillAndItsFeedAd() {
        // The page's large html ad comes from Baidu, which has none to give: its backup, a local
        // ad, takes its place.
        val local = mapOf("local_ad" to mapOf("filename" to "news_feed.png", "action" to 1,
            "target_url" to "https://www.example.com/", "title" to "每日新鲜事，一手掌握"))
        // The large html slot falls back to web_detail_html_local; the small html and web_detail
        // feed slots are local ads sharing one metadata.
        app.server.setConfigValue("params.ad_params", mapOf(
            "providers" to listOf(mapOf("name" to "local"), mapOf("name" to "baidu", "app_id" to "app-baidu")),
            "sources" to listOf(source("web_detail_large_html", "html", "baidu") + ("backup" to "web_detail_html_local"),
                source("web_detail_html_local", "html", "local") + ("metadata" to local),
                source("web_detail_small_html", "html", "local") + ("metadata" to local),
                source("web_detail", "news_feed", "local") + ("metadata" to local))))
        app.server.setConfigValue("default_provider", "baidu")
        val home = app.openHome()
        clickTab(app, home, "科技")
        // Installed before the detail opens, so timers created there run on a clock that is never
        // advanced.
        RxJavaPlugins.setComputationSchedulerHandler { TestScheduler() }
        clickRow(app, home, "国产大模型推出离线版本")
        val detail = open(app, home)
        assertTrue(detail is WebNewsDetailActivity)
        val web = webView(detail)
        // Waits until the page from the assets has been shown before reading the JavaScript it
        // received.
        pageShown(app, web, "file:///android_asset/")
        // The large html ad went into the page's ad container (ad 0); the related items that follow
        // take a small one after every two.
        val js = shadowOf(web).lastEvaluatedJavascript
        assertTrue(js.startsWith("appendHtmlToElementById(\"related_container\""))
        // The related items carry ads 1 to 4 in order; ad 0 is the large ad placed apart from
        // them.
        assertEquals(listOf(1, 2, 3, 4), Regex("onNewsFeedAdClicked\\((\\d+)\\)").findAll(js).map { it.groupValues[1].toInt() }.toList())
        assertTrue(js.contains("每日新鲜事，一手掌握"))
        val list = DetailScreens.views(DetailScreens.root(detail)).filterIsInstance<androidx.recyclerview.widget.RecyclerView>()
            .first { it.adapter is com.elririx.feed.ui.adapter.NewsFeedQuickAdapter<*> }
        val rows = (list.adapter as com.elririx.feed.ui.adapter.NewsFeedQuickAdapter<*>).data
        // The native list under the page holds exactly one row, the web_detail feed ad.
        assertEquals(listOf(ItemType.NEWS_FEED_AD), rows.map { it.getType() })

        // a tap on the page's ad comes back through "android" and opens its page
        (shadowOf(web).getJavascriptInterface("android") as com.elririx.feed.data.viewmodel.detailviewmodel.WebNewsDetailDetailViewModel.AndroidInterface)
            .onNewsFeedAdClicked(0)
        app.idle()
        val page = shadowOf(home).nextStartedActivity
        assertEquals(UrlDetailActivity::class.java.name, page.component!!.className)
        assertEquals("https://www.example.com/", page.getStringExtra("url"))
    }

    @Test
    fun theFloatAdOpensItsPageAndStaysAwayForTheRestOfTheDay() {
        val home = app.openHome()
        val container = home.findViewById<ViewGroup>(R.id.float_ad_container)
        // On a first start of the day the container is visible with one ad view.
        assertEquals(View.VISIBLE, container.visibility)
        assertEquals(1, container.childCount)
        container.getChildAt(0).performClick()
        app.idle()
        val page = shadowOf(home).nextStartedActivity
        assertEquals(UrlDetailActivity::class.java.name, page.component!!.className)
        assertEquals("https://www.example.com/activity", page.getStringExtra("url"))
        // After the click the container is INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, container.visibility)

        // its limit is a day: the next start of the day shows none
        closeActivities()
        val next = app.openHome()
        // The next home screen on the same day gets no ad view at all.
        assertEquals(0, next.findViewById<ViewGroup>(R.id.float_ad_container).childCount)
    }

    @Test
    fun anAdOfTheIFanHouServerShowsInTheNewsListAndReportsItsShowingAndClick() {
        // ifanhou is the only provider and news_list its only source, so every ad row comes from
        // that server.
        app.server.setConfigValue("params.ad_params", mapOf(
            "providers" to listOf(mapOf("name" to "ifanhou", "app_id" to "app-ifanhou")),
            "sources" to listOf(source("news_list", "news_feed", "ifanhou"))))
        val news = screen.start()
        val ad = types(news).indexOf(ItemType.NEWS_FEED_AD)
        // An index above 0 means at least one news row comes before the first ad.
        assertTrue(ad > 0)
        screen.click(news, ad)
        val page = shadowOf(screen.main).nextStartedActivity
        assertEquals(UrlDetailActivity::class.java.name, page.component!!.className)
        // Only the prefix is compared, so extra query parameters after ad=if-0 are allowed.
        assertTrue(page.getStringExtra("url")!!.startsWith(app.server.url + "/pages/promo.html?ad=if-0"))
        // Exactly one impression and one click report, so neither is sent twice.
        assertEquals(1, app.server.count("ifanhou_imp"))
        assertEquals(1, app.server.count("ifanhou_clk"))
    }

    @Test
    fun theShortVideoFeedShowsTheGoMobooServersVideoAdAtItsIntervalAndReportsItsShowingAndClick() {
        // the players' progress timers stand still (on the trampoline they would never end)
        RxJavaPlugins.setComputationSchedulerHandler { TestScheduler() }
        // A 3/3 interval for the short-video channel, asserted as gaps of 3 below.
        app.server.setConfigValue("params.ad_intervals", listOf(
            mapOf("category" to "视频", "channel" to "短视频", "avg_interval" to 3, "min_interval" to 3)))
        // view_pager_list is the position the pager's ads take, served by gomoboo only.
        app.server.setConfigValue("params.ad_params", mapOf(
            "providers" to listOf(mapOf("name" to "gomoboo", "app_id" to "app-gomoboo")),
            "sources" to listOf(source("view_pager_list", "news_feed", "gomoboo"))))
        // the short videos first: the list of the same stream would store its items before
        app.server.setConfigValue("providers.dopam.categories", listOf(category("首页", "home", "推荐" to "recommend"),
            mapOf("name" to "视频", "icon" to "video", "channels" to listOf(
                mapOf("title" to "短视频", "keyword" to "video", "metadata" to mapOf("view_pager_style" to true))))))
        screen.start()
        clickTab(app, screen.main, "视频")
        screen.settle()
        val pages = feed("短视频")
        assertTrue(adGaps(pages).size >= 2)
        assertTrue(adGaps(pages).all { it == 3 })

        val at = types(pages).indexOf(ItemType.NEWS_FEED_AD)
        // Scrolling brings the ad's page into view; the show report is counted after settling.
        pages.viewModel.recyclerView!!.scrollToPosition(at)
        screen.settle()
        assertEquals(1, app.server.count("gomoboo_show"))
        // findViewById returns the first iv_image under the pager after the scroll.
        pages.viewModel.recyclerView!!.findViewById<View>(R.id.iv_image).performClick()
        app.idle()
        assertEquals(1, app.server.count("gomoboo_click"))
    }
}
