package com.elririx.feed

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.elririx.feed.data.model.NewsDetailModel
import com.elririx.feed.data.model.dopam.DopamNewsDetailModel
import com.elririx.feed.ui.activity.MainActivity
import com.elririx.feed.ui.activity.SplashScreenActivity
import com.elririx.feed.ui.adapter.NewsFeedQuickAdapter.ItemType
import com.elririx.feed.ui.adapter.NewsFeedQuickAdapter.ListItem
import com.elririx.feed.ui.fragment.FeedFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The default (Dopam) feed from the program's start. */
@RunWith(RobolectricTestRunner::class)
class DopamFeedTest {
    @get:Rule val app = AppRule()
    private val screen = FeedScreen(app)

    @Test
    fun firstChannelFillsFromTheStreamServer() {
        val feed = screen.start()
        assertEquals("首页/推荐", "${feed.viewModel.categoryName}/${feed.viewModel.channelTitle}")
        val titles = screen.news(feed).map { it.title }
        // The first page of the channel (newest first), all Dopam items with the stream's fields.
        assertTrue(titles.size >= 20)
        assertEquals("城市地铁新线今日开通 沿线居民出行时间缩短一半", titles.first())
        assertTrue(screen.news(feed).all { it is DopamNewsDetailModel && it.url!!.endsWith("/article/${it.newsId}.html") })
        assertTrue(app.server.requests.any { it.endsWith("POST /stream") })
        // Each kind of item gets its own row layout: text with one picture, three pictures, a
        // video thumbnail, the page shown inline.
        val types = screen.items(feed).map { it.getType() }.toSet()
        assertTrue(types.containsAll(listOf(ItemType.IMAGE, ItemType.IMAGE_LIST, ItemType.VIDEO_THUMB, ItemType.HTML)))
        assertTrue(screen.boundRows(feed) > 0)
    }

    @Test
    fun beautyChannelShowsBeautyItems() {
        screen.start()
        screen.main.viewModel.selectTab("美图")
        screen.settle()
        val beauty = screen.feeds().first { it.viewModel.channelTitle == "美图" }
        val items = screen.items(beauty)
        assertTrue(items.isNotEmpty())
        assertTrue(items.all { it.getType() == ItemType.BEAUTY_IMAGE_LIST || it.getType() == ItemType.BEAUTY_VIDEO_PLAYER || it.getType() == ItemType.NEWS_FEED_AD })
        assertTrue(items.filter { it.getType() == ItemType.BEAUTY_IMAGE_LIST }.all { (it.getData() as DopamNewsDetailModel).isBeauty })
    }

    @Test
    fun pagesFollowTheLargestBehotTimeToTheEndOfTheStream() {
        val feed = screen.start()
        val first = screen.news(feed).size
        screen.scrollToEnd(feed)
        val second = screen.news(feed).size
        assertTrue(second > first)
        screen.scrollToEnd(feed)
        // Every article of the channel once, in the stream's order: no page repeated or skipped
        // (those of the video channel came first through the mixin channel and are left out).
        val video = app.server.store.channelArticles("video").map { it.title }.toSet()
        val expected = app.server.store.channelArticles("recommend").map { it.title }.filter { it !in video }
        assertEquals(expected, ownTitles(feed))
        assertEquals(LoadMoreStatus.Complete, feed.viewModel.adapter.loadMoreModule.loadMoreStatus)
        // The stream has nothing more: the footer shows the failure and no row is added.
        screen.scrollToEnd(feed)
        assertEquals(LoadMoreStatus.Fail, feed.viewModel.adapter.loadMoreModule.loadMoreStatus)
        assertEquals(expected, ownTitles(feed))
    }

    /** The channel's own news, without those mixed in from another channel. */
    private fun ownTitles(feed: FeedFragment) = screen.news(feed).filter { it.metaData["channel"] == null }.map { it.title }
}

/** The program as a user drives it: launcher, consent, home screen, feed lists. */
internal class FeedScreen(private val app: AppRule) {
    lateinit var main: MainActivity
    private var controller: ActivityController<MainActivity>? = null

    /** From the launcher to the home screen; the first channel's feed once it has loaded. */
    fun start(): FeedFragment {
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
        app.idle()
        (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }
            ?.getButton(AlertDialog.BUTTON_POSITIVE)?.performClick()
        settle()
        val next = shadowOf(splash).nextStartedActivity
        controller = Robolectric.buildActivity(MainActivity::class.java, next).setup()
        main = controller!!.get()
        settle()
        return feeds().first()
    }

    /** Leaves the home screen as leaving the app does: it ends and drops its EventBus subscriptions. */
    fun close() {
        controller?.pause()?.stop()?.destroy()
        controller = null
        settle()
    }

    fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

    fun feeds(): List<FeedFragment> = all(main.supportFragmentManager).filterIsInstance<FeedFragment>()

    private fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }

    fun items(feed: FeedFragment): List<ListItem> = feed.viewModel.adapter.data.toList()

    fun news(feed: FeedFragment): List<NewsDetailModel> = items(feed).mapNotNull { it.getData() as? NewsDetailModel }

    /** Rows the list has bound on screen. */
    fun boundRows(feed: FeedFragment): Int = feed.viewModel.recyclerView!!.childCount

    /** Drags the list down from its top past the refresh header and lets go. */
    fun pull(feed: FeedFragment) {
        val rv = feed.viewModel.recyclerView!!
        rv.scrollToPosition(0)
        settle()
        val layout = feed.viewModel.easyRefreshLayout!!
        val t = SystemClock.uptimeMillis()
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100f, 50f, 0))
        for (i in 1..20) layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100f, 50f + i * 20f, 0))
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 250, MotionEvent.ACTION_UP, 100f, 450f, 0))
        settle()
    }

    fun scrollToEnd(feed: FeedFragment) {
        feed.viewModel.recyclerView!!.scrollToPosition(feed.viewModel.adapter.itemCount - 1)
        settle()
    }

    /** Brings the row at [position] on screen and taps it. */
    fun click(feed: FeedFragment, position: Int) {
        val rv = feed.viewModel.recyclerView!!
        rv.scrollToPosition(position)
        settle()
        holder(rv, position).itemView.performClick()
        app.idle()
    }

    fun holder(rv: RecyclerView, position: Int): RecyclerView.ViewHolder {
        rv.scrollToPosition(position)
        settle()
        return rv.findViewHolderForAdapterPosition(position)!!
    }
}
