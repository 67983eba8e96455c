/*
 * Tests the home screen's back press, which starts one of several exit pop-ups for a result: the
 * share, rating, app-recommendation and reading-statistics screens, and the order in which they
 * win. Each test first sets config values or data on the stub server reached through the rule, and
 * only then opens the home screen. backPressStarts captures the intent MainActivity started, and
 * backPressOpens builds that pop-up from the intent the way the system would. answer hands the
 * pop-up's result code back to MainActivity, and that code decides whether the home screen
 * finishes. Helpers call app.idle so queued main-thread work runs before anything is asserted.
 */
package com.elririx.feed

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.elririx.feed.component.MyAppPreferences
import com.elririx.feed.data.objectbox.DetailReadTimeEntity
import com.elririx.feed.data.objectbox.RunningTimeEntity
import com.elririx.feed.ui.activity.AppRecommendActivity
import com.elririx.feed.ui.activity.MainActivity
import com.elririx.feed.ui.activity.RatingActivity
import com.elririx.feed.ui.activity.ReadingStatisticsActivity
import com.elririx.feed.ui.activity.ShareActivity
import com.elririx.feed.utils.ObjectBoxUtils
import com.elririx.feed.utils.SystemUtils
import com.fresh.feed.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class HomeBackTest {
    /**
     * The rule gives each test the app, its stub server (app.server) and app.idle, which runs the
     * queued main-thread work; every helper below relies on it.
     */
    @get:Rule val app = AppRule()

    /** Xiaomi's app market, which the rating and reading-statistics pop-ups need on this phone. */
    private val market = ComponentName("com.xiaomi.market", "com.xiaomi.market.ui.AppDetailActivity")

    /**
     * Registers the market component as the default handler for the package's market details
     * intent, so resolving that VIEW intent finds it. Tests that expect a rating or
     * reading-statistics pop-up call this before opening the home screen.
     */
    private fun installMarket() {
        shadowOf(App.instance.packageManager).addResolveInfoForIntent(
            Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.fresh.feed")).setComponent(market),
            ResolveInfo().apply { isDefault = true; activityInfo = ActivityInfo().apply { packageName = market.packageName; name = market.className } })
    }

    /** The pop-up a back press on [main] starts. */
    private fun backPressStarts(main: MainActivity): Intent {
        main.onBackPressed()
        // nextStartedActivityForResult is null when the back press started nothing; the !! turns
        // that into an immediate failure instead of a null intent.
        return shadowOf(main).nextStartedActivityForResult!!.intent
    }

    /** The pop-up a back press on [main] starts, opened as the system opens it. */
    private inline fun <reified T : Activity> backPressOpens(main: MainActivity): T {
        val started = backPressStarts(main)
        // Fails as soon as a different pop-up won, before any activity is built from the intent.
        assertEquals(T::class.java.name, started.component?.className)
        // setup runs create, start and resume with the captured intent; idling afterwards lets the
        // pop-up's queued work finish before the test reads its texts.
        return Robolectric.buildActivity(T::class.java, started).setup().get().also { app.idle() }
    }

    /** Hands the answer [popup] finished with back to [main]. */
    private fun answer(main: MainActivity, popup: Activity) {
        // A pop-up answers by finishing with a result code. That code, read from its shadow,
        // reaches MainActivity's result callback matched by the pop-up's own intent, with no data
        // intent.
        assertTrue(popup.isFinishing)
        shadowOf(main).receiveResult(popup.intent, shadowOf(popup).resultCode, null)
    }

    /**
     * Asserts check membership in this list of the window's visible texts, in layout order.
     */
    private fun texts(activity: Activity) = visibleTexts(activity.window.decorView)

    /** Types into the order form's three fields, each shown on the screen once it is redrawn. */
    private fun fillOrderForm(activity: Activity, name: String = "张三") {
        // Idles first so the form, which appears after a state change, is laid out and isShown
        // holds; the field's hint is the failure message, naming the field that is not shown.
        app.idle()
        mapOf(R.id.et_name to name, R.id.et_address to "北京市海淀区中关村大街1号", R.id.et_phone to "13800138000").forEach { (id, value) ->
            activity.findViewById<EditText>(id).run { assertTrue(hint.toString(), isShown); setText(value) }
        }
    }

    /** Clicks the shown button labelled [label], then idles the main thread until [done] holds. */
    private fun click(activity: Activity, label: String, done: () -> Boolean = { true }) {
        var button: View = DetailScreens.findText(activity.window.decorView, label)!!
        // The label's text view may not hold the listener itself, so the search climbs to the
        // first ancestor that has one.
        while (!button.hasOnClickListeners()) button = button.parent as View
        button.performClick()
        // Polls at most 101 times, 50 ms apart (about five seconds), because some clicks finish
        // work off the main thread. done defaults to true, so without it a single idle is enough.
        for (i in 0..100) { app.idle(); if (done()) return; Thread.sleep(50) }
        // Reached only after every poll failed; the message lists the screen's visible texts for
        // diagnosis.
        throw AssertionError("not done after clicking $label: ${texts(activity)}")
    }

    @Test
    fun backOnTheHomeScreenShowsTheExitPopupAndItsAnswerDecides() {
        val main = app.openHome()
        main.onBackPressed()
        val popup = shadowOf(main).nextStartedActivityForResult
        assertEquals(ShareActivity::class.java.name, popup.intent.component!!.className)

        // a touch outside the pop-up (no answer): the user stays
        shadowOf(main).receiveResult(popup.intent, Activity.RESULT_CANCELED, null)
        assertFalse(main.isFinishing)

        main.onBackPressed()
        // RESULT_FIRST_USER is the pop-up's "leave" answer, unlike the cancel above, so the home
        // screen finishes.
        shadowOf(main).receiveResult(shadowOf(main).nextStartedActivityForResult.intent, Activity.RESULT_FIRST_USER, null)
        assertTrue(main.isFinishing)
    }

    @Test
    fun sharePopupTakesTheRewardOrderAndShowsItsDelivery() {
        val main = app.openHome()
        val share = backPressOpens<ShareActivity>(main)
        // The pop-up shows one of two reward items; single finds which by its description and
        // fails if neither or both show.
        val item = listOf("充电宝" to "10000毫安", "雨伞" to "折叠晴雨伞").single { it.second in texts(share) }
        assertTrue("立即分享" in texts(share))

        // no WeChat on this phone: nothing is shared
        share.viewModel.onShareClick(share.window.decorView)
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast())

        // three shares done: the button takes the order form
        repeat(3) { MyAppPreferences(share).addShareDialogSharedTimes(201) }
        // onResume rereads the stored share count, so the button text changes without reopening
        // the pop-up.
        share.viewModel.onResume()
        assertEquals(share.getString(R.string.receive_immediately), share.viewModel.buttonText)
        share.viewModel.onShareClick(share.window.decorView)
        assertEquals(ShareActivity.ViewModel.UIState.FILL_ORDER_FORM, share.viewModel.uiState)
        fillOrderForm(share)
        // The null view is accepted by the click handler; idling lets the server's reply reach the
        // screen before the stored order and the status text are read.
        share.viewModel.onSubmitClick(null)
        app.idle()
        // The order is stored under the device id and the reward id; null would mean it never
        // arrived, which the !! turns into a failure.
        val order = app.server.order(SystemUtils.imei, 201)!!
        assertEquals(item.first, order["item"])
        assertEquals("13800138000", order["phone"])
        assertEquals(share.getString(R.string.item_order_waiting_deliver), share.findViewById<TextView>(R.id.order_status).text.toString())

        // the back office ships it; the next back press shows the delivery
        share.onBackPressed()
        // Status 2 with a carrier and tracking number; the reopened pop-up reads it from the
        // server and stores (item, 2) in the preferences, as the next asserts show.
        app.server.updateOrder(SystemUtils.imei, 201, 2, "顺丰速运", "SF1234567890")
        val again = backPressOpens<ShareActivity>(main)
        assertEquals(share.getString(R.string.item_order_delivering, "SF1234567890", "顺丰速运"),
            again.findViewById<TextView>(R.id.order_status).text.toString())
        assertEquals(item.first to 2, MyAppPreferences(again).currentItemOrderState(201, SystemUtils.imei))
    }

    @Test
    fun ratingPopupOpensTheMarketAndTakesTheRewardOrder() {
        installMarket()
        // Priority 9 puts the rating pop-up ahead of the others, so the first back press opens it.
        app.server.setConfigValue("params.rating_dialog.priority", 9)
        val main = app.openHome()
        val rating = backPressOpens<RatingActivity>(main)
        val reward = listOf("保温杯" to "316不锈钢，500毫升", "帆布袋" to "纯棉帆布，环保耐用").single { it.second in texts(rating) }
        assertTrue("去评分" in texts(rating))

        // The market intent is started from the application context, which is why App.instance's
        // shadow records it.
        click(rating, "去评分")
        val toMarket = shadowOf(App.instance).nextStartedActivity
        assertEquals(market, toMarket.component)
        assertEquals("market://details?id=com.fresh.feed", toMarket.dataString)

        // the reward's order form: an empty name is refused, the filled form is taken
        click(rating, "立即领取")
        assertTrue("填写收货地址领取奖品" in texts(rating))
        // An empty name makes the submit click set the field's error and send nothing, so reward
        // 101 has no order yet.
        fillOrderForm(rating, name = "")
        click(rating, "提交")
        assertEquals("请输入姓名", rating.findViewById<EditText>(R.id.et_name).error?.toString())
        assertNull(app.server.order(SystemUtils.imei, 101))
        fillOrderForm(rating)
        // with the network down the order fails; once it is back, the same button sends it
        val port = app.server.port
        app.server.stop()
        // No done condition: a single idle, after which the failed request has left no order.
        click(rating, "提交")
        app.server.start(port)
        assertNull(app.server.order(SystemUtils.imei, 101))
        // Polls until the completion text shows, because the request finishes off the main thread.
        click(rating, "提交") { "客服微信：feed_service" in texts(rating) }
        assertEquals(RatingActivity.ViewModel.UIState.COMPLETE, rating.viewModel.uiState)
        assertEquals(listOf(reward.first, "张三", "北京市海淀区中关村大街1号", "13800138000"),
            listOf("item", "name", "address", "phone").map { app.server.order(SystemUtils.imei, 101)!![it] })
        // State 1 is the order's state right after it is taken, before any shipping.
        assertEquals(reward.first to 1, MyAppPreferences(rating).currentItemOrderState(101, SystemUtils.imei))

        // its back button answers "leave"
        rating.onBackPressed()
        answer(main, rating)
        assertTrue(main.isFinishing)
    }

    @Test
    fun ratedInTheMarketTheRatingPopupEnablesItsRewardChannelAndTheUserStays() {
        installMarket()
        app.server.setConfigValue("params.rating_dialog.priority", 9)
        app.server.setConfigValue("params.rating_dialog.dialog.next_action", "enable_channel")
        val main = app.openHome()
        // Built through a controller rather than backPressOpens, so the test can pause and resume
        // the pop-up itself.
        val controller = Robolectric.buildActivity(RatingActivity::class.java, backPressStarts(main))
        val rating = controller.setup().get()
        rating.viewModel.onConfirmClicked(null)
        // back from the market after more than ten seconds: rated
        controller.pause()
        // Sleeps on the real clock, so this test alone lasts over ten seconds.
        Thread.sleep(10_100)
        controller.resume()
        assertEquals(RatingActivity.ViewModel.RatingState.RATE_SUCCESS, rating.viewModel.state)

        // With next_action set to enable_channel, the action inserts the "福利" channel right after
        // "推荐" in the current fragment's channel list, and the pop-up finishes.
        rating.viewModel.onActionClicked(null)
        app.idle()
        val channels = main.viewModel.currentFragment()!!.viewModel.model.channels.map { it.title }
        assertEquals("福利", channels[channels.indexOf("推荐") + 1])
        // The answer after this path keeps the home screen open.
        answer(main, rating)
        assertFalse(main.isFinishing)
    }

    @Test
    fun appRecommendPopupDownloadsAndInstallsTheAppOncePerConfig() {
        app.server.setConfigValue("params.app_recommend.priority", 9)
        // Both thresholds are 0 here; together with priority 9, the first back press opens this
        // pop-up.
        app.server.setConfigValue("params.app_recommend.hide_if_launching_times_less", 0)
        app.server.setConfigValue("params.app_recommend.hide_if_shown_times_greater", 0)
        val main = app.openHome()
        val recommend = backPressOpens<AppRecommendActivity>(main)
        // The offered app is found by its name on the screen; its second value is the apk file
        // name the download must carry.
        val apk = listOf("天气早知道" to "weather.apk", "每日记账" to "ledger.apk").single { it.first in texts(recommend) }

        recommend.viewModel.onInstallButtonClicked(null)
        assertEquals(recommend.getString(R.string.start_downloading), ShadowToast.getTextOfLatestToast())
        // completeDownloads finishes the queued downloads; exactly one must exist, named after the
        // chosen apk.
        assertEquals(apk.second, app.completeDownloads().single().name)
        val install = shadowOf(App.instance).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals("application/vnd.android.package-archive", install.type)
        // The installer gets the completed file through the app's file provider as a content URI,
        // not as a file path.
        assertEquals("content://com.fresh.feed.fileprovider/external/Download/completed_${apk.second}", install.dataString)

        recommend.viewModel.onQuitButtonClicked(null)
        answer(main, recommend)
        assertTrue(main.isFinishing)
    }

    @Test
    fun readingStatisticsPopupShowsTheReadingTimeAndItsScore() {
        installMarket()
        // Both boxes are emptied so only the times put below count.
        ObjectBoxUtils.boxStore.boxFor(DetailReadTimeEntity::class.java).removeAll()
        ObjectBoxUtils.boxStore.boxFor(RunningTimeEntity::class.java).removeAll()
        // 150,000 ms is 2.5 minutes, and the pop-up counts whole minutes: 2.
        DetailReadTimeEntity.addToadyDetailReadTime(150_000)
        // This formula applies to old users only: 5 points per minute read.
        app.server.setConfigValue("params.reading_stat_dialog.dialog.old_user.formula", "#{t}*5")
        val main = app.openHome()
        // a new user: today's minutes (2), 2000 words, score 2*10
        val today = backPressOpens<ReadingStatisticsActivity>(main)
        assertTrue(texts(today).toString(), texts(today).containsAll(listOf("加油！", "今天读了2000字", "只超过了全国20%的用户")))

        // a user since eight days: the last seven days' minutes (2 + 20), 22,000 words, score 22*5 capped at 99
        ObjectBoxUtils.boxStore.boxFor(DetailReadTimeEntity::class.java).put(
            DetailReadTimeEntity(date = "2000-01-01", timestamp = 0, runningTime = 1_200_000))
        ObjectBoxUtils.boxStore.boxFor(RunningTimeEntity::class.java).run {
            removeAll()
            // The timestamp is in seconds: 8 × 86,400 = 691,200 s before now, so the first run
            // lies eight days back and the user counts as old.
            put(RunningTimeEntity(date = "2000-01-01", timestamp = System.currentTimeMillis() / 1000 - 8 * 86400, runningTime = 60_000))
        }
        val week = backPressOpens<ReadingStatisticsActivity>(main)
        assertTrue(texts(week).toString(), texts(week).containsAll(listOf("你真棒！", "七天读了2.2万字", "领先全国99%的用户")))

        // Quitting finishes the pop-up with the "leave" answer.
        week.viewModel.onQuitClicked(null)
        answer(main, week)
        assertTrue(main.isFinishing)
    }

    @Test
    fun theWinningPopupIsTheOneOfHighestPriorityWhoseConditionHolds() {
        installMarket()
        // reading statistics (4): its condition never holds
        app.server.setConfigValue("params.reading_stat_dialog.condition", mapOf("include_providers" to listOf("nobody")))
        // app recommendation (3): once for its md5
        app.server.setConfigValue("params.app_recommend.hide_if_launching_times_less", 0)
        app.server.setConfigValue("params.app_recommend.hide_if_shown_times_greater", 0)
        // rating (2): implores in two steps, then no more once rated
        app.server.setConfigValue("params.rating_dialog.dialog.next_action", "implore")
        // share (1): only for users who rated, once
        app.server.setConfigValue("params.share_dialog.condition", mapOf("rated" to true))
        // Limits the share pop-up's request_share step to one showing.
        app.server.setConfigValue("params.share_dialog.hide_if_shown_times_greater.request_share", 1)
        val main = app.openHome()

        // Reading statistics never qualifies, so app recommendation wins the first press.
        backPressOpens<AppRecommendActivity>(main)
        // Once shown, the recommendation gives way to rating on the next press.
        val first = backPressOpens<RatingActivity>(main)
        assertTrue("给我们五星好评吧" in texts(first))
        // Cancelling the first step makes the next press show the second step's text.
        first.viewModel.onCancelClicked(null)
        val second = backPressOpens<RatingActivity>(main)
        assertTrue("评分后可领取小礼品" in texts(second))
        second.viewModel.onConfirmClicked(null)
        assertEquals(market, shadowOf(App.instance).nextStartedActivity.component)
        // Confirming opened the market; the next press shows the share pop-up, whose condition
        // needs a rating, and rating is not offered again.
        backPressOpens<ShareActivity>(main)

        // nothing left to show: back leaves at once
        main.onBackPressed()
        // With every pop-up spent or blocked, MainActivity finishes on the back press itself.
        assertTrue(main.isFinishing)
    }
}
