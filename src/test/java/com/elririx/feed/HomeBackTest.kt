package com.elririx.feed

import android.app.Activity
import com.elririx.feed.ui.activity.ShareActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomeBackTest {
    @get:Rule val app = AppRule()

    @Test
    fun backOnTheHomeScreenShowsTheExitPopupAndItsAnswerDecides() {
        val main = app.openHome()
        main.onBackPressed()
        val popup = shadowOf(main).nextStartedActivityForResult
        assertEquals(ShareActivity::class.java.name, popup.intent.component!!.className)

        shadowOf(main).receiveResult(popup.intent, 1, null)
        assertFalse(main.isFinishing)

        main.onBackPressed()
        shadowOf(main).receiveResult(shadowOf(main).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
        assertTrue(main.isFinishing)
    }
}
