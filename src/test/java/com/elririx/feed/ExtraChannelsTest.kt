/*
 * Drives the home screen through three extra channel types, a web page, a tappable image and a
 * WeChat mini program, each configured on the stub server as the second channel of a single
 * category after the recommend channel. Each test calls home to push that configuration and start
 * the home screen, then taps the channel tab through tap and checks which fragment the pager
 * resumed. Effects are read back through Robolectric shadows: the web view's loaded url and
 * headers, download manager requests, started intents, and the queries recorded by a content
 * provider registered under WeChat's authority.
 */
package com.elririx.feed

import android.app.DownloadManager
import android.content.ComponentName
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.database.Cursor
import android.net.Uri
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast
import java.io.File

/** The web, image and mini-program channels from the program's start. */
@RunWith(RobolectricTestRunner::class)
class ExtraChannelsTest {
    @get:Rule val app = AppRule()

    @After fun close() = closeActivities()

    /** The home screen of one category: the recommend channel, then [channel]. */
    private fun home(channel: Map<String, Any?>): MainActivity {
        // The category holds exactly two channels, so index 0 is always recommend and index 1 is
        // [channel]; every tap(main, 1) below relies on this order.
        app.server.setConfigValue("providers.dopam.categories", listOf(mapOf("name" to "首页", "icon" to "home",
            "channels" to listOf(mapOf("title" to "推荐", "keyword" to "recommend"), channel))))
        // The controller is kept so the mini-program test can later pause and resume this same
        // activity; the !! fails the test at once if startHome returns null.
        return app.startHome()!!.also { controller = it }.get()
    }

    /**
     * Assigned only by home, so reading it in a test that never called home throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var controller: ActivityController<MainActivity>

    /**
     * The !! turns a missing current fragment into an immediate test failure instead of a later
     * null error.
     */
    private fun category(main: MainActivity): CategoryFragment = main.viewModel.currentFragment()!!

    /** Taps the channel tab at [position]; the channel page the pager shows. */
    private fun tap(main: MainActivity, position: Int): Fragment {
        // Clicking the tab view itself lets the tab layout's own listener move the pager, as a
        // user's tap would.
        category(main).requireView().findViewById<SmartTabLayout>(R.id.tab_layout).getTabAt(position).performClick()
        app.idle()
        // Assumes the pager keeps only its shown page resumed among the category's child
        // fragments; single throws if none or more than one is resumed.
        return category(main).childFragmentManager.fragments.single { it.isResumed }
    }

    @Test
    fun webChannelLoadsItsPageAndOpensTvLinksInTheUrlDetail() {
        // The configuration below writes the url with a {server} placeholder; the assertions
        // compare against this expanded address.
        val url = "${app.server.url}/pages/topics.html"
        val main = home(extra("专题", mapOf("channel_type" to "webview", "url" to "{server}/pages/topics.html",
            "user_agent" to "FeedTopics/1.0", "referer" to "{server}/pages/promo.html")))
        val page = tap(main, 1)
        assertTrue(page is WebViewFragment)
        val web = views(page.requireView()).filterIsInstance<WebView>().single()
        assertEquals(url, shadowOf(web).lastLoadedUrl)
        assertEquals("FeedTopics/1.0", web.settings.userAgentString)
        // The referer travels as an extra header on the load, so the shadow's last headers must
        // equal this one-entry map exactly.
        assertEquals(mapOf("Referer" to "${app.server.url}/pages/promo.html"), shadowOf(web).lastAdditionalHttpHeaders)
        // fetch sends the request to the stub server, so this checks the page exists there and
        // returns markup.
        assertTrue(DetailScreens.fetch(url).contains("<"))

        // A link of the page to the tv site opens in the URL detail screen, others in place.
        val tv = "https://tv.cctv.com/live/cctv13/"
        // True means the client handled the link instead of the web view loading it; the started
        // detail screen is then read from main's next started intent.
        @Suppress("DEPRECATION")
        assertTrue(shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, tv))
        app.idle()
        // open builds and resumes the activity of main's next started intent, so the detail
        // screen's own web view can be inspected.
        val detail = open(app, main)
        assertTrue(detail is UrlDetailActivity)
        assertEquals(tv, shadowOf(webView(detail)).lastLoadedUrl)
        // A link to the stub server's own page returns false, so the web view loads it in place.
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
        // The image is picked by its content description, which exactly one ImageView on the page
        // must carry.
        val image = views(page.requireView()).filterIsInstance<ImageView>().single { it.contentDescription == "图片" }

