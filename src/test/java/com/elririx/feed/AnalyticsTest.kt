/*
 * Robolectric tests that app events travel from the ObjectBox AnalysisEntity queue to the fake log
 * server, carrying the channel, ids and location. Events are sent on the forwarders' 60-second
 * timers. Before() sets a location fix through the feed.location system property and empties the
 * queue; close() shuts the activities and clears the property. onTestClock restarts a forwarder's
 * timer on this test's TestScheduler, so tick() moves it exactly one period. The tests also cover
 * running-time reports, myttv2 logs and a user agent built from the client params.
 */
package com.elririx.feed

import com.elririx.feed.DetailScreens.clickRow
import com.elririx.feed.DetailScreens.leave
import com.elririx.feed.DetailScreens.open
import com.elririx.feed.data.objectbox.AnalysisEntity
import com.elririx.feed.utils.FlattenerAnalysisForwardUtils
import com.elririx.feed.utils.ObjectBoxUtils
import com.elririx.feed.utils.UuidUtils
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Build
import android.webkit.WebView
import com.elririx.feed.data.objectbox.RunningTimeEntity
import com.elririx.feed.utils.MyttV2LogForwardUtils
import com.elririx.feed.utils.RunningTimeLogUtils
import com.elririx.feed.utils.SystemUtils
import com.elririx.feed.utils.TimeUtils
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import io.reactivex.schedulers.TestScheduler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/** Analytics events from the app to the log server, with the channel and ids. */
@RunWith(RobolectricTestRunner::class)
class AnalyticsTest {
    @get:Rule val app = AppRule()
    /**
     * One clock per test; only tick() advances it.
     */
    private val ticks = TestScheduler()

    /** A device with a location fix, and no events queued yet (as after an install). */
    @Before fun fresh() {
        // The expected log location below is "39.91|116.4", the numbers as doubles, so 116.40
        // loses its trailing zero.
        System.setProperty("feed.location", "39.91,116.40,北京市,北京市,东城区,长安街")
        // Emptied so every count in a test starts from zero.
        queue.removeAll()
    }

    @After fun close() {
        closeActivities()
        System.clearProperty("feed.location")
    }

    /**
     * Looks the box up again on each use.
     */
    private val queue get() = ObjectBoxUtils.boxStore.boxFor(AnalysisEntity::class.java)

    /**
     * A forwarder's 60-second timer started again as App starts it, on a clock the test moves: the
     * one App started (once a process, before the test could set a clock) is stopped.
     */
    private fun onTestClock(forwarder: Any, start: () -> Unit) {
        // The forwarders are Kotlin objects, whose property fields are static on the JVM; that is
        // why get(null) and setBoolean(null) work.
        fun field(name: String) = forwarder.javaClass.getDeclaredField(name).apply { isAccessible = true }
        (field("disposables").get(null) as CompositeDisposable).clear()
        field("started").setBoolean(null, false)
        // The handler is swapped only around start(), so only schedulers created there use ticks;
        // other computation work goes back to the trampoline and runs at once.
        RxJavaPlugins.setComputationSchedulerHandler { ticks }
        start()
        RxJavaPlugins.setComputationSchedulerHandler { Schedulers.trampoline() }
    }

    private fun timerOnTestClock() = onTestClock(FlattenerAnalysisForwardUtils) { FlattenerAnalysisForwardUtils.startTimer() }

    private fun tick() {
        // Sixty seconds is one period of the forwarders' timer; idle() then runs the main-looper
        // work it posted.
        ticks.advanceTimeBy(60, TimeUnit.SECONDS)
        app.idle()
    }

    /**
     * Event names in the order the server received them.
     */
    private fun events() = app.server.appLogs.map { it["eventName"] }

    @Test
    fun openingANewsItemAndLeavingTheAppSendsTheWhitelistedEventsWithTheChannelAndIds() {
        // Only these two event names may be sent by the flattener forwarder.
        app.server.setConfigValue("params.log_whitelist.flattener", listOf("dopam_list_item_clicked", "leave_detail_page"))
        val home = app.startHome()!!.get()
        timerOnTestClock()
        clickRow(app, home, "城市地铁新线今日开通")
        leave(app, open(app, home))
        // in the background the queue waits; the next start sends it
        closeActivities()
        // After closeActivities the app is in the background, where a tick sends nothing.
        assertFalse(App.isForeground())
        tick()
        assertTrue(app.server.appLogs.isEmpty())
        // A new start brings the app to the foreground, so the next tick sends the queue.
        app.startHome()
        tick()
        // enter_detail_page, get_list and activate_channel were dispatched too, but are not on the list
        assertEquals(listOf("dopam_list_item_clicked", "leave_detail_page"), events())
        app.server.appLogs.forEach { log ->
            assertEquals("dev", log["channel"])
            assertEquals("dev", (log["params"] as Map<*, *>)["dist-channel"])
            assertEquals(UuidUtils.getUuid(), log["install_id"])
            assertEquals(SystemUtils.imei, log["imei"])
            // Example: the fix 39.91,116.40 is sent as "39.91|116.4".
            assertEquals("39.91|116.4", log["location"])
        }
        // Index 1 is leave_detail_page, by the order asserted above.
        assertEquals("1001", (app.server.appLogs[1]["params"] as Map<*, *>)["news_id"])
        // Sent events are removed from the queue.
        assertEquals(0, queue.count())
    }

