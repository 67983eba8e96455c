package com.elririx.feed

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.elririx.feed.component.MyAppPreferences
import com.elririx.feed.ui.activity.MainActivity
import com.elririx.feed.ui.activity.SplashScreenActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * A start of the program from its launcher by a user who accepted the privacy terms on an earlier run:
 * the splash screen, then the home screen it opens. Null when the splash screen opened nothing. [settle]
 * runs the work the screens have queued (AppRule.idle unless the test keeps its own clock).
 */
fun AppRule.startHome(settle: () -> Unit = ::idle): ActivityController<MainActivity>? {
    App.instance.prefs.put(MyAppPreferences.KEY_PRIVACY_POLICY_ACCEPTED, true)
    val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).also { opened += it }.setup()
    settle()
    val next = shadowOf(splash.get()).nextStartedActivity ?: return null
    check(next.component?.className == MainActivity::class.java.name) { "splash opened $next" }
    return Robolectric.buildActivity(MainActivity::class.java, next).also { opened += it }.setup().also { settle() }
}

private val opened = mutableListOf<ActivityController<*>>()

/**
 * Ends the activities [startHome] opened (a test's end): their screens leave the app-wide EventBus, which
 * outlives the test.
 */
fun closeActivities() {
    opened.reversed().forEach { runCatching { it.pause().stop().destroy() } }
    opened.clear()
}

/** The texts a user sees in [view]: its visible text views, in layout order. */
fun visibleTexts(view: View): List<String> = when {
    view.visibility != View.VISIBLE -> emptyList()
    view is TextView -> listOf(view.text.toString())
    view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
    else -> emptyList()
}

/** A category of the stub server's client-params config: [channels] are (title, keyword) pairs. */
fun category(name: String, icon: String, vararg channels: Pair<String, String>, metadata: Map<String, Any?>? = null) =
    mapOf("name" to name, "icon" to icon, "metadata" to metadata,
        "channels" to channels.map { (title, keyword) -> mapOf("title" to title, "keyword" to keyword) })

/** An extra channel of the client-params config (web, image, mini program: [metadata] says which). */
fun extra(title: String, metadata: Map<String, Any?>) =
    mapOf("title" to title, "keyword" to "__extra-channel__", "metadata" to metadata)
