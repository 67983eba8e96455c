package com.elririx.feed

import androidx.fragment.app.Fragment
import com.elririx.feed.ui.activity.MainActivity
import com.elririx.feed.ui.fragment.CategoryFragment
import com.fresh.feed.R
import com.ogaclejapan.smarttablayout.SmartTabLayout
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ChannelsTest {
    @get:Rule val app = AppRule()

    private fun extra(title: String, metadata: Map<String, Any?>) =
        mapOf("title" to title, "keyword" to "__extra-channel__", "metadata" to metadata)

    private fun shownChannel(fragment: CategoryFragment): Fragment =
        fragment.childFragmentManager.fragments.single { it.isResumed }

    @Test
    fun explore() {
        app.server.setConfigValue("providers.dopam.categories", listOf(
            mapOf("name" to "首页", "icon" to "home", "channels" to listOf(
                mapOf("title" to "推荐", "keyword" to "recommend"),
                mapOf("title" to "百度", "keyword" to "1022", "metadata" to mapOf("redirect" to "baidu")),
                mapOf("title" to "精选", "keyword" to "draralio", "metadata" to mapOf("redirect" to "draralio")),
                extra("专题", mapOf("channel_type" to "webview", "url" to "{server}/pages/topics.html")),
                extra("应用", mapOf("channel_type" to "imageview", "url" to "{server}/pic/app-wall.png?w=720&h=1280", "package_name" to "com.example.partner", "package_url" to "{server}/download/partner.apk")),
                extra("小程序", mapOf("channel_type" to "miniprogram", "mini_program_username" to "gh_123", "mini_program_path" to "pages/index")))),
            category("视频", "video", "视频" to "video")))
        val main = app.startHome()!!.get()
        val category = main.viewModel.currentFragment()!!
        val tabs = category.requireView().findViewById<SmartTabLayout>(R.id.tab_layout)
        println("TABS " + visibleTexts(tabs))
        for (i in 0 until 6) {
            try {
                tabs.getTabAt(i).performClick()
                app.idle()
                println("TYPE $i " + shownChannel(category).javaClass.simpleName)
            } catch (t: Throwable) { println("TYPE $i FAIL $t"); t.printStackTrace(System.out) }
        }
        val bar = main.findViewById<SmartTabLayout>(R.id.bottom_tab_bar)
        bar.getTabAt(1).performClick(); app.idle()
        val single = main.viewModel.currentFragment()!!
        println("SINGLE " + single.javaClass.simpleName + " " + single.childFragmentManager.fragments)
    }
}
