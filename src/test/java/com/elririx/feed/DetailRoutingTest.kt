/*
 * Checks which detail screen opens for a news item. screen() runs an item through
 * BaseNewsDetailActivity.createIntent under each provider, after a fresh client params fetch.
 * pushMessagesOpenTheirDetail hands push messages to LaunchUtils.handlePushMessage, then follows
 * the started intent with the DetailScreens helpers deliver and open to the screen it shows.
 */
package com.elririx.feed

import com.elririx.feed.DetailScreens.deliver
import com.elririx.feed.DetailScreens.open
import com.elririx.feed.DetailScreens.webView
import com.elririx.feed.data.model.ChannelModel
import com.elririx.feed.data.model.NewsDetailModel
import com.elririx.feed.ui.activity.UrlDetailActivity
import com.elririx.feed.ui.activity.newsdetail.BaseNewsDetailActivity
import com.elririx.feed.ui.activity.newsdetail.MarkdownNewsDetailActivity
import com.elririx.feed.ui.activity.newsdetail.VideoNewsDetailActivity
import com.elririx.feed.ui.activity.newsdetail.WebNewsDetailActivity
import com.elririx.feed.utils.ClientParamsUtils
import com.elririx.feed.utils.LaunchUtils
import com.elririx.feed.utils.UuidUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DetailRoutingTest {
    @get:Rule val app = AppRule()

    /**
     * A text item with only an id and a title.
     */
    private val text = NewsDetailModel("1", "文字新闻")
    /**
     * The same kind of item with a Video attached; the video is what the routing looks at.
     */
    private val video = NewsDetailModel("2", "视频新闻", video = NewsDetailModel.Video("", null, 60, 0, "http://v/2.mp4"))

    /**
     * The screen BaseNewsDetailActivity.createIntent picks under the provider the client params
     * name (fetched afresh, as on a first run).
     */
    private fun screen(provider: String, item: NewsDetailModel, redirect: String? = null): Class<*> {
        app.server.setConfigValue("default_provider", provider)
        // Dropping the cached entity, timestamp and version forces the next call to fetch params
        // carrying the new default_provider.
        listOf("entity", "timestamp", "version").forEach { ClientParamsUtils.prefs.remove(it) }
        // blockingFirst waits for the params; under AppRule, io work already runs on the calling
        // thread.
        ClientParamsUtils.getClientParamsObservable(UuidUtils.getUuid(), false).blockingFirst()
        val metadata = HashMap<String, Any>()
        // The channel metadata carries redirect only when one is given; the baidu cases below
        // depend on it.
        redirect?.let { metadata["redirect"] = it }
        val intent = BaseNewsDetailActivity.createIntent(App.instance, item, ChannelModel("科技", "tech", "首页", metadata), false)
        // The class named by the intent's component, so it can be compared with activity classes.
        return Class.forName(intent.component!!.className)
    }

    @Test
    fun newsDetailScreenFollowsTheProvider() {
        // Under dopam, a text item gets the web screen and a video item gets the video screen.
        assertEquals(WebNewsDetailActivity::class.java, screen("dopam", text))
        assertEquals(VideoNewsDetailActivity::class.java, screen("dopam", video))
        assertEquals(WebNewsDetailActivity::class.java, screen("newynet", text))
        // YNET items get the web detail, whose view model NewsDetailActivityModule gives them.
        assertEquals(WebNewsDetailActivity::class.java, screen("ynet", text))
        assertEquals(VideoNewsDetailActivity::class.java, screen("ynet", video))
        // MyttV2 pages show their videos themselves.
        assertEquals(WebNewsDetailActivity::class.java, screen("myttv2", video))
        // toutiao items use the markdown screen.
        assertEquals(MarkdownNewsDetailActivity::class.java, screen("toutiao", text))
        // The Baidu provider follows the channel's redirect.
        assertEquals(MarkdownNewsDetailActivity::class.java, screen("baidu", text, "toutiao"))
        assertEquals(MarkdownNewsDetailActivity::class.java, screen("baidu", text, "mytt"))
        assertEquals(WebNewsDetailActivity::class.java, screen("baidu", text, "dopam"))
    }

    @Test
    fun pushMessagesOpenTheirDetail() {
        // openHome records the privacy consent, so the push handling runs on a home screen as on a
        // later launch.
        val home = app.openHome()
        val page = app.server.url + "/article/1002.html"
        // A JSON message: the pushed item, as the Dopam stream gives it, opens in the news detail.
        val json = """{"detail": {"item_id": "1002", "group_id": "1002", "title": "国产大模型推出离线版本 手机端即可运行",
            "content_url": "$page", "source": "科技前沿"}, "channel": {"title": "推送", "keyword": "tech"}}"""
        // The message's detail is the item and its channel the channel. The activity it starts is
        // handed to deliver, and open then returns the screen that was shown.
        LaunchUtils.handlePushMessage(home, json)
        deliver(app, home, shadowOf(home).nextStartedActivity)
        val detail = open(app, home)
        assertTrue(detail is WebNewsDetailActivity)
        // The web detail must show the article's text through loadDataWithBaseURL, not by loading
        // the page url.
        assertTrue(shadowOf(webView(detail)).lastLoadDataWithBaseURL.data.contains("全程不需要联网"))

        // Any other message is a url.
        LaunchUtils.handlePushMessage(home, page)
        // A plain url message must open UrlDetailActivity, which loads that url directly.
        deliver(app, home, shadowOf(home).nextStartedActivity)
        val url = open(app, home)
        assertTrue(url is UrlDetailActivity)
        assertEquals(page, shadowOf(webView(url)).lastLoadedUrl)
    }
}
