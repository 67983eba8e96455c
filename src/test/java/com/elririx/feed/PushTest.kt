/*
 * Covers two push paths. A clicked Xiaomi notification is routed through the splash and home
 * screens when the app is cold, and straight to the home screen when it runs. JSON content opens a
 * news detail, and a plain URL opens a URL page. The Sogou pop-up is fetched by a daily alarm and
 * shown on unlock, behind gates: the hour, the client-params switch and blacklist, once a minute
 * and once a day. The helpers put the process in the background, shift the time zone, and replay
 * what the system would do with the broadcast, service and activity.
 */
package com.elririx.feed

import android.app.ActivityManager
import android.app.AlarmManager
import android.content.Context
import android.content.Intent
import android.os.Process
import com.elririx.feed.DetailScreens.deliver
import com.elririx.feed.DetailScreens.open
import com.elririx.feed.DetailScreens.webView
import com.elririx.feed.component.MyAppPreferences
import com.elririx.feed.component.MyService
import com.elririx.feed.component.PushModulePreferences
import com.elririx.feed.data.viewmodel.CategoryViewModel
import com.elririx.feed.ui.activity.MainActivity
import com.elririx.feed.ui.activity.SogouPushDetailActivity
import com.elririx.feed.ui.activity.SogouPushPopupActivity
import com.elririx.feed.ui.activity.SplashScreenActivity
import com.elririx.feed.ui.activity.UrlDetailActivity
import com.elririx.feed.ui.activity.newsdetail.WebNewsDetailActivity
import com.elririx.feed.utils.ClientParamsUtils
import com.xiaomi.mipush.sdk.MiPushClient
import com.xiaomi.mipush.sdk.MiPushMessage
import com.xiaomi.mipush.sdk.PushMessageHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Calendar
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class PushTest {
    @get:Rule val app = AppRule()

    /**
     * Read afresh on each use from App.instance.
     */
    private val context get() = App.instance

    /** The user taps the notification of a Xiaomi push message carrying [content]. */
    private fun notificationClicked(content: String) {
        // deliverClicked must report the click handled; the content is either the news JSON or a
        // bare URL.
        assertTrue(PushMessageHelper.deliverClicked(context, MiPushMessage().apply { this.content = content }))
        app.idle()
    }

    @Test
    fun pushedNewsOpensItsDetailColdAndRunningAndAUrlItsPage() {
        app.idle()
        // After startup idles, the subscribed topics must be exactly PUSH_TAGS.
        assertEquals(CategoryViewModel.PUSH_TAGS, MiPushClient.getAllTopic(context))
        val page = app.server.url + "/article/1002.html"
        val news = """{"detail": {"item_id": "1002", "group_id": "1002", "title": "国产大模型推出离线版本 手机端即可运行",
            "content_url": "$page", "source": "科技前沿"}, "channel": {"title": "推送", "keyword": "tech"}}"""

        // cold: the splash screen, then the home screen, then the news
        notificationClicked(news)
        // With no activity running, the click starts the splash screen first.
        val toSplash = shadowOf(context).nextStartedActivity
        assertEquals(SplashScreenActivity::class.java.name, toSplash.component!!.className)
        // Accepted before the splash is built, so the splash moves on to the home screen, which
        // then opens the news.
        context.prefs.put(MyAppPreferences.KEY_PRIVACY_POLICY_ACCEPTED, true)
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java, toSplash).setup().get()
        app.idle()
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        app.idle()
        val cold = open(app, main)
        assertTrue(cold is WebNewsDetailActivity)
        // The detail loads HTML data with a base URL, and the body of article 1002 must be in it.
        assertTrue(shadowOf(webView(cold)).lastLoadDataWithBaseURL.data.contains("全程不需要联网"))

        // running: the home screen gets the message
        notificationClicked(news)
        // The home screen already runs, so the started intent is handed to it instead of a new
        // splash.
        deliver(app, main, shadowOf(context).nextStartedActivity)
        assertTrue(open(app, main) is WebNewsDetailActivity)
        // A bare URL as content opens UrlDetailActivity, which loads that URL itself.
        notificationClicked(page)
        deliver(app, main, shadowOf(context).nextStartedActivity)
        val url = open(app, main)
        assertTrue(url is UrlDetailActivity)
        assertEquals(page, shadowOf(webView(url)).lastLoadedUrl)
    }

    // ---- the Sogou push pop-up ----------------------------------------------------------------

    private val zone = TimeZone.getDefault()

    /**
     * localHour changes the default zone for the whole JVM, so it is put back after each test.
     */
    @After
    fun restoreZone() = TimeZone.setDefault(zone)

    /** The device's clock shows [hour] o'clock (its time zone moved). */
    private fun localHour(hour: Int) {
        val utc = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY)
        // The offset is chosen within −12…+11 so UTC plus it gives the hour. Example: UTC hour 3
        // and hour 12 give floorMod(21, 24) − 12 = 9, so UTC+9 and 3 + 9 = 12. UTC hour 20 and
        // hour 6 give floorMod(−2, 24) − 12 = 10, and 20 + 10 = 30, which is 6.
        TimeZone.setDefault(TimeZone.getTimeZone(java.time.ZoneOffset.ofHours(Math.floorMod(hour - utc + 12, 24) - 12)))
    }

    /** The app in the background, the phone set to [hour] o'clock and located. */
    private fun inBackground(hour: Int = 12) {
        localHour(hour)
        // Sets a location, then lists the app's own process at IMPORTANCE_CACHED so the app reads
        // as being in the background.
        System.setProperty("feed.location", "23.13,113.26,广东省,广州市,天河区,天河路")
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        shadowOf(manager).setProcesses(listOf(ActivityManager.RunningAppProcessInfo().apply {
            processName = context.packageName
            pid = Process.myPid()
            importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED
        }))
    }

    /** [intent] broadcast; the service it starts (as the system would) and the pop-up it shows, if any. */
    private fun broadcast(intent: Intent): Intent? {
        context.sendBroadcast(intent)
        app.idle()
        // With no service started, the broadcast did nothing, and null is returned.
        val service = shadowOf(context).nextStartedService ?: return null
        assertEquals(MyService::class.java.name, service.component!!.className)
        // Robolectric does not run a started service, so it is built here and given one start
        // command before the pop-up is looked for.
        Robolectric.buildService(MyService::class.java, service).create().startCommand(0, 1)
        app.idle()
        return shadowOf(context).nextStartedActivity
    }

    /** A value of the server's client params, fetched afresh by the next pop-up (the app's copy dropped). */
    private fun serverParam(path: String, value: Any?) {
        app.server.setConfigValue(path, value)
        // Removing "entity" drops the cached client params, so the next pop-up check reads the
        // value just set.
        ClientParamsUtils.prefs.remove("entity")
    }

    /** The phone unlocked a minute after the last time (the pop-up is asked for at most once a minute). */
    private fun unlockedAMinuteLater(): Intent? {
        val prefs = PushModulePreferences(context)
        // Moves the last call time back 61 s so the once-a-minute check passes. With no stored
        // time it starts from 0 and goes negative.
        prefs.put("SogouPushUtils_CallShowPopupTime", prefs.getLong("SogouPushUtils_CallShowPopupTime", 0) - 61_000)
        return broadcast(Intent(Intent.ACTION_USER_PRESENT))
    }

    @Test
    fun theDailyAlarmFetchesThePushWhichShowsOnceADayAndOpensItsDetail() {
        inBackground()
        try {
            // The alarm is read in the zone saved before inBackground moved it: it must fire at 7
            // and repeat daily.
            val alarm = shadowOf(context.getSystemService(Context.ALARM_SERVICE) as AlarmManager).nextScheduledAlarm!!
            assertEquals(7, Calendar.getInstance(zone).apply { timeInMillis = alarm.triggerAtTime }.get(Calendar.HOUR_OF_DAY))
            assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval)
            // The alarm's intent starts the service, which fetches the push and stores its
            // detail_url but shows no pop-up.
            assertNull(broadcast(shadowOf(alarm.operation).savedIntent))
            val prefs = PushModulePreferences(context)
            val detailUrl = prefs.getString("detail_url", "")
            assertTrue(detailUrl, detailUrl.startsWith(app.server.url + "/article/"))

            // Unlocking the phone then shows the pop-up for the fetched push.
            val popupIntent = broadcast(Intent(Intent.ACTION_USER_PRESENT))!!
            assertEquals(SogouPushPopupActivity::class.java.name, popupIntent.component!!.className)
            val popup = Robolectric.buildActivity(SogouPushPopupActivity::class.java, popupIntent).setup().get()
            // Tapping the image starts the home screen, which opens SogouPushDetailActivity.
            popup.viewModel.handleClickImage(null)
            val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(popup).nextStartedActivity).setup().get()
            app.idle()
            val detail = open(app, main)
            assertTrue(detail is SogouPushDetailActivity)

            // the same day: no second pop-up
            assertNull(unlockedAMinuteLater())
        } finally {
            System.clearProperty("feed.location")
        }
    }

    @Test
    fun theSogouPopupKeepsItsGates() {
        // Six o'clock is before the seven o'clock start. The explicit alarm broadcast still
        // fetches a push, so only the gates below decide whether a pop-up shows.
        inBackground(hour = 6)
        try {
            broadcast(Intent("ACTION_ALARM_SOGOUPUSHUTILS").setPackage(context.packageName))
            // not before seven
            assertNull(unlockedAMinuteLater())
            // From noon on, the gates are tried one at a time, and each unlock below changes only
            // the one param.
            localHour(12)
            // switched off in the client params
            serverParam("params.addition_params.enable_sogou_push", false)
            assertNull(unlockedAMinuteLater())
            // this phone's maker in the blacklist
            serverParam("params.addition_params.enable_sogou_push", true)
            serverParam("params.addition_params.push_blacklist", "oppo,xiaomi")
            assertNull(unlockedAMinuteLater())
            serverParam("params.addition_params.push_blacklist", "oppo")
            // With every gate open, the unlock shows the pop-up.
            assertEquals(SogouPushPopupActivity::class.java.name, unlockedAMinuteLater()!!.component!!.className)
        } finally {
            System.clearProperty("feed.location")
        }
    }
}
