package com.elririx.feed

import android.media.MediaMetadataRetriever
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import com.elririx.feed.DetailScreens.clickTab
import com.elririx.feed.DetailScreens.open
import com.elririx.feed.data.model.NewsDetailModel
import com.elririx.feed.ui.activity.newsdetail.VideoNewsDetailActivity
import com.elririx.feed.ui.fragment.FeedFragment
import com.elririx.mediaplayersupport.VideoPlayer
import com.fresh.feed.R
import com.ogaclejapan.smarttablayout.SmartTabLayout
import com.shuyu.gsyvideoplayer.GSYVideoManager
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.util.DataSource
import java.time.Duration
import java.util.concurrent.TimeUnit

/** The video channel's list players and the short-video feed (view pager style). */
@RunWith(RobolectricTestRunner::class)
class VideoFeedTest {
    @get:Rule val app = AppRule()
    private val ticks = TestScheduler()
    private val screen = FeedScreen(app)
    private val player = GSYVideoManager.instance()

    @Before
    fun videos() {
        // The recommend list's video mixin would store the video channel's items first (a list
        // leaves out the titles already stored).
        app.server.setConfigValue("params.mixin_channels", emptyList<Any>())
        // What the player reads of each video of the stub server (it decodes nothing).
        (app.server.store.channelArticles("video") + app.server.store.channelArticles("short_video")).forEach {
            ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(it.videoUrl(app.server.url)!!, emptyMap()),
                MediaMetadataRetriever.METADATA_KEY_DURATION, "60000")
        }
    }

    @Test
    fun theVideoChannelPlaysARowsVideoUntilItScrollsAwayOrTheScreenPauses() {
        val feed = videoTab("视频")
        val list = feed.viewModel.recyclerView!!
        val first = playerAt(list, 0)
        first.startButton.performClick()
        settle()
        assertTrue(player.isPlaying)
        assertEquals(0, player.playPosition)
        assertEquals(url(feed, 0), player.url())

        // Full screen and back to the row; the video goes on.
        first.fullscreenButton.performClick()
        settle()
        assertTrue(GSYVideoManager.isFullState(screen.main))
        screen.main.onBackPressed()
        settle()
        assertFalse(GSYVideoManager.isFullState(screen.main))
        assertFalse(screen.main.isFinishing)
        assertTrue(player.isPlaying)

        val instrumentation = InstrumentationRegistry.getInstrumentation()
        instrumentation.callActivityOnPause(screen.main)
        assertFalse(player.isPlaying)
        instrumentation.callActivityOnResume(screen.main)
        assertTrue(player.isPlaying)

        list.scrollBy(0, list.height * 3)
        settle()
        assertFalse(player.isPlaying)
    }

    @Test
    fun aVideoRowOpensTheVideoDetailThatPlaysIt() {
        val feed = videoTab("视频")
        val model = screen.items(feed)[1].getData() as NewsDetailModel
        screen.click(feed, 1)
        val detail = open(app, screen.main)
        assertTrue(detail is VideoNewsDetailActivity)
        assertTrue(DetailScreens.texts(detail).contains(model.title))
        settle()
        assertTrue(player.isPlaying)
        assertEquals(url(feed, 1), player.url())
    }

    @Test
    fun theShortVideoFeedPlaysPageAfterPageUntilTheTabChanges() {
        val feed = videoTab("短视频")
        val pages = feed.viewModel.recyclerView!!
        // The page shown plays by itself.
        assertTrue(player.isPlaying)
        assertEquals(0, player.playPosition)
        assertEquals(url(feed, 0), player.url())

        // A swipe brings the next page, which plays, and the one after it is preloaded.
        swipeUp(pages)
        assertEquals(1, (pages.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition())
        assertTrue(player.isPlaying)
        assertEquals(1, player.playPosition)
        assertEquals(url(feed, 1), player.url())
        assertTrue(app.server.requests.any { it.endsWith("GET /video/" + url(feed, 2).substringAfterLast('/')) })

        // Near the last page more are fetched: what the stream has brought since.
        app.server.addArticle(mapOf("id" to 3001L, "title" to "新上传：雪地里的第一串脚印", "summary" to "", "source" to "短视频",
            "published" to "2026-12-18 08:00:00", "channels" to listOf("short_video"), "images" to 1L, "body" to "",
            "video" to mapOf("duration" to 30L, "watch" to 10L)))
        pages.scrollToPosition(screen.items(feed).size - 1)
        settle()
        assertEquals("新上传：雪地里的第一串脚印", screen.news(feed).last().title)
        assertTrue(player.isPlaying)

        clickTab(app, screen.main, "首页")
        assertFalse(player.isPlaying)
    }

    /** From the launcher to the home screen, then the video tab and its channel [title], once it has loaded. */
    private fun videoTab(title: String): FeedFragment {
        screen.main = app.openHome()
        // Timers (playing, progress, refresh delays) run on this clock, moved on by [settle].
        RxJavaPlugins.setComputationSchedulerHandler { ticks }
        clickTab(app, screen.main, "视频")
        settle()
        val channels = screen.main.viewModel.currentFragment()!!.requireView().findViewById<SmartTabLayout>(R.id.tab_layout)
        channels.getTabAt(visibleTexts(channels).indexOf(title)).performClick()
        settle()
        return screen.feeds().first { it.viewModel.model.channel.title == title }
    }

    private fun settle() = repeat(20) {
        ticks.advanceTimeBy(100, TimeUnit.MILLISECONDS)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    private fun playerAt(list: RecyclerView, position: Int): VideoPlayer =
        list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById(R.id.video_player)

    private fun url(feed: FeedFragment, position: Int) = (screen.items(feed)[position].getData() as NewsDetailModel).video!!.url!!

    private fun GSYVideoManager.url() = (listener() as? VideoPlayer)?.currentVideoInfo?.url

    /** A finger drawn up the page quickly: the pager snaps to the next page. */
    private fun swipeUp(pages: RecyclerView) {
        val t = SystemClock.uptimeMillis()
        val x = pages.width / 2f
        val from = pages.height * 0.8f
        pages.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, from, 0))
        for (i in 1..5) pages.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, from - i * pages.height * 0.12f, 0))
        pages.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x, from - pages.height * 0.6f, 0))
        settle()
    }
}
