/*
 * Opens an item of the "健康" channel, whose feed depends on the device location, and checks that it
 * opens a Myttv2NewsDetailActivity. That activity must load the stub server's article page, and
 * the fetched page must contain the full headline.
 */
package com.elririx.feed

import com.elririx.feed.DetailScreens.clickRow
import com.elririx.feed.DetailScreens.clickTab
import com.elririx.feed.DetailScreens.fetch
import com.elririx.feed.DetailScreens.open
import com.elririx.feed.DetailScreens.webView
import com.elririx.feed.ui.activity.myttv2.Myttv2NewsDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class Myttv2DetailTest {
    @get:Rule val app = AppRule()

    /**
     * Clears the location property so later tests in the same JVM do not see it.
     */
    @After
    fun noLocation() {
        System.clearProperty("feed.location")
    }

    @Test
    fun itemOfAMyttChannelOpensItsPage() {
        // The "健康" channel of the home screen is redirected to the MyttV2 feed, which starts from
        // the device's location.
        System.setProperty("feed.location", "39.9,116.4,北京市,北京市,东城区")
        val home = app.openHome()
        clickTab(app, home, "健康")
        clickRow(app, home, "冬季护肤指南")
        val detail = open(app, home)
        assertTrue(detail is Myttv2NewsDetailActivity)
        val url = shadowOf(webView(detail)).lastLoadedUrl
        // The web view loads the article from the stub server by its id.
        assertEquals(app.server.url + "/article/1030.html", url)
        assertTrue(fetch(url).contains("冬季护肤指南：这三个误区你中了吗"))
    }
}
