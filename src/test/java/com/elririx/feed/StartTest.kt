/*
 * Robolectric tests of the launcher's consent flow. Each test builds SplashScreenActivity through
 * startSplash and then drives the latest AlertDialog. Accepting stores KEY_PRIVACY_POLICY_ACCEPTED
 * and starts MainActivity. Declining finishes the splash and starts nothing. With both config
 * hosts down, the dialog shows the network warning and its positive button brings up a new dialog.
 * A stored acceptance plus a payload intent lets MainActivity hand the payload's url on to
 * UrlDetailActivity.
 */
package com.elririx.feed

import android.content.Intent
import androidx.appcompat.app.AlertDialog
import com.elririx.feed.component.MyAppPreferences
import com.elririx.feed.ui.activity.MainActivity
import com.elririx.feed.ui.activity.SplashScreenActivity
import com.elririx.feed.ui.activity.UrlDetailActivity
import com.elririx.feed.utils.LaunchUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @get:Rule val app = AppRule()

    /**
     * A null intent builds the activity with its default intent; app.idle runs the splash's
     * pending work so its dialog or next activity exists before the test asserts.
     */
    private fun startSplash(intent: Intent? = null) =
        Robolectric.buildActivity(SplashScreenActivity::class.java, intent).setup().get().also { app.idle() }

    /**
     * The cast fails the test when no AlertDialog has been shown.
     */
    private fun consentDialog() = ShadowDialog.getLatestDialog() as AlertDialog

    @Test
    fun firstRunAsksConsentThenOpensTheHomeScreen() {
        val splash = startSplash()
        assertTrue(consentDialog().isShowing)
        consentDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        app.idle()
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)
        assertTrue(App.instance.prefs.getBoolean(MyAppPreferences.KEY_PRIVACY_POLICY_ACCEPTED, false))

        // the next start does not ask again
        ShadowDialog.reset()
        // Without the reset above, getLatestDialog would still return the first start's dialog,
        // and the null check below could not pass.
        val second = startSplash()
        assertNull(ShadowDialog.getLatestDialog())
        assertEquals(MainActivity::class.java.name, shadowOf(second).nextStartedActivity.component!!.className)
    }

    @Test
    fun declinedConsentLeavesTheApp() {
        val splash = startSplash()
        consentDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        app.idle()
        assertTrue(splash.isFinishing)
        assertNull(shadowOf(splash).nextStartedActivity)
        assertFalse(App.instance.prefs.getBoolean(MyAppPreferences.KEY_PRIVACY_POLICY_ACCEPTED, false))
    }

    @Test
    fun withNoServerAndNoCacheTheSplashOffersARetry() {
        // With both config hosts unreachable, the splash shows the network warning text in place
        // of the consent message.
        app.server.downHosts += listOf("api1.feed-config.example", "api2.feed-config.example")
        val splash = startSplash()
        val dialog = consentDialog()
        assertEquals(splash.getString(com.fresh.feed.R.string.network_warning), dialog.findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString())
        // The hosts come back before the tap, so the retry reaches the server; the test then
        // requires a different dialog instance to be showing.
        app.server.downHosts.clear()
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        app.idle()
        assertTrue(consentDialog().isShowing)
        assertTrue(consentDialog() !== dialog)
    }

    @Test
    fun aPushPayloadIsHandedOnToTheHomeScreen() {
        // With consent already stored, the splash forwards straight to MainActivity without a
        // dialog.
        App.instance.prefs.put(MyAppPreferences.KEY_PRIVACY_POLICY_ACCEPTED, true)
        val intent = Intent(App.instance, SplashScreenActivity::class.java)
        LaunchUtils.Payload(LaunchUtils.PayloadType.WITH_URL, "${app.server.url}/pages/welfare.html").writeTo(intent)
        val toMain = shadowOf(startSplash(intent)).nextStartedActivity
        val main = Robolectric.buildActivity(MainActivity::class.java, toMain).setup().get()
        app.idle()
        val page = shadowOf(main).nextStartedActivity
        assertEquals(UrlDetailActivity::class.java.name, page.component!!.className)
        assertEquals("${app.server.url}/pages/welfare.html", page.getStringExtra("url"))
        // Once MainActivity has acted on the payload, its intent no longer holds one.
        assertFalse(LaunchUtils.hasPayload(main.intent))
    }
}
