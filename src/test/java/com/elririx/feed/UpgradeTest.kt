/*
 * Feeds Bugly Beta an upgrade as if its server had reported one, and checks that UpgradeActivity
 * is started with the version's texts. The test then taps the download button and polls the Beta
 * strategy task until the package is saved and the stub server has logged the request for it.
 */
package com.elririx.feed

import android.view.ViewGroup
import com.elririx.feed.ui.activity.UpgradeActivity
import com.fresh.feed.R
import com.tencent.bugly.beta.Beta
import com.tencent.bugly.beta.download.DownloadTask
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class UpgradeTest {
    @get:Rule val app = AppRule()

    @Test
    fun anUpgradeThatBetaReportsOpensTheUpgradeScreenWhoseButtonDownloadsIt() {
        app.startHome()!!
        // what Bugly's server answers to the upgrade check: a newer version and its package
        val url = app.server.url + "/download/feed-2.10.apk"
        // The url built above and the version name "2.10" are the values the screen and the
        // download must show and fetch.
        Beta.onUpgradeReceived("今日新闻 2.10", 1, "更快的列表", System.currentTimeMillis(), 1, 32100, "2.10", url, 2048,
            "", "", 0, 3, 0, "u1", false, false, 0, "", 0)
        val next = shadowOf(App.instance).nextStartedActivity
        assertEquals(UpgradeActivity::class.java.name, next.component!!.className)
        val upgrade = Robolectric.buildActivity(UpgradeActivity::class.java, next).setup().get()
        assertEquals(listOf("发现新版本", "今日新闻 2.10", "更快的列表", "开始下载"), visibleTexts(upgrade.findViewById(R.id.content_layout)))

        // the button starts the download of the package and the dialog closes while it runs
        val content = upgrade.findViewById<ViewGroup>(R.id.content_layout)
        // The last child of content_layout is the button, since "开始下载" comes last among the
        // visible texts.
        content.getChildAt(content.childCount - 1).performClick()
        assertTrue(upgrade.isFinishing)
        val task = Beta.getStrategyTask()
        // The download runs off the main thread, so the test polls its status every 20 ms.
        while (task.status == DownloadTask.DOWNLOADING) Thread.sleep(20)
        assertEquals(DownloadTask.COMPLETE, task.status)
        assertTrue(task.saveFile.length() > 0)
        assertTrue(app.server.requests.any { it.endsWith("GET /download/feed-2.10.apk") })
    }
}
