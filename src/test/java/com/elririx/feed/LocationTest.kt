package com.elririx.feed

import com.elririx.feed.component.MyAppPreferences
import com.fresh.feed.R
import com.ogaclejapan.smarttablayout.SmartTabLayout
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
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

    @After fun close() {
        closeActivities()
        System.clearProperty("feed.location")
    }

    private fun settle() = repeat(5) {
        app.idle()
        clock.advanceTimeBy(200, TimeUnit.MILLISECONDS)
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

    /** Publishes the newest local article of [city] (a title no earlier test has stored) and gives its title. */
    private fun publishLocal(id: Long, city: String): String {
        val title = "$city：本地新闻 ${System.nanoTime()}"
        app.server.addArticle(mapOf("id" to id, "title" to title, "source" to "${city}晚报", "published" to "2099-01-01 08:00:00",
            "channels" to listOf("local"), "city" to city, "images" to 1, "body" to "$city 本地新闻。"))
        return title
    }

    @Test
    fun theLocalChannelShowsTheNewsOfTheCityTheDeviceIsIn() {
        app.server.setConfigValue("providers.dopam.categories", listOf(category("新闻", "home", "社会" to "society", "本地" to "local")))
        val guangzhou = publishLocal(9101, "广州")
        val shanghai = publishLocal(9102, "上海")
        System.setProperty("feed.location", "23.13,113.26,广东省,广州市,天河区,天河路")
        val news = localNews()
        assertTrue(news.toString(), guangzhou in news)
        assertFalse(shanghai in news)
        closeActivities()

        // the city set in the debugging settings wins over the device's
        App.instance.prefs.put(MyAppPreferences.KEY_OVERRIDE_CITY, "上海市")
        assertTrue(shanghai in localNews(refreshes = 1))
    }
}
