package com.elririx.feed

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.elririx.feed.ui.activity.SplashScreenActivity
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The README's start command (not part of the test suite: its name matches no test pattern):
 * `mvn -B -ntp -q test -Dtest=StartScreen` starts the stub server, launches the launcher activity
 * under Robolectric as on a first run, prints what the screen shows, accepts the privacy consent and
 * prints the home screen that follows.
 */
@RunWith(RobolectricTestRunner::class)
class StartScreen {
    @get:Rule val app = AppRule()

    @Test
    fun start() {
        println("stub server: ${app.server.url}")
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
        app.idle()
        printScreen(splash)
        val dialog = ShadowDialog.getLatestDialog() as? AlertDialog ?: return
        println("-- tapping \"${dialog.getButton(AlertDialog.BUTTON_POSITIVE).text}\"")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        app.idle()
        val next = shadowOf(splash).nextStartedActivity ?: return
        val main = Robolectric.buildActivity(Class.forName(next.component!!.className).asSubclass(Activity::class.java), next).setup().get()
        app.idle()
        printScreen(main)
    }

    private fun printScreen(activity: Activity) {
        println("== ${activity.javaClass.simpleName}")
        printTexts(activity.window.decorView, "  ")
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let {
            println("  [dialog]")
            printTexts(it.window!!.decorView, "    ")
        }
    }

    private fun printTexts(view: View, indent: String) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) println(indent + view.text.toString().replace("\n", " "))
        if (view is ViewGroup) (0 until view.childCount).forEach { printTexts(view.getChildAt(it), indent) }
    }
}
