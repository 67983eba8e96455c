package com.elririx.feed

import android.webkit.WebView
import com.elririx.feed.DetailScreens.open
import com.elririx.feed.DetailScreens.pageShown
import com.elririx.feed.DetailScreens.root
import com.elririx.feed.DetailScreens.views
import com.elririx.feed.DetailScreens.webView
import com.elririx.feed.component.webview.BaiduJavascriptInjecter
import com.elririx.feed.ui.activity.baidu.BaiduWebNewsDetailActivity
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BaiduWebDetailTest {
    @get:Rule val app = AppRule()

    @Test
    fun newsOfTheBaiduFeedPageOpensInItsDetailScreen() {
        // The Baidu provider's first channel is the Baidu CPU feed page; with baidu_open_new_window
        // a news link clicked in it opens in the detail screen instead of in place.
        app.server.setConfigValue("default_provider", "baidu")
        app.server.setConfigValue("params.addition_params.baidu_open_new_window", true)
        val home = app.openHome()
        // The page of the channel: the client params' baidu_url_pattern with its id, app id and scid.
        val feed = views(root(home)).filterIsInstance<WebView>().first {
            shadowOf(it).lastLoadedUrl == "https://cpu.baidu.com/1022/a7f3c2e1?scid=33815"
        }
        // The page lists the channel's news; a click on one of them.
        val links = Regex("href=\"([^\"]+/news)\">([^<]+)<").findAll(DetailScreens.fetch(shadowOf(feed).lastLoadedUrl)).toList()
        assertTrue(links.size >= 2)
        val (news, title) = links[1].destructured
        @Suppress("DEPRECATION")
        assertTrue(shadowOf(feed).webViewClient.shouldOverrideUrlLoading(feed, news))
        app.idle()
        val detail = open(app, home)
        assertTrue(detail is BaiduWebNewsDetailActivity)
        val web = webView(detail)
        assertEquals(news, shadowOf(web).lastLoadedUrl)
        assertTrue(DetailScreens.texts(detail).contains("此网页由 cpu.baidu.com 提供"))
        assertTrue(DetailScreens.fetch(news).contains("<h1>$title</h1>"))

        // Once the page is shown, the script that reports the page's read-more and home widgets is
        // put in (the client params name them); the page's home widget closes the screen.
        RxJavaPlugins.setComputationSchedulerHandler { TestScheduler() }
        pageShown(app, web, news)
        assertTrue(shadowOf(web).lastEvaluatedJavascript.contains("document.getElementById('readMore')"))
        (shadowOf(web).getJavascriptInterface("jsListener") as BaiduJavascriptInjecter).onJsEvent("""{"eventName": "homeClicked"}""")
        app.idle()
        assertTrue(detail.isFinishing)
    }
}
