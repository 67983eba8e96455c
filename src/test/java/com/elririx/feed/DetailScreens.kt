package com.elririx.feed

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import androidx.viewpager.widget.ViewPager
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import java.net.URL
import java.time.Duration
import java.util.WeakHashMap

/**
 * What the detail screens' tests share: the app started from the launcher to the home screen,
 * the views a user sees, clicks on them, and the screen a click opens.
 */
object DetailScreens {

    /** The screen [from] started last, created and resumed. */
    fun open(app: AppRule, from: Activity): Activity = open(app, shadowOf(from).nextStartedActivity)

    private val controllers = WeakHashMap<Activity, ActivityController<*>>()

    @Suppress("UNCHECKED_CAST")
    fun open(app: AppRule, intent: Intent): Activity {
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        val controller = Robolectric.buildActivity(type, intent).setup()
        controllers[controller.get()] = controller
        app.idle()
        return controller.get()
    }

    /** An intent for a screen already open (MainActivity is singleTask): its onNewIntent. */
    fun deliver(app: AppRule, activity: Activity, intent: Intent) {
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(activity, intent)
        app.idle()
    }

    /** Back pressed on a screen opened by [open]: it finishes, pauses, stops and is destroyed. */
    fun leave(app: AppRule, activity: Activity) {
        activity.onBackPressed()
        app.idle()
        controllers.getValue(activity).pause().stop().destroy()
        app.idle()
    }

    fun views(root: View): List<View> =
        listOf(root) + if (root is ViewGroup) (0 until root.childCount).flatMap { views(root.getChildAt(it)) } else emptyList()

    private fun shown(view: View): Boolean {
        var v: View? = view
        while (v != null) {
            if (v.visibility != View.VISIBLE) return false
            v = v.parent as? View
        }
        return true
    }

    fun root(activity: Activity): View = activity.window.decorView

    fun root(dialog: Dialog): View = dialog.window!!.decorView

    /** The shown texts of the screen. */
    fun texts(activity: Activity): List<String> =
        views(root(activity)).filterIsInstance<TextView>().filter { shown(it) }.map { it.text.toString() }

    fun findText(root: View, text: String): TextView? =
        views(root).filterIsInstance<TextView>().firstOrNull { shown(it) && it.text.toString().contains(text) }

    fun byDescription(activity: Activity, description: String): View =
        views(root(activity)).first { shown(it) && it.contentDescription == description }

    /** Clicks a bottom tab (or a channel tab) by its name. */
    fun clickTab(app: AppRule, activity: Activity, name: String) {
        var v: View = views(root(activity)).filterIsInstance<TextView>().last { shown(it) && it.text.toString() == name }
        while (!v.hasOnClickListeners()) v = v.parent as View
        v.performClick()
        // The pager scrolls to the tab's page frame by frame (its computeScroll runs as it is drawn).
        repeat(60) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            views(root(activity)).filterIsInstance<ViewPager>().forEach { it.computeScroll() }
        }
        app.idle()
    }

    /** Scrolls the shown list holding a row with [text] to it and clicks the row. */
    fun clickRow(app: AppRule, activity: Activity, text: String) {
        // The pages of a pager beside the current one are laid out off the screen.
        val lists = views(root(activity)).filterIsInstance<RecyclerView>().filter { shown(it) && it.getGlobalVisibleRect(Rect()) }
        for (list in lists) {
            for (position in 0 until (list.adapter?.itemCount ?: 0)) {
                list.scrollToPosition(position)
                app.idle()
                val found = findText(list, text) ?: continue
                var row: View = found
                while (row.parent !== list) row = row.parent as View
                row.performClick()
                app.idle()
                return
            }
        }
        throw AssertionError("no row with \"$text\" in ${texts(activity)}")
    }

    fun webView(activity: Activity): WebView = views(root(activity)).filterIsInstance<WebView>().first()

    /**
     * What a web view reports once it has shown the page at [url] (under Robolectric it renders
     * nothing and reports nothing by itself).
     */
    fun pageShown(app: AppRule, web: WebView, url: String) {
        val client = shadowOf(web).webViewClient
        client.onPageStarted(web, url, null)
        client.onPageFinished(web, url)
        app.idle()
    }

    /** What a browser would get at [url]: the stub server's pages, for any host (as the app's requests, feed.server). */
    fun fetch(url: String): String {
        val server = System.getProperty("feed.server")
        val target = URL(url)
        if (server == null || url.startsWith(server)) return target.readText()
        val connection = URL(server + target.file).openConnection()
        connection.setRequestProperty("X-Original-Host", target.host)
        return connection.getInputStream().use { it.reader().readText() }
    }
}
