package com.elririx.feed

import android.app.Activity
import android.media.MediaMetadataRetriever
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.elririx.feed.DetailScreens.byDescription
import com.elririx.feed.DetailScreens.clickRow
import com.elririx.feed.DetailScreens.clickTab
import com.elririx.feed.DetailScreens.fetch
import com.elririx.feed.DetailScreens.leave
import com.elririx.feed.DetailScreens.open
import com.elririx.feed.DetailScreens.pageShown
import com.elririx.feed.DetailScreens.texts
import com.elririx.feed.DetailScreens.webView
import com.elririx.feed.data.objectbox.DetailReadTimeEntity
import com.elririx.feed.data.viewmodel.detailviewmodel.WebNewsDetailDetailViewModel
import com.elririx.feed.ui.activity.dopam.DopamNewsDetailActivity
import com.elririx.feed.ui.activity.newsdetail.MarkdownNewsDetailActivity
import com.elririx.feed.ui.activity.newsdetail.VideoNewsDetailActivity
import com.elririx.feed.ui.activity.newsdetail.WebNewsDetailActivity
import com.shuyu.gsyvideoplayer.GSYVideoManager
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class NewsDetailTest {
    @get:Rule val app = AppRule()
    private val ticks = TestScheduler()

    @Test
    fun textItemOpensItsPage() {
        val home = app.openHome()
        clickRow(app, home, "城市地铁新线今日开通")
        val detail = open(app, home)
        assertTrue(detail is DopamNewsDetailActivity)
        val url = shadowOf(webView(detail)).lastLoadedUrl
        assertEquals(app.server.url + "/article/1001.html", url)
        val page = fetch(url)
        assertTrue(page.contains("城市地铁新线今日开通 沿线居民出行时间缩短一半"))
        assertTrue(page.contains("新线全长32公里"))

        // The time from the page's start to leaving counts as today's reading time.
        pageShown(app, webView(detail), url)
        Thread.sleep(20)
        leave(app, detail)
        assertTrue(DetailReadTimeEntity.todayRunningTime() >= 20)
    }

    @Test
    fun textSizeAndShareButtonsOfADetail() {
        val home = app.openHome()
        val tab = DetailScreens.findText(DetailScreens.root(home), "推荐")!!
        val tabSize = tab.textSize
        clickRow(app, home, "城市地铁新线今日开通")
        val detail = open(app, home)

        byDescription(detail, "字号").performClick()
        app.idle()
        val big = DetailScreens.findText(DetailScreens.root(ShadowDialog.getLatestDialog()), "大")!!
        // Each size's row is taken by the view laid over it.
        (big.parent as ViewGroup).let { row -> row.getChildAt(row.childCount - 1).performClick() }
        app.idle()
        assertEquals(140, webView(detail).settings.textZoom)
        // The home screen's texts follow (OnTextSizeChanged, re-posted by MainActivity).
        assertTrue(tab.textSize > tabSize)

        byDescription(detail, "分享").performClick()
        app.idle()
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun videoItemPlaysAndItsRelatedVideoPlaysInTurn() {
        videoLasts("a1011", 180000)
        videoLasts("a1021", 60000)
        val home = app.openHome()
        // The player's progress ticks (Observable.interval) would never end on the trampoline.
        RxJavaPlugins.setComputationSchedulerHandler { ticks }
        clickRow(app, home, "三分钟看懂")
        val detail = open(app, home)
        assertTrue(detail is VideoNewsDetailActivity)
        assertTrue(texts(detail).contains("三分钟看懂：新能源车冬季续航为什么会变短"))
        assertEquals(180000L, GSYVideoManager.instance().duration)

        clickRow(app, detail, "一分钟教你做一碗暖胃的番茄牛腩汤")
        assertEquals(null, shadowOf(detail).nextStartedActivity)
        assertTrue(texts(detail).contains("一分钟教你做一碗暖胃的番茄牛腩汤"))
        assertEquals(60000L, GSYVideoManager.instance().duration)
    }

    /** What the player reads of a video of the stub server (it decodes nothing). */
    private fun videoLasts(name: String, millis: Long) =
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(app.server.url + "/video/$name.mp4", emptyMap()),
            MediaMetadataRetriever.METADATA_KEY_DURATION, millis.toString())

    @Test
    fun beautyItemOpensItsPageAndASwipeClosesIt() {
        val home = app.openHome()
        clickTab(app, home, "美图")
        clickRow(app, home, "图说天下")
        val detail = open(app, home)
        assertTrue(detail is DopamNewsDetailActivity)
        val url = shadowOf(webView(detail)).lastLoadedUrl
        assertEquals(app.server.url + "/article/1012.html", url)
        assertTrue(fetch(url).contains("雪后故宫：红墙白雪美如画"))

        // A drag from the left edge to the right takes the screen away (swipe back).
        listOf(MotionEvent.ACTION_DOWN to 10f, MotionEvent.ACTION_MOVE to 60f, MotionEvent.ACTION_MOVE to 200f,
            MotionEvent.ACTION_MOVE to 300f, MotionEvent.ACTION_UP to 300f).forEachIndexed { i, (action, x) ->
            detail.window.callback.dispatchTouchEvent(MotionEvent.obtain(0, i * 50L, action, x, 300f, 0))
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertTrue(detail.isFinishing)
    }

    @Test
    fun webDetailShowsTheFetchedPageAndOpensItsRelatedItems() {
        val home = redirectedChannel()
        clickRow(app, home, "国产大模型推出离线版本")
        val detail = open(app, home)
        assertTrue(detail is WebNewsDetailActivity)
        val web = webView(detail)
        val page = shadowOf(web).lastLoadDataWithBaseURL.data
        assertTrue(page.contains("国产大模型推出离线版本 手机端即可运行"))
        assertTrue(page.contains("全程不需要联网"))

        pageFinished(web)
        // The related items of the channel go into the page; a click on one comes back through
        // "android" and opens it if it is one of them.
        (shadowOf(web).getJavascriptInterface("android") as WebNewsDetailDetailViewModel.AndroidInterface)
            .onRelatedNewsClicked("1009")
        app.idle()
        assertTrue(detail.isFinishing)
        val related = open(app, detail)
        assertTrue(related is WebNewsDetailActivity)
        assertTrue(shadowOf(webView(related)).lastLoadDataWithBaseURL.data.contains("航天新型运载火箭首飞成功 将卫星送入预定轨道"))
    }

    @Test
    fun leavingAndReopeningADetailRestoresItsScrollPosition() {
        val home = redirectedChannel()
        clickRow(app, home, "国产大模型推出离线版本")
        val detail = open(app, home)
        pageFinished(webView(detail))
        webView(detail).scrollTo(0, 420)
        leave(app, detail)

        clickRow(app, home, "国产大模型推出离线版本")
        val web = webView(open(app, home))
        assertEquals(0, web.scrollY)
        pageFinished(web)
        assertEquals(420, web.scrollY)
    }

    @Test
    fun markdownDetailRendersThePageAndItsRelatedItemsOpen() {
        // The Baidu provider's "社会" channel is redirected to toutiao, whose items are Markdown.
        app.server.setConfigValue("default_provider", "baidu")
        val home = app.openHome()
        clickTab(app, home, "社会")
        RxJavaPlugins.setComputationSchedulerHandler { ticks }
        clickRow(app, home, "城市地铁新线今日开通")
        val detail = open(app, home)
        assertTrue(detail is MarkdownNewsDetailActivity)
        val page = texts(detail).joinToString("\n")
        assertTrue(page.contains("城市地铁新线今日开通 沿线居民出行时间缩短一半"))
        assertTrue(page.contains("首班车时间：6:00"))
        // The page's pictures come through Glide (MarkwonGlideImagePlugin), off the main thread.
        val picture = "/pic/a1001-1.png"
        for (i in 1..50) if (app.server.requests.none { it.contains(picture) }) Thread.sleep(100)
        assertTrue(app.server.requests.any { it.contains(picture) })

        clickRow(app, detail, "冬季流感进入高发期")
        assertTrue(detail.isFinishing)
        val related = open(app, detail)
        assertTrue(related is MarkdownNewsDetailActivity)
        assertTrue(texts(related).joinToString("\n").contains("老人、儿童等重点人群可按需接种疫苗"))
    }

    @Test
    fun newYnetItemOpensTheWebDetailWithItsContent() {
        // The NewYnet detail service gives the content of the item, which the web detail shows.
        app.server.setConfigValue("default_provider", "newynet")
        val home = app.openHome()
        RxJavaPlugins.setComputationSchedulerHandler { ticks }
        clickRow(app, home, "城市地铁新线今日开通")
        val detail = open(app, home)
        assertTrue(detail is WebNewsDetailActivity)
        val page = shadowOf(webView(detail)).lastLoadDataWithBaseURL.data
        assertTrue(page.contains("<h1>城市地铁新线今日开通 沿线居民出行时间缩短一半</h1>"))
        assertTrue(page.contains("连接城东居住区与中心商务区"))
    }

    /**
     * The home screen on the Baidu provider's "科技" channel, redirected to the Dopam feed: its
     * items open the web detail of BaseNewsDetailActivity (the client params load the HTML
     * manually).
     */
    private fun redirectedChannel(): Activity {
        app.server.setConfigValue("default_provider", "baidu")
        val home = app.openHome()
        clickTab(app, home, "科技")
        RxJavaPlugins.setComputationSchedulerHandler { ticks }
        return home
    }

    /** The web detail's page is handed to the web view with the assets as its base. */
    private fun pageFinished(web: WebView) = pageShown(app, web, "file:///android_asset/")
}
