package com.elririx.feed

import android.app.DownloadManager
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Environment
import android.webkit.WebView
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.elririx.feed.DetailScreens.open
import com.elririx.feed.DetailScreens.views
import com.elririx.feed.DetailScreens.webView
import com.elririx.feed.ui.activity.MainActivity
import com.elririx.feed.ui.activity.UrlDetailActivity
import com.elririx.feed.ui.fragment.CategoryFragment
import com.elririx.feed.ui.fragment.ImageViewFragment
import com.elririx.feed.ui.fragment.MiniProgramFragment
import com.elririx.feed.ui.fragment.WebViewFragment
import com.fresh.feed.R
import com.ogaclejapan.smarttablayout.SmartTabLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast
import java.io.File

/** J12: the web, image and mini-program channels from the program's start. */
@RunWith(RobolectricTestRunner::class)
class ExtraChannelsTest {
    @get:Rule val app = AppRule()

    @After fun close() = closeActivities()

    private fun extra(title: String, metadata: Map<String, Any?>) =
        mapOf("title" to title, "keyword" to "__extra-channel__", "metadata" to metadata)

    /** The home screen of one category: the recommend channel, then [channel]. */
    private fun home(channel: Map<String, Any?>): MainActivity {
        app.server.setConfigValue("providers.dopam.categories", listOf(mapOf("name" to "首页", "icon" to "home",
            "channels" to listOf(mapOf("title" to "推荐", "keyword" to "recommend"), channel))))
        return app.startHome()!!.get()
    }

    private fun category(main: MainActivity): CategoryFragment = main.viewModel.currentFragment()!!

    /** Taps the channel tab at [position]; the channel page the pager shows. */
    private fun tap(main: MainActivity, position: Int): Fragment {
        category(main).requireView().findViewById<SmartTabLayout>(R.id.tab_layout).getTabAt(position).performClick()
        app.idle()
        return category(main).childFragmentManager.fragments.single { it.isResumed }
    }

    @Test
    fun webChannelLoadsItsPageAndOpensTvLinksInTheUrlDetail() {
        val url = "${app.server.url}/pages/topics.html"
        val main = home(extra("专题", mapOf("channel_type" to "webview", "url" to "{server}/pages/topics.html",
            "user_agent" to "FeedTopics/1.0", "referer" to "{server}/pages/promo.html")))
        val page = tap(main, 1)
        assertTrue(page is WebViewFragment)
        val web = views(page.requireView()).filterIsInstance<WebView>().single()
        assertEquals(url, shadowOf(web).lastLoadedUrl)
        assertEquals("FeedTopics/1.0", web.settings.userAgentString)
        assertEquals(mapOf("Referer" to "${app.server.url}/pages/promo.html"), shadowOf(web).lastAdditionalHttpHeaders)
        assertTrue(DetailScreens.fetch(url).contains("<"))

        // A link of the page to the tv site opens in the URL detail screen, others in place.
        val tv = "https://tv.cctv.com/live/cctv13/"
        @Suppress("DEPRECATION")
        assertTrue(shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, tv))
        app.idle()
        val detail = open(app, main)
        assertTrue(detail is UrlDetailActivity)
        assertEquals(tv, shadowOf(webView(detail)).lastLoadedUrl)
        @Suppress("DEPRECATION")
        assertEquals(false, shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, "${app.server.url}/pages/welfare.html"))
    }

    @Test
    fun imageChannelDownloadsAndInstallsItsPackageOrLaunchesItOnceInstalled() {
        // The shared storage holds the public directories, as on a device (Robolectric keeps them apart).
        ShadowEnvironment.setExternalStorageDirectory(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).parentFile!!.toPath())
        val main = home(extra("应用", mapOf("channel_type" to "imageview", "url" to "{server}/pic/app-wall.png?w=720&h=1280",
            "package_name" to "com.example.partner", "package_url" to "{server}/download/partner.apk")))
        val page = tap(main, 1)
        assertTrue(page is ImageViewFragment)
        val image = views(page.requireView()).filterIsInstance<ImageView>().single { it.contentDescription == "图片" }

        // Not installed: a tap downloads the package through the download manager ...
        image.performClick()
        app.idle()
        assertEquals("开始下载", ShadowToast.getTextOfLatestToast())
        val downloads = shadowOf(main.getSystemService(DownloadManager::class.java))
        val request = shadowOf(downloads.getRequest(downloads.requestCount - 1L))
        assertEquals("${app.server.url}/download/partner.apk", request.uri.toString())
        // ... and once the download manager has it, installs it.
        File(request.destination.path!!).apply { parentFile!!.mkdirs() }.writeBytes(ByteArray(64))
        request.status = DownloadManager.STATUS_SUCCESSFUL
        main.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, request.id))
        app.idle()
        val install = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals("application/vnd.android.package-archive", install.type)
        assertEquals("content://com.fresh.feed.fileprovider/external/Download/completed_partner.apk", install.data.toString())

        // Installed: a tap launches it.
        val launcher = ComponentName("com.example.partner", "com.example.partner.MainActivity")
        shadowOf(main.packageManager).installPackage(PackageInfo().apply { packageName = launcher.packageName })
        shadowOf(main.packageManager).addActivityIfNotPresent(launcher)
        shadowOf(main.packageManager).addIntentFilterForActivity(launcher,
            IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        image.performClick()
        app.idle()
        assertEquals(launcher, shadowOf(main).nextStartedActivity.component)
    }
}
