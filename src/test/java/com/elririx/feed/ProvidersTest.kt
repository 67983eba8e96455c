package com.elririx.feed

import android.app.Activity
import android.view.View
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.elririx.feed.DetailScreens.clickTab
import com.elririx.feed.DetailScreens.fetch
import com.elririx.feed.DetailScreens.findText
import com.elririx.feed.DetailScreens.open
import com.elririx.feed.DetailScreens.root
import com.elririx.feed.DetailScreens.pageShown
import com.elririx.feed.DetailScreens.texts
import com.elririx.feed.DetailScreens.views
import com.elririx.feed.DetailScreens.webView
import com.elririx.feed.data.model.myttv2.MyttV2NewsDetailModel
import com.elririx.feed.data.model.newynet.NewYNetNewsFeedModel
import com.elririx.feed.data.model.ynet.YNetNewsFeedModel
import com.elririx.feed.draralio.DraraLioFeedFragment
import com.elririx.feed.draralio.DraraLioShortFragment
import com.elririx.feed.draralio.DraraLioWebDetailActivity
import com.elririx.feed.ui.activity.newsdetail.WebNewsDetailActivity
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

/**
 * The home screen on the other content providers (and draralio channels), their lists
 * from the stub server and an item's detail; a channel whose server fails or has nothing.
 */
@RunWith(RobolectricTestRunner::class)
class ProvidersTest {
    @get:Rule val app = AppRule()
    private val screen = FeedScreen(app)

    @After
    fun end() {
        screen.close()
        System.clearProperty("feed.location")
    }

    private fun titles(channel: String) = app.server.store.channelArticles(channel).map { it.title }

    /** The provider's client params, without the video items the recommend channel mixes in by default. */
    private fun provider(name: String) {
        app.server.setConfigValue("default_provider", name)
        app.server.setConfigValue("params.mixin_channels", emptyList<Any>())
    }

    @Test
    fun myttv2ProviderPagesItsStreamAndAVideoOpensWithItsRelatedItems() {
        // MyttV2 starts from the device's location.
        System.setProperty("feed.location", "39.9,116.4,北京市,北京市,东城区")
        provider("myttv2")
        val feed = screen.start()
        val first = screen.news(feed)
        assertTrue(first.size >= 2 && first.all { it is MyttV2NewsDetailModel })
        assertEquals(titles("recommend").take(first.size), first.map { it.title })
        // Load more brings the stream's next page.
        screen.scrollToEnd(feed)
        assertEquals(titles("recommend").take(screen.news(feed).size), screen.news(feed).map { it.title })
        assertTrue(screen.news(feed).size > first.size)
        // Pulling the list brings the stream's page after those shown, above them.
        val shown = screen.news(feed).size
        screen.pull(feed)
        assertTrue(screen.news(feed).size > shown)
        assertEquals(titles("recommend").drop(shown).take(screen.news(feed).size - shown),
            screen.news(feed).take(screen.news(feed).size - shown).map { it.title })

        // A video of MyttV2 opens the web detail, which adds the related items of /v2/related to the page.
        val video = screen.items(feed).indexOfFirst { (it.getData() as? MyttV2NewsDetailModel)?.hasVideo == true }
        RxJavaPlugins.setComputationSchedulerHandler { TestScheduler() }
        screen.click(feed, video)
        val detail = open(app, screen.main)
        assertTrue(detail is WebNewsDetailActivity)
        val web = webView(detail)
        pageShown(app, web, "file:///android_asset/")
        val article = app.server.store.article(screen.news(feed).first { it.hasVideo }.newsId.toLong())!!
        val related = shadowOf(web).lastEvaluatedJavascript
        assertTrue(related.startsWith("appendHtmlToElementById(\"related_container\""))
        assertTrue(app.server.store.related(article, 6).all { related.contains("onRelatedNewsClicked('${it.id}')") })
    }

    @Test
    fun ynetProviderPagesItsChannelAndAnItemOpensItsPage() {
        provider("ynet")
        val feed = screen.start()
        assertTrue(feed.viewModel.model is YNetNewsFeedModel)
        val first = screen.news(feed).map { it.title }
        assertTrue(first.size >= 2)
        assertEquals(titles("1").take(first.size), first)
        screen.scrollToEnd(feed)
        assertTrue(screen.news(feed).size > first.size)
        assertEquals(titles("1").take(screen.news(feed).size), screen.news(feed).map { it.title })

        // Row 0 is the channel's stick; YNet's client params load the item's page itself.
        screen.click(feed, 1)
        val detail = open(app, screen.main)
        assertTrue(detail is WebNewsDetailActivity)
        val url = shadowOf(webView(detail)).lastLoadedUrl
        assertEquals(app.server.url + "/article/1001.html", url)
        assertTrue(DetailScreens.fetch(url).contains(first[0]))
    }

    @Test
    fun newYnetProviderPagesOnWithoutRepeatingItems() {
        provider("newynet")
        val feed = screen.start()
        assertTrue(feed.viewModel.model is NewYNetNewsFeedModel)
        val first = screen.news(feed).map { it.title }
        assertTrue(first.size >= 2)
        screen.scrollToEnd(feed)
        val all = screen.news(feed).map { it.title }
        // The next pulls leave out what the device was given and reported holding (notin).
        assertTrue(all.size > first.size)
        assertEquals(titles("1").take(all.size), all)
        assertTrue(app.server.requests.any { it.endsWith("POST /mp/pull") })
    }

