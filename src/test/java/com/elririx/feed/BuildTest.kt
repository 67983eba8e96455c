package com.elririx.feed

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BuildTest {
    @Test
    fun resourceTableIsLoaded() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        assertEquals("com.fresh.feed", app.packageName)
        assertEquals(com.fresh.feed.R.color.cardview_light_background, androidx.cardview.R.color.cardview_light_background)
    }
}
