/*
 * Drives the search screen opened from the home search box. Typed words are passed to a hidden
 * suggestion page. The test answers that page through its JavaScript interface with the words from
 * the server's suggest answer, and the list shows them. Submitting loads the server's search URL,
 * and a result link opens the Baidu detail screen. Words go into SearchHistoryEntity newest first,
 * unless traceless search is on, and the edit mode's clear asks before emptying. A config
 * exclusion hides the search box.
 */
package com.elririx.feed

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.webkit.WebView
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.elririx.feed.DetailScreens.findText
import com.elririx.feed.DetailScreens.open
import com.elririx.feed.DetailScreens.root
import com.elririx.feed.DetailScreens.views
import com.elririx.feed.component.PrivacyPreferences
import com.elririx.feed.component.webview.AssociationalJavascriptInjecter
import com.elririx.feed.data.objectbox.SearchHistoryEntity
import com.elririx.feed.ui.activity.SearchActivity
import com.elririx.feed.ui.activity.baidu.BaiduWebNewsDetailActivity
import com.fresh.feed.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.net.URLEncoder
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SearchTest {
    @get:Rule val app = AppRule()

    @Test
    fun searchesFromTheHomeScreenShowTheirArticlesAndStandInTheHistory() {
        // Starts from an empty history so the counts below are exact.
        SearchHistoryEntity.removeAll()
        val search = openSearch()

        // Typing asks the hidden suggestion page (associational_word.html) for the suggest_url of the word.
        type(search, "地铁")
        // The suggestion view is told apart from other web views by the asset page it loaded.
        val hidden = views(root(search)).filterIsInstance<WebView>().first { shadowOf(it).lastLoadedUrl == "file:///android_asset/associational_word.html" }
        val suggestUrl = "${app.server.url}/suggest?wd=${URLEncoder.encode("地铁", "UTF-8")}"
        assertTrue(shadowOf(hidden).lastEvaluatedJavascript.contains(suggestUrl))
        // What the page's script gives back: the words of the suggest answer.
        val words = Regex("\"s\":\\[(.*)]").find(DetailScreens.fetch(suggestUrl))!!.groupValues[1]
        (shadowOf(hidden).getJavascriptInterface("jsAssociationalListener") as AssociationalJavascriptInjecter).onJsEvent("[$words]")
        app.idle()
        assertTrue(shown(search, R.id.recycler_view))
        assertTrue(findText(search.findViewById(R.id.recycler_view), "城市地铁新线今日开通") != null)

        val results = submit(search)
        val resultsUrl = shadowOf(results).lastLoadedUrl
        assertEquals("${app.server.url}/search?wd=${URLEncoder.encode("地铁", "UTF-8")}", resultsUrl)
        assertTrue(DetailScreens.fetch(resultsUrl).contains("城市地铁新线今日开通"))
        // A result opens in the Baidu web detail screen, channel "search".
        val article = "${app.server.url}/article/1001.html"
        // The String overload of shouldOverrideUrlLoading is deprecated; true means the app took
        // the link itself.
        @Suppress("DEPRECATION")
        assertTrue(shadowOf(results).webViewClient.shouldOverrideUrlLoading(results, article))
        val detail = shadowOf(search).nextStartedActivity
        assertEquals(BaiduWebNewsDetailActivity::class.java.name, detail.component!!.className)
        assertEquals(article, detail.getStringExtra("url"))

        type(search, "航天")
        val page = DetailScreens.fetch(shadowOf(submit(search)).lastLoadedUrl)
        // The second results page holds the new word's article and not the first word's.
        assertTrue(page.contains("航天新型运载火箭首飞成功") && !page.contains("城市地铁新线今日开通"))

        // Back on the history page both words stand there, the latest first.
        search.onBackPressed()
        frames()
        // findTen lists the history newest first, so the later search 航天 leads.
        assertEquals(listOf("航天", "地铁"), SearchHistoryEntity.findTen().map { it.keyWord })
        assertTrue(shown(search, R.id.recycler_view_history))
        assertTrue(findText(search.findViewById(R.id.recycler_view_history), "地铁") != null)

        // An empty query changes nothing.
        val before = app.server.requests.size
        type(search, "")
        search.findViewById<EditText>(R.id.ed_search).onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        app.idle()
        assertTrue(app.server.requests.drop(before).none { "/search" in it })
        // With no /search request sent, the history still holds the two words.
        assertEquals(2, SearchHistoryEntity.findTen().size)

        // Clearing (in the history's edit mode) asks first; cancelled it keeps the history, confirmed it empties it.
        DetailScreens.byDescription(search, "编辑").performClick()
        // Lets the edit mode's bindings run so 全部删除 is on screen.
        frames()
        findText(root(search), "全部删除")!!.performClick()
        app.idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        app.idle()
        // Cancelled, the history keeps both words.
        assertEquals(2, SearchHistoryEntity.findTen().size)
        findText(root(search), "全部删除")!!.performClick()
        app.idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Confirming empties the store; the frames run the binding that hides the history list.
        frames()
        assertTrue(SearchHistoryEntity.findTen().isEmpty())
        assertTrue(!shown(search, R.id.recycler_view_history))
    }

    @Test
    fun tracelessSearchLeavesNoHistory() {
        SearchHistoryEntity.removeAll()
        // Set before the search screen opens.
        PrivacyPreferences(App.instance).setTracelessSearch(true)
        val search = openSearch()
        type(search, "地铁")
        assertTrue(shadowOf(submit(search)).lastLoadedUrl.endsWith("/search?wd=${URLEncoder.encode("地铁", "UTF-8")}"))
        assertTrue(SearchHistoryEntity.findTen().isEmpty())
    }

    @Test
    fun appsExcludedByTheSearchConfigShowNoSearchBox() {
        app.server.setConfigValue("params.search.exclude_appids", listOf("jrxxs"))
        // With the id excluded, no 搜索 text shows anywhere on the home screen.
        assertEquals(null, findText(root(app.openHome()), "搜索"))
    }

    /** The home screen's search box opens the search screen. */
    private fun openSearch(): Activity {
        val home = app.openHome()
        var box: View = findText(root(home), "搜索")!!
        // The label itself may not be clickable, so parents are climbed to the first view with a
        // click listener.
        while (!box.hasOnClickListeners()) box = box.parent as View
        box.performClick()
        app.idle()
        return open(app, home).also { assertTrue(it is SearchActivity) }
    }

    private fun type(search: Activity, text: String) {
        search.findViewById<EditText>(R.id.ed_search).setText(text)
        app.idle()
    }

    /** The keyboard's search key; the results web view. */
    private fun submit(search: Activity): WebView {
        search.findViewById<EditText>(R.id.ed_search).onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        app.idle()
        // Takes the first web view under root_layout as the results view.
        return views(search.findViewById(R.id.root_layout)).filterIsInstance<WebView>().first()
    }

    /** The frames that run the screen's pending bindings. */
    private fun frames() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    private fun shown(activity: Activity, id: Int): Boolean {
        var v: View? = activity.findViewById(id)
        // Visible only if this view and every ancestor up to the top are VISIBLE; one hidden
        // ancestor makes it false.
        while (v != null) {
            if (v.visibility != View.VISIBLE) return false
            v = v.parent as? View
        }
        return true
    }
}
