package com.elririx.feed

import com.elririx.feed.component.MyAppPreferences
import com.fresh.feed.R
import com.ogaclejapan.smarttablayout.SmartTabLayout
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J31: the device location, taken at the start, picks the news of the local channel. */
@RunWith(RobolectricTestRunner::class)
class LocationTest {
    @get:Rule val app = AppRule()

    /**
     * Timers on a clock of the test's own: with AppRule's calling-thread scheduler, the splash screen's
     * 5-second timeout on locating would fire before the location stand-in answers on the main thread.
     */
    private val clock = TestScheduler()

    @Before fun useClock() = RxJavaPlugins.setComputationSchedulerHandler { clock }

    private fun settle() = repeat(5) {
        app.idle()
        clock.advanceTimeBy(200, TimeUnit.MILLISECONDS)
    }

    @After fun close() {
        closeActivities()
        System.clearProperty("feed.location")
    }

    /** The texts of the local channel's list after a start, once [refreshes] more taps on its tab have refreshed it. */
    private fun localNews(refreshes: Int = 0): List<String> {
        val category = app.startHome(::settle)!!.get().viewModel.currentFragment()!!
        repeat(1 + refreshes) {
            category.requireView().findViewById<SmartTabLayout>(R.id.tab_layout).getTabAt(1).performClick()
            settle()
        }
        return visibleTexts(category.childFragmentManager.fragments.single { it.isResumed }.requireView())
    }

    @Test
    fun theLocalChannelShowsTheNewsOfTheCityTheDeviceIsIn() {
        app.server.setConfigValue("providers.dopam.categories", listOf(category("新闻", "home", "推荐" to "recommend", "本地" to "local")))
        System.setProperty("feed.location", "23.13,113.26,广东省,广州市,天河区,天河路")
        val news = localNews()
        assertTrue(news.any { it.startsWith("广州：") })
        assertTrue(news.none { it.startsWith("上海：") || it.startsWith("北京：") })
        closeActivities()

        // the city set in the debugging settings wins over the device's
        App.instance.prefs.put(MyAppPreferences.KEY_OVERRIDE_CITY, "上海市")
        val overridden = localNews(refreshes = 1)
        assertTrue(overridden.any { it.startsWith("上海：") })
        assertTrue(overridden.none { it.startsWith("广州：") })
    }
}
