package com.elririx.feed

import com.elririx.feed.DetailScreens.clickRow
import com.elririx.feed.DetailScreens.open
import com.elririx.feed.DetailScreens.texts
import com.elririx.feed.DetailScreens.webView
import com.elririx.feed.ui.activity.UrlDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class UrlDetailTest {
    @get:Rule val app = AppRule()

    @Test
    fun stickItemOpensItsUrl() {
        // The stick row of the first channel (client params: sticks, action open_url).
        val home = app.openHome()
        clickRow(app, home, "【置顶】")
        val detail = open(app, home)
        assertTrue(detail is UrlDetailActivity)
        // The stick's target url, under its source as the title.
        assertEquals(app.server.url + "/article/1001.html", shadowOf(webView(detail)).lastLoadedUrl)
        assertEquals(listOf("编辑推荐"), texts(detail))
    }
}