    @Test
    fun withTheLogServerDownTheEventsStayQueuedUntilItIsBack() {
        val home = app.openHome()
        timerOnTestClock()
        clickRow(app, home, "城市地铁新线今日开通")
        val queued = queue.count()
        assertTrue(queued > 0)
        // Both the log DNS host and the server's own host are down, so no route can send.
        app.server.downHosts += listOf("logdns.example", app.server.host)
        tick()
        // A failed send leaves every queued event in place.
        assertEquals(queued, queue.count())
        assertTrue(app.server.appLogs.isEmpty())
        app.server.downHosts.clear()
        tick()
        // count() is a Long, hence toInt(); each queued event arrives once when the server is
        // back.
        assertEquals(queued.toInt(), app.server.appLogs.size)
        assertEquals(0, queue.count())
    }

    @Test
    fun theRunningTimeOfAnEarlierDayReachesTheLogServerOnTheNextStart() {
        // One hour before today's midnight lies in yesterday.
        val yesterday = TimeUtils.startOfDay() - 3_600_000
        // A zero-time row for today, written before yesterday's row.
        RunningTimeEntity.putOrUpdate(0) // today's row, as the day's first session leaves it
        // Yesterday's row holds 1_234_000 of running time, with its start stored in seconds.
        ObjectBoxUtils.boxStore.boxFor(RunningTimeEntity::class.java).put(RunningTimeEntity(0,
            SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date(yesterday)), yesterday / 1000, 1_234_000))
        // this session's time is banked when the app goes to the background
        app.startHome()
        closeActivities()
        // The session banked when activities closed adds to today's row.
        assertTrue(RunningTimeEntity.todayRunningTime() > 0)

        // the next start sends the earlier day's time, not today's
        RunningTimeLogUtils.sendRunningTimeLogs()
        app.startHome()
        timerOnTestClock()
        tick()
        val sent = app.server.appLogs.filter { it["eventName"] == "running_time" }.map { it["params"] as Map<*, *> }
        // Only yesterday's time is sent, and as the string "1234000".
        assertEquals(listOf("1234000"), sent.map { it["time"] })
        // Today's time stays in place after the send.
        assertTrue(RunningTimeEntity.todayRunningTime() > 0)
    }

    @Test
    fun myttv2EventsGoToTheMyttv2LogServer() {
        app.server.setConfigValue("default_provider", "myttv2")
        val home = app.openHome()
        // The myttv2 forwarder is restarted through start(), not startTimer().
        onTestClock(MyttV2LogForwardUtils) { MyttV2LogForwardUtils.start() }
        clickRow(app, home, "今年粮食总产量再创新高")
        val detail = open(app, home)
        leave(app, detail)
        tick()
        // One log is expected for the item opened and left.
        assertEquals(1, app.server.count("myttv2_log"))
    }

    @Test
    fun theBaiduFeedPageCarriesTheUserAgentTheClientParamsBuildForItsDomain() {
        app.server.setConfigValue("default_provider", "baidu")
        // The cpu.baidu.com override fills NetType from the device and Chrome from the weighted
        // values.
        app.server.setConfigValue("params.user_agent_overrides", listOf(mapOf("domains" to listOf("cpu.baidu.com"),
            "user_agent" to "__AUTO__", "params" to listOf(mapOf("key" to "NetType"),
                mapOf("key" to "Chrome", "values" to listOf(mapOf("value" to "90.0", "weight" to 2.0), mapOf("value" to "96.0", "weight" to 1.0)))))))
        // a device on Wi-Fi
        shadowOf(App.instance.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        val home = app.openHome()
        val feed = DetailScreens.views(DetailScreens.root(home)).filterIsInstance<WebView>().first {
            // Picks the WebView whose last loaded URL is on cpu.baidu.com; first() fails the test
            // when none is found.
            shadowOf(it).lastLoadedUrl.startsWith("https://cpu.baidu.com/")
        }
        // NetType is the device's network; Chrome's value is drawn by the values' weights (with
        // these, always the first)
        assertEquals("Mozilla/5.0 (Linux; Android ${Build.VERSION.RELEASE}; ${Build.MODEL} Build/${Build.ID}; wv) " +
            "AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 NetType/WIFI Chrome/90.0", feed.settings.userAgentString)
    }
}
