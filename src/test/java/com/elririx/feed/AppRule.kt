package com.elririx.feed

import android.Manifest
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.elririx.feed.data.objectbox.NewsDetailModelEntity
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/**
 * The app as the tests run it: the stub server up and the app's servers pointed at it
 * (HttpClientFactory's `feed.server` setting), Rx io and computation work on the calling thread while
 * main-thread work waits on the main looper (run by [idle]), as on a device; the usual permissions;
 * the news cache empty (the debugging screen's clear), as after a fresh install.
 */
class AppRule : ExternalResource() {
    val server = StubServer()

    override fun before() {
        server.start()
        System.setProperty("feed.server", server.url)
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxJavaPlugins.setComputationSchedulerHandler { Schedulers.trampoline() }
        shadowOf(ApplicationProvider.getApplicationContext<App>()).grantPermissions(
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION)
        NewsDetailModelEntity.removeAllDataFromDb()
    }

    override fun after() {
        System.clearProperty("feed.server")
        RxJavaPlugins.reset()
        server.stop()
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()
}
