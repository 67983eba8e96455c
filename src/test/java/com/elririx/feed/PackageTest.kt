/*
 * Checks an extra channel that waits for a preloaded package. The server config adds an image
 * channel 应用 with a package URL, preloading set to always, and hiding until the package is ready.
 * The first start hides the channel and leaves one download, which AppRule.completeDownloads
 * finishes; the file is opened as a zip and its package_name.txt is read. After the activities
 * close, a second start shows the channel at index 1 and starts no download.
 */
package com.elririx.feed

import com.elririx.feed.utils.DownloadUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.zip.ZipFile

@RunWith(RobolectricTestRunner::class)
class PackageTest {
    @get:Rule val app = AppRule()

    @Test
    fun anExtraChannelPreloadsItsPackageAndShowsOnceItIsReady() {
        app.server.setConfigValue("params.extra_channels", listOf(mapOf("name" to "__app_wall__", "channels" to listOf(
            mapOf("title" to "应用", "keyword" to "__extra-channel__", "metadata" to mapOf(
                "channel_type" to "imageview", "category" to "首页", "position" to 1,
                "url" to "{server}/pic/app-wall.png?w=720&h=1280", "package_name" to "com.example.partner",
                "package_url" to "{server}/download/partner.apk", "preload_package" to "always",
                "hidden_if_package_not_ready" to true))))))
        // Each call starts a new home screen and reads the current fragment's channel titles,
        // which is why activities are closed between the calls.
        fun channels() = app.startHome()!!.get().viewModel.currentFragment()!!.viewModel.model.channels.map { it.title }

        assertFalse("应用" in channels())
        // single() fails unless exactly one download was pending.
        val file = app.completeDownloads().single()
        assertEquals("partner.apk", file.name)
        val completed = DownloadUtils.getDownloadFile(app.server.url + "/download/partner.apk")
        assertTrue(completed.exists())
        // Reads package_name.txt from the downloaded file to confirm it carries the package the
        // channel names.
        assertEquals("com.example.partner", ZipFile(completed).use { zip ->
            zip.getInputStream(zip.getEntry("package_name.txt")).reader().readText() })
        closeActivities()

        // the next start: the package is there, the channel shows and nothing is downloaded again
        assertEquals("应用", channels()[1])
        assertTrue(app.completeDownloads().isEmpty())
        closeActivities()
    }
}
