package com.elririx.feed

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.ajguan.library.EasyRefreshLayout
import com.elririx.feed.ui.activity.MainActivity
import com.elririx.feed.ui.activity.SplashScreenActivity
import com.elririx.feed.ui.fragment.FeedFragment
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class FeedExploreTest {
    @get:Rule val app = AppRule()

    fun all(fm: androidx.fragment.app.FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }

    fun dump(tag: String, f: FeedFragment) {
        val d = f.viewModel.adapter.data
        println("$tag ${f.viewModel.channelTitle} n=${d.size} " + d.mapIndexed { i, it -> "$i:" + it.getType() + ":" + ((it.getData() as? com.elririx.feed.data.model.NewsDetailModel)?.title?.take(8) ?: it.getData()?.javaClass?.simpleName) }.joinToString(" "))
    }

    @Test
    fun explore() {
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
        app.idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        app.idle()
        val next = shadowOf(splash).nextStartedActivity
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val feed = all(main.supportFragmentManager).filterIsInstance<FeedFragment>().first()
        dump("FIRST", feed)
        val layout = feed.viewModel.easyRefreshLayout!!
        val rv = feed.viewModel.recyclerView!!
        println("SIZES layout=${layout.width}x${layout.height} rv=${rv.width}x${rv.height} children=${rv.childCount}")
        app.server.addArticle(mapOf("id" to 2001L, "title" to "新发布的文章 刷新可见", "summary" to "s", "source" to "测试", "published" to "2026-12-18 08:00:00", "channels" to listOf("tech"), "images" to 1L, "body" to "正文"))
        val t = SystemClock.uptimeMillis()
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100f, 100f, 0))
        for (i in 1..20) layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100f, 100f + i * 30f, 0))
        fun st() = listOf("state","offset","beingDragged","touchSlop").map { n -> EasyRefreshLayout::class.java.getDeclaredField(n).apply { isAccessible = true }.get(layout) }
        println("STATE before up " + st() + " canScroll=" + rv.canScrollVertically(-1) + " loading=" + feed.viewModel.isLoading)
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, 100f, 700f, 0))
        println("STATE after up " + st())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        println("STATE after idle " + st())
        dump("PULLED", feed)
        rv.scrollToPosition(feed.viewModel.adapter.itemCount - 1)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        dump("MORE", feed)
        println("REQ " + app.server.requests.filter { "stream" in it || "dns" in it }.joinToString(" | "))
    }
}