        // Not installed: a tap downloads the package through the download manager ...
        image.performClick()
        app.idle()
        assertEquals("开始下载", ShadowToast.getTextOfLatestToast())
        val downloads = shadowOf(main.getSystemService(DownloadManager::class.java))
        // Takes the request with id requestCount - 1 as the one the tap just queued.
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
        // The install intent points at a content uri from the app's file provider, not at the file
        // path, with the downloaded file name prefixed by completed_.
        assertEquals("content://com.fresh.feed.fileprovider/external/Download/completed_partner.apk", install.data.toString())

        // Installed: a tap launches it.
        val launcher = ComponentName("com.example.partner", "com.example.partner.MainActivity")
        // Being installed takes three steps here: the package, an activity, and a MAIN/LAUNCHER
        // filter on that activity, so a launch intent for the package resolves to it.
        shadowOf(main.packageManager).installPackage(PackageInfo().apply { packageName = launcher.packageName })
        shadowOf(main.packageManager).addActivityIfNotPresent(launcher)
        shadowOf(main.packageManager).addIntentFilterForActivity(launcher,
            IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        image.performClick()
        app.idle()
        assertEquals(launcher, shadowOf(main).nextStartedActivity.component)
    }

    /** What WeChat, when installed, is asked through its content provider. */
    class WeChat : ContentProvider() {
        override fun onCreate() = true
        /**
         * Records the uri's last path segment and the selection args joined by commas; a query
         * ending in /x with args a and b records "x:a,b", and null args give "x:".
         */
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?): Cursor? {
            asked += uri.lastPathSegment + ":" + args.orEmpty().joinToString(",")
            return null
        }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0

        /**
         * Lives in the companion object and so outlasts each test; the mini-program test clears it
         * before use.
         */
        companion object { val asked = mutableListOf<String>() }
    }

    @Test
    fun miniProgramChannelOpensItInWeChatAndComingBackShowsThePreviousChannel() {
        // WeChat installed, signed as the WeChat SDK checks.
        val signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE")
            .apply { isAccessible = true }.get(null) as String
        // The package gets the signature read by reflection from the SDK's own constant, so the
        // SDK's signature check on the installed app passes.
        @Suppress("DEPRECATION")
        shadowOf(App.instance.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.tencent.mm"
            signatures = arrayOf(Signature(signature))
        })
        WeChat.asked.clear()
        // Registered under the authority the SDK queries, so its launch request reaches
        // WeChat.query.
        Robolectric.setupContentProvider(WeChat::class.java, "com.tencent.mm.sdk.comm.provider")

        val main = home(extra("小程序", mapOf("channel_type" to "miniprogram", "mini_program_username" to "gh_123",
            "mini_program_path" to "pages/index")))
        assertTrue(tap(main, 1) is MiniProgramFragment)
        // Exactly one query: the launch segment, then the args in order, the configured username
        // and path among them, ending with an empty argument.
        assertEquals(listOf("launchWXMiniprogram:wx5c7e0d0000000000,gh_123,pages/index,0,"), WeChat.asked)
        assertEquals(1, category(main).getCurrentChannelIndex())

        // Back from WeChat, the home screen shows the channel the user came from.
        controller.pause().stop().restart().start().resume()
        app.idle()
        assertEquals(0, category(main).getCurrentChannelIndex())
        // Returning shows channel 0 without launching the mini program a second time.
        assertEquals(1, WeChat.asked.size)
    }
}
