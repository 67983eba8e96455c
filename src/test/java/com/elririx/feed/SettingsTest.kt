package com.elririx.feed

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Context
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.widget.CheckBox
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.test.platform.app.InstrumentationRegistry
import com.elririx.feed.DetailScreens.clickRow
import com.elririx.feed.DetailScreens.texts
import com.elririx.feed.common.EventData
import com.elririx.feed.component.PrivacyPreferences
import com.elririx.feed.component.analysis.Adapter
import com.elririx.feed.component.analysis.AnalysisUtils
import com.elririx.feed.data.objectbox.NewsDetailModelEntity
import com.elririx.feed.ui.activity.PersonalInformationSettingActivity
import com.elririx.feed.ui.activity.PrivacySettingActivity
import com.elririx.feed.ui.activity.UrlDetailActivity
import com.elririx.feed.utils.LocationUtils
import com.elririx.feed.utils.SystemUtils
import com.fresh.feed.R
import org.greenrobot.eventbus.EventBus
import org.robolectric.shadows.ShadowToast
import com.elririx.feed.DetailScreens.byDescription
import com.elririx.feed.DetailScreens.clickTab
import com.elririx.feed.DetailScreens.fetch
import com.elririx.feed.DetailScreens.findText
import com.elririx.feed.DetailScreens.leave
import com.elririx.feed.DetailScreens.open
import com.elririx.feed.DetailScreens.root
import com.elririx.feed.DetailScreens.webView
import com.elririx.feed.component.MyAppPreferences
import com.elririx.feed.ui.activity.AgreementActivity
import com.elririx.feed.ui.activity.DebuggingActivity
import com.elririx.feed.ui.activity.FeedBackActivity
import com.elririx.feed.ui.activity.SettingsActivity
import com.elririx.feed.utils.UuidUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    @get:Rule val app = AppRule()

    /** The process keeps the personalised recommendation setting in memory; the next tests read their own. */
    @After fun forgetPersonalisedRecommendation() {
        PrivacyPreferences.isPersonalizedRecommendation = null
    }

    @Test
    fun settingsRowsOpenTheAgreementFeedbackAndDebuggingPagesAndSetTheFontSize() {
        // The app's texts keep their size whatever the system's font scale (SystemUtils.resetFontScale).
        RuntimeEnvironment.setFontScale(1.3f)
        val settings = openSettings()
        val density = settings.resources.displayMetrics.density
        assertEquals(16 * density, findText(root(settings), "用户协议")!!.textSize, 0.01f)

        // The font size pop-up: the size chosen is kept, and the pages opened later show their text at it.
        click(settings, "字体大小")
        val big = findText(root(ShadowDialog.getLatestDialog()), "大")!!
        (big.parent as ViewGroup).let { row -> row.getChildAt(row.childCount - 1).performClick() }
        app.idle()
        assertEquals(140, MyAppPreferences(App.instance).getWebTextSize())

        // The agreement and the privacy policy: the pages of the client params' urls, served by the stub server.
        for ((row, page) in listOf("用户协议" to "user_agreement", "隐私政策" to "privacy")) {
            click(settings, row)
            val agreement = open(app, settings)
            assertTrue(agreement is AgreementActivity)
            val url = shadowOf(webView(agreement)).lastLoadedUrl
            assertEquals("${app.server.url}/pages/$page.html", url)
            assertTrue(fetch(url).contains("<h1>$row</h1>"))
            assertEquals(140, webView(agreement).settings.textZoom)
            // The page's file input: a chooser cancelled, or one that returns no file, answers it with none.
            for (result in listOf(Activity.RESULT_CANCELED, Activity.RESULT_OK)) {
                var answer: Array<Uri>? = arrayOf()
                shadowOf(webView(agreement)).webChromeClient!!.onShowFileChooser(webView(agreement), ValueCallback { answer = it }, null)
                shadowOf(agreement).receiveResult(shadowOf(agreement).nextStartedActivity, result, null)
                assertNull(answer)
            }
            leave(app, agreement)
        }

        click(settings, "意见反馈")
        val feedback = open(app, settings)
        assertTrue(feedback is FeedBackActivity)
        // The feedback page of the client params, with this install's udid.
        val url = shadowOf(webView(feedback)).lastLoadedUrl
        assertEquals("${app.server.url}/feedback?udid=${UuidUtils.getUuid()}", url)
        assertTrue(fetch(url).contains("<form method=\"post\" action=\"/feedback\">"))
        leave(app, feedback)

        // The title tapped ten times does nothing yet; the eleventh opens the debugging page.
        repeat(10) { click(settings, "设置") }
        assertEquals(null, shadowOf(settings).nextStartedActivity)
        click(settings, "设置")
        assertEquals(DebuggingActivity::class.java.name, shadowOf(settings).nextStartedActivity.component!!.className)
    }

    @Test
    fun privacySettingsTurnPersonalisedRecommendationOff() {
        // A home channel with another title without personalised recommendation, and one hidden without it.
        app.server.setConfigValue("providers.dopam.categories", listOf(
            mapOf("name" to "首页", "icon" to "home", "channels" to listOf(
                mapOf("title" to "推荐", "keyword" to "recommend", "metadata" to mapOf("optional_title" to "热门")),
                mapOf("title" to "社会", "keyword" to "society", "metadata" to mapOf("hide_if_recommender_disabled" to true)))),
            category("发现", "hot", "科技" to "tech")))
        val settings = openSettings()
        click(settings, "隐私设置")
        val privacy = open(app, settings)
        assertTrue(privacy is PrivacySettingActivity)
        val switch = byDescription(privacy, "个性化推荐开关")
        assertTrue(switch.isSelected)

        // Turning it off asks first: cancelled it stays on; confirmed it is off and the open home screen follows.
        switch.performClick()
        answer(AlertDialog.BUTTON_NEGATIVE)
        assertTrue(switch.isSelected && PrivacyPreferences(App.instance).getPersonalizedRecommendation())
        switch.performClick()
        answer(AlertDialog.BUTTON_POSITIVE)
        assertFalse(switch.isSelected)
        clickTab(app, home, "首页")
        assertTrue(texts(home).contains("热门") && !texts(home).contains("社会"))

        // Still off on the page opened again; its personal information row opens that page.
        leave(app, privacy)
        click(settings, "隐私设置")
        val again = open(app, settings)
        assertFalse(byDescription(again, "个性化推荐开关").isSelected)
        click(again, "个人信息保护设置")
        assertTrue(open(app, again) is PersonalInformationSettingActivity)
    }

    @Test
    fun personalInformationSwitchesAndPermissionRows() {
        shadowOf(App.instance).denyPermissions(Manifest.permission.READ_PHONE_STATE)
        val events = mutableListOf<String>()
        AnalysisUtils.adapters["test"] = object : Adapter {
            override fun onApplicationCreate(app: Application) {}
            override fun onActivityResume(activity: Activity) {}
            override fun onActivityPause(activity: Activity) {}
            override fun onFragmentResume(fragment: Fragment, name: String) {}
            override fun onFragmentPause(fragment: Fragment, name: String) {}
            override fun onEvent(ctx: Context, eventName: String, params: Map<String, Any>?) { events += "$eventName $params" }
            override fun send(ctx: Context, eventName: String, params: Map<String, Any>?) {}
        }
        try {
            val settings = openSettings()
            click(settings, "隐私设置")
            val privacy = open(app, settings)
            var page = openPersonalInformation(privacy)
            // Traceless reading and search: turned on after a confirmation, and still on when the page opens again.
            for (name in listOf("无痕阅读开关", "无痕搜索开关")) {
                assertFalse(byDescription(page, name).isSelected)
                byDescription(page, name).performClick()
                answer(AlertDialog.BUTTON_POSITIVE)
                assertTrue(byDescription(page, name).isSelected)
            }
            leave(app, page)
            page = openPersonalInformation(privacy)
            assertTrue(byDescription(page, "无痕阅读开关").isSelected && byDescription(page, "无痕搜索开关").isSelected)

            // A permission granted asks before opening the system settings of the app; one not granted opens them at once.
            assertTrue(byDescription(page, "位置信息权限").isSelected)
            assertFalse(byDescription(page, "设备信息权限").isSelected)
            click(page, "设备信息")
            assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(page).nextStartedActivity.action)
            click(page, "位置信息")
            assertEquals(null, shadowOf(page).nextStartedActivity)
            answer(AlertDialog.BUTTON_POSITIVE)
            assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(page).nextStartedActivity.action)
            // Back from the system settings, the rows show what was granted there.
            shadowOf(App.instance).grantPermissions(Manifest.permission.READ_PHONE_STATE)
            InstrumentationRegistry.getInstrumentation().run { callActivityOnPause(page); callActivityOnResume(page) }
            frames()
            assertTrue(byDescription(page, "设备信息权限").isSelected)

            click(page, "个人信息管理规则")
            val guideline = shadowOf(page).nextStartedActivity
            assertEquals(UrlDetailActivity::class.java.name, guideline.component!!.className)
            assertEquals("${app.server.url}/pages/information_guideline.html", guideline.getStringExtra("url"))

            // Traceless reading: a news read sends no enter or leave event.
            clickTab(app, home, "首页")
            clickRow(app, home, "城市地铁新线今日开通")
            leave(app, open(app, home))
            assertTrue(events.any { it.startsWith("personal_information_setting_activity ") && "open_traceless_reading=1" in it })
            assertTrue(events.none { it.startsWith("enter_detail_page") || it.startsWith("leave_detail_page") })
        } finally {
            AnalysisUtils.adapters.remove("test")
        }
    }

    @Test
    fun debuggingPageShowsTheDeviceAndKeepsItsOverrides() {
        try {
            val settings = openSettings()
            // A fix of the device (the location stand-in answers feed.location).
            System.setProperty("feed.location", "23.13,113.26,广东省,广州市,天河区,天河路")
            LocationUtils.getLocationObservable().subscribe({}, {})
            app.idle()
            assertEquals("广州市", LocationUtils.lastLocation!!.city)
            assertTrue(NewsDetailModelEntity.queryCountForChannel("推荐") > 0)
            var debugging = openDebugging(settings)
            assertTrue(texts(debugging).containsAll(listOf(SystemUtils.imei, "com.fresh.feed")))

            // The overrides: the city and province are those of the location the feeds ask with.
            debugging.findViewById<EditText>(R.id.et_override_province).setText("上海市")
            debugging.findViewById<EditText>(R.id.et_override_city).setText("上海市")
            debugging.findViewById<EditText>(R.id.et_override_imei).setText("860000000000001")
            assertEquals("上海市" to "上海市", LocationUtils.lastLocation!!.run { province to city })
            // The debugging information switch: network failures show as toasts on the home screen.
            (findText(root(debugging), "显示调试信息") as CheckBox).performClick()
            EventBus.getDefault().post(EventData.OnDebugMessage("连接失败"))
            app.idle()
            assertEquals("连接失败", ShadowToast.getTextOfLatestToast())

            // Clearing the news store empties it; the feed fills it again from the server.
            click(debugging, "清空新闻缓存")
            assertTrue(ShadowToast.getTextOfLatestToast().matches(Regex("dopam源新闻内容数据库--[1-9]\\d*条,已清空")))
            assertEquals(0L, NewsDetailModelEntity.queryCountForChannel("推荐"))
            leave(app, debugging)

            // Opened again, the page shows what was set.
            debugging = openDebugging(settings)
            assertEquals("860000000000001", debugging.findViewById<EditText>(R.id.et_override_imei).text.toString())
            assertEquals("上海市", debugging.findViewById<EditText>(R.id.et_override_city).text.toString())
            assertTrue((findText(root(debugging), "显示调试信息") as CheckBox).isChecked)
            app.openHome()
            assertTrue(NewsDetailModelEntity.queryCountForChannel("推荐") > 0)
        } finally {
            System.clearProperty("feed.location")
            // The fix is kept for the process (the tests' JVM): the next tests start without one.
            LocationUtils::class.java.getDeclaredField("location").apply { isAccessible = true }.set(null, null)
        }
    }

    private lateinit var home: Activity

    private fun openDebugging(settings: Activity): Activity {
        repeat(11) { click(settings, "设置") }
        return open(app, settings).also { assertTrue(it is DebuggingActivity) }
    }

    private fun openPersonalInformation(privacy: Activity): Activity {
        click(privacy, "个人信息保护设置")
        return open(app, privacy).also { assertTrue(it is PersonalInformationSettingActivity) }
    }

    private fun answer(button: Int) {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(button).performClick()
        frames()
    }

    private fun frames() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    /** The home screen's settings button (on the last bottom tab) opens the settings page. */
    private fun openSettings(): Activity {
        home = app.openHome()
        clickTab(app, home, "发现")
        byDescription(home, "设置").performClick()
        app.idle()
        return open(app, home).also { assertTrue(it is SettingsActivity) }
    }

    /** A click on the row (or the view) showing [text]. */
    private fun click(activity: Activity, text: String) {
        var view: View = findText(root(activity), text)!!
        while (!view.hasOnClickListeners()) view = view.parent as View
        view.performClick()
        frames()
    }
}
