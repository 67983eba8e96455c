package com.elririx.feed

import android.Manifest
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import com.elririx.feed.component.MyAppPreferences
import com.elririx.feed.ui.activity.MainActivity
import com.elririx.feed.ui.activity.SplashScreenActivity
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/**
 * The app as the tests run it: the stub server up and the app's servers pointed at it
 * (HttpClientFactory's `feed.server` setting), Rx work on the calling thread, the usual permissions.
 */
class AppRule : ExternalResource() {
    val server = StubServer()

    override fun before() {
        server.start()
        System.setProperty("feed.server", server.url)
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxJavaPlugins.setComputationSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        shadowOf(ApplicationProvider.getApplicationContext<App>()).grantPermissions(
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION)
    }

    override fun after() {
        System.clearProperty("feed.server")
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
        server.stop()
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * The program's way to the home screen on a run after the first: the splash with consent already
     * given, then the MainActivity it starts.
     */
    fun openHome(): MainActivity {
        App.instance.prefs.put(MyAppPreferences.KEY_PRIVACY_POLICY_ACCEPTED, true)
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
        idle()
        return Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get().also { idle() }
    }
}
