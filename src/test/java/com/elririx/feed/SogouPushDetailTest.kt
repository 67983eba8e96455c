package com.elririx.feed

import com.elririx.feed.DetailScreens.deliver
import com.elririx.feed.DetailScreens.open
import com.elririx.feed.DetailScreens.webView
import com.elririx.feed.ui.activity.SogouPushDetailActivity
import com.elririx.feed.utils.LaunchUtils
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SogouPushDetailTest {
    @get:Rule val app = AppRule()

    @Test
    fun pushedSogouUrlOpensItsContent() {
        val home = app.openHome()
        val url = "sogouhotspot://" + app.server.url + "/article/1002.html&from=push"
        // What the push pop-up does when its picture is clicked; the home screen is alive.
        LaunchUtils.startMainWithPayload(home, LaunchUtils.Payload(LaunchUtils.PayloadType.WITH_SOGOU_URL, url))
        deliver(app, home, shadowOf(home).nextStartedActivity)
        val detail = open(app, home)
        assertTrue(detail is SogouPushDetailActivity)
        // The content the Sogou content service gives for the url, under the page's heading.
        val page = shadowOf(webView(detail)).lastLoadDataWithBaseURL.data
        assertTrue(page.contains("<h1>今日最热新闻</h1>"))
        assertTrue(page.contains("国产大模型推出离线版本 手机端即可运行"))
        assertTrue(page.contains("全程不需要联网"))
    }
}
