/*
 * Checks how client params are fetched from the config hosts, cached and reused. Each test sets
 * categories on the stub server and starts home, then reads the bottom tab titles and the GET
 * /client_params request lines the server logged. The cache outlives closed screens within a test,
 * since AppRule clears it only before each test, so a second start shows whether cached params or
 * a new fetch were used. Adding hosts to server.downHosts makes them fail, to check failover, the
 * fallback to an expired cache and the retry dialog.
 */
package com.elririx.feed

import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.elririx.feed.ui.activity.MainActivity
import com.elririx.feed.utils.StorageUtils
import com.fresh.feed.R
import com.ogaclejapan.smarttablayout.SmartTabLayout
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Client params from the config servers, their cache, its expiry and the server failover. */
@RunWith(RobolectricTestRunner::class)
class ClientParamsTest {
    @get:Rule val app = AppRule()

    @After fun close() = closeActivities()

    /**
     * The two config host names as they appear at the start of each logged request line; downHosts
     * takes these same names.
     */
    private val configHosts = listOf("api1.feed-config.example", "api2.feed-config.example")

    /** The config hosts asked for client params, in order. */
    private fun paramsRequests() = app.server.requests.filter { " GET /client_params?" in it }.map { it.substringBefore(' ') }

    /**
     * Sets the dopam provider's categories, each with the channels 推荐 and 社会, so only the category
     * names differ between calls.
     */
    private fun categories(vararg names: String) = app.server.setConfigValue("providers.dopam.categories",
        names.map { category(it, "home", "推荐" to "recommend", "社会" to "society") })

    /**
     * Starts home and returns the bottom bar titles, which are the categories of the params the
     * app actually used.
     */
    private fun homeTabs() = visibleTexts(app.startHome()!!.get().findViewById<SmartTabLayout>(R.id.bottom_tab_bar))

    @Test
    fun theNextStartWithinTheExpiryUsesTheCachedParams() {
        categories("新闻", "视频")
        assertEquals(listOf("新闻", "视频"), homeTabs())
        // The first start fetched once. The second start, after the config changed, must still
        // show the old tabs with no new request, so the cache served it.
        assertEquals(1, paramsRequests().size)
        closeActivities()

        categories("新闻", "娱乐", "体育")
        assertEquals(listOf("新闻", "视频"), homeTabs())
        assertEquals(1, paramsRequests().size)
    }

    @Test
    fun aChangedConfigShowsOnceTheCacheHasExpired() {
        // A tiny expire, together with the 10 ms sleep before the second start, lets the cached
        // params lapse. The second start then fetches again: two requests and the new tabs.
        app.server.setConfigValue("params.addition_params.expire", 1)
        categories("新闻", "视频")
        assertEquals(listOf("新闻", "视频"), homeTabs())
        closeActivities()

        categories("新闻", "娱乐", "体育")
        Thread.sleep(10)
        assertEquals(listOf("新闻", "娱乐", "体育"), homeTabs())
        assertEquals(2, paramsRequests().size)
    }

    @Test
    fun whenTheServersAreDownAnExpiredCacheStillServes() {
        app.server.setConfigValue("params.addition_params.expire", 1)
        categories("新闻", "视频")
        homeTabs()
        closeActivities()

        // With both hosts down and the cache stale, the app still asks (more than one request),
        // yet the old tabs must show.
        app.server.downHosts += configHosts
        Thread.sleep(10)
        assertEquals(listOf("新闻", "视频"), homeTabs())
        assertTrue(paramsRequests().size > 1)
    }

    @Test
    fun aProviderDirectoryOnTheDeviceAsksForThatProviderAndIsNotCached() {
        // A directory named t under the storage root makes the app request provider=toutiao.
        // Params fetched this way are not cached, so the second start asks again, giving two
        // requests.
        val directory = File(StorageUtils.getRootPath(), "t")
        directory.mkdirs()
        try {
            assertEquals(listOf("首页"), homeTabs())
            assertTrue(app.server.requests.last { " GET /client_params?" in it }.contains("provider=toutiao"))
            closeActivities()
            homeTabs()
            assertEquals(2, paramsRequests().size)
        } finally {
            // Removed even if an assertion fails, so the directory does not change the provider in
            // later tests.
            directory.delete()
        }
    }

    @Test
    fun aServerThatIsDownHandsOnToTheNextAndWithNoneUpTheUserCanRetry() {
        categories("新闻", "视频")
        app.server.downHosts += configHosts
        // There is no cache and both hosts are down, so home is not reached and startHome gives
        // null.
        assertNull(app.startHome())
        // the first server failed, then the next one; nothing is cached: the app says so and offers a retry
        val tried = paramsRequests()
        // Each host was tried once, the second after the first failed.
        assertEquals(2, tried.size)
        assertNotEquals(tried[0], tried[1])
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        assertEquals(App.instance.getString(R.string.network_warning), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())

        // With the second host back, pressing the dialog's positive button must send the next
        // request to it and start MainActivity from the application.
        app.server.downHosts -= "api2.feed-config.example"
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        app.idle()
        assertEquals("api2.feed-config.example", paramsRequests().last())
        assertEquals(MainActivity::class.java.name, shadowOf(App.instance).nextStartedActivity.component!!.className)
    }
}
