package com.elririx.feed

import com.elririx.feed.component.MyAppPreferences
import com.fresh.feed.R
import com.ogaclejapan.smarttablayout.SmartTabLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The device location, taken at the start, picks the news of the local channel. */
@RunWith(RobolectricTestRunner::class)
class LocationTest {
    @get:Rule val app = AppRule()

    @After fun close() {
        closeActivities()
        System.clearProperty("feed.location")
    }

    /** The texts of the local channel's list after a start, once [refreshes] more taps on its tab have refreshed it. */
    private fun localNews(refreshes: Int = 0): List<String> {
        val category = app.startHome()!!.get().viewModel.currentFragment()!!
        repeat(1 + refreshes) {
            category.requireView().findViewById<SmartTabLayout>(R.id.tab_layout).getTabAt(1).performClick()
            app.idle()
        }
        return visibleTexts(category.childFragmentManager.fragments.single { it.isResumed }.requireView())
    }

    /** The cities of the local news in the local channel's list after a start (see [localNews]). */
    private fun localCities(refreshes: Int = 0): Set<String?> {
        val shown = localNews(refreshes)
        return app.server.store.channelArticles("local").filter { it.title in shown }.map { it.city }.toSet()
    }

    @Test
    fun theLocalChannelShowsTheNewsOfTheCityTheDeviceIsIn() {
        // the first start, on the served data, with the location the device gives
        System.setProperty("feed.location", "23.13,113.26,广东省,广州市,天河区,天河路")
        assertEquals(setOf("广州"), localCities())
        closeActivities()

        // the city set in the debugging settings wins over the device's
        App.instance.prefs.put(MyAppPreferences.KEY_OVERRIDE_CITY, "上海市")
        assertEquals(setOf("上海"), localCities(refreshes = 1))
    }
}
