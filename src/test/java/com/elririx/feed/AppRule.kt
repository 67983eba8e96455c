package com.elririx.feed

import android.Manifest
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.elririx.feed.utils.ClientParamsUtils
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/**
 * The app as the tests run it: the stub server up and the app's servers pointed at it
 * (HttpClientFactory's `feed.server` setting), Rx work on the calling thread, the usual permissions, no
 * client params stored yet.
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
        // ClientParamsUtils keeps the preferences of the first App of the JVM (tests share it): no params cached yet
        listOf("entity", "timestamp", "version").forEach { ClientParamsUtils.prefs.remove(it) }
    }

    override fun after() {
        System.clearProperty("feed.server")
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
        server.stop()
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()
}