    private fun pageTexts(home: Activity, type: Class<out Fragment>): List<String> =
        home.supportFragments().first { type.isInstance(it) }.requireView().let(::visibleTexts)

    private fun Activity.supportFragments(): List<Fragment> {
        fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
        return all((this as FragmentActivity).supportFragmentManager)
    }

    @Test
    fun draralioChannelsListTheContentServersVideosAndOneOpensItsPage() {
        val redirected = listOf(
            mapOf("title" to "推荐", "keyword" to "recommend"),
            mapOf("title" to "精选", "keyword" to "video", "metadata" to mapOf("redirect" to "draralio")),
            mapOf("title" to "小视频", "keyword" to "small_video", "metadata" to mapOf("redirect" to "draralio")),
            mapOf("title" to "一览", "keyword" to "h5", "metadata" to mapOf("redirect" to "draralio")))
        app.server.setConfigValue("providers.dopam.categories", listOf(mapOf("name" to "视频", "icon" to "video", "channels" to redirected)))
        // The content SDK (its stand-in) lists the videos of its server.
        val home = app.openHome()
        val videos = app.server.store.channelArticles("video").filter { it.video != null }
        // The little videos (under two minutes) of the SDK's page, and the feed of all videos.
        clickTab(app, home, "小视频")
        val little = pageTexts(home, DraraLioShortFragment::class.java)
        assertEquals(videos.filter { it.video!!.duration < 120 }.take(10).map { it.title }, little)
        clickTab(app, home, "精选")
        assertEquals(videos.take(10).map { it.title }, pageTexts(home, DraraLioFeedFragment::class.java))
        findText(root(home), videos[1].title)!!.performClick()
        app.idle()
        val detail = open(app, home)
        assertTrue(detail is DraraLioWebDetailActivity)
        assertEquals(videos[1].pageUrl(app.server.url), shadowOf(webView(detail)).lastLoadedUrl)
        assertTrue(texts(detail).contains(videos[1].title))

        // The H5 channel shows the SDK's page of the videos; a video opens in place.
        clickTab(app, home, "一览")
        val h5 = views(root(home)).filterIsInstance<WebView>().single { it.isShown }
        val page = shadowOf(h5).lastLoadedUrl
        assertTrue(page.startsWith("https://sv.1lan.tv/Starscream/feed/index.html?") && page.endsWith("&videofeed=1"))
        assertTrue(videos.take(2).all { fetch(page).contains(it.pageUrl(app.server.url)) })
        assertFalse(shadowOf(h5).webViewClient.shouldOverrideUrlLoading(h5, videos[0].pageUrl(app.server.url)))
    }

    @Test
    fun aChannelWhoseServerFailsOrHasNothingIsEmptyUntilARefreshFindsItsItems() {
        provider("ynet")
        app.server.setConfigValue("providers.ynet.categories", listOf(category("首页", "home", "专栏" to "99", "视频" to "10")))
        // The first channel has no items yet: the list shows the empty state and says so.
        val column = screen.start()
        assertEquals(0, screen.news(column).size)
        assertTrue(visibleTexts(column.requireView()).contains("暂无内容，点击刷新"))
        assertTrue(texts(screen.main).contains("暂时没有更多新闻了，请稍后再试"))
        // Tapping the empty state refreshes it once the server has items (a page of at least the
        // seven YNet asks for).
        val published = (1..7).map { n -> "专栏：节气里的冬天（$n）" }
        published.forEachIndexed { n, title -> app.server.addArticle(mapOf("id" to 3001L + n, "title" to title, "summary" to "",
            "source" to "专栏", "published" to "2026-12-18 08:0$n:00", "channels" to listOf("99"), "images" to 1L, "body" to title)) }
        (findText(column.requireView(), "点击刷新")!!.parent as View).performClick()
        screen.settle()
        assertEquals(published.reversed(), screen.news(column).map { it.title })

        // The server fails: after three retries (2, 4 and 8 seconds apart) the channel stays empty
        // and says so; once it answers again, pulling the list fills it.
        val ticks = TestScheduler()
        RxJavaPlugins.setComputationSchedulerHandler { ticks }
        app.server.downHosts += "t.ynet.cn"
        screen.main.viewModel.currentFragment()!!.selectTabIfMatched("首页" to 1)
        repeat(32) { ticks.advanceTimeBy(500, TimeUnit.MILLISECONDS); app.idle() }
        val video = screen.feeds().single { it.viewModel.channelTitle == "视频" }
        assertEquals(0, screen.news(video).size)
        assertEquals(4, app.server.requests.count { it.startsWith("t.ynet.cn GET /data/tengyue/?channelId=10&") })
        assertTrue(texts(screen.main).contains("获取新闻失败，请稍后重试"))
        assertTrue(visibleTexts(video.requireView()).contains("暂无内容，点击刷新"))
        app.server.downHosts -= "t.ynet.cn"
        screen.pull(video)
        assertEquals(titles("10").take(screen.news(video).size), screen.news(video).map { it.title })
        assertTrue(screen.news(video).size >= 2)
    }
}
