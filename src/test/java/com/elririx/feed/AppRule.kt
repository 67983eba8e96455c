package com.elririx.feed

import android.Manifest
import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Environment
import android.os.Looper
import android.os.SystemClock
import android.telephony.TelephonyManager
import androidx.core.content.FileProvider
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.test.core.app.ApplicationProvider
import androidx.test.platform.app.InstrumentationRegistry
import com.elririx.feed.data.objectbox.NewsDetailModelEntity
import com.elririx.feed.utils.ClientParamsUtils
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import com.elririx.feed.component.MyAppPreferences
import com.elririx.feed.ui.activity.MainActivity
import com.elririx.feed.ui.activity.SplashScreenActivity
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowEnvironment
import stubserver.StubServer
import java.time.Duration
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

/**
 * The app as the tests run it: the stub server up and the app's servers pointed at it
 * (HttpClientFactory's `feed.server` setting), Rx io and computation work on the calling thread while
 * main-thread work waits on the main looper (run by [idle]), as on a device, and computation work with a
 * delay (timers, timeouts) waits there too until the looper's clock has moved on by that delay, so that no
 * wait holds up the thread that starts it; the usual permissions;
 * the news cache empty (the debugging screen's clear) and no client params stored, as after a fresh
 * install; the device is a Xiaomi phone with a SIM card, as the app's build flavour and push are Xiaomi's (AppMarketUtils
 * picks the market by it; Robolectric restores its own after each test), with its public folders
 * (Download) in its external storage, where the app's FileProvider finds them. Screens a test leaves
 * open are ended after it: their EventBus subscriptions would outlive the test (the default EventBus
 * is static) and answer the next test's events.
 */
class AppRule : ExternalResource() {
    val server = StubServer()
    private val timers = Timers()
    private val open = mutableListOf<Activity>()
    private val tracker = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) { open += activity }
        override fun onActivityDestroyed(activity: Activity) { open -= activity }
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    }

    override fun before() {
        server.start()
        System.setProperty("feed.server", server.url)
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxJavaPlugins.setComputationSchedulerHandler { timers }
        shadowOf(ApplicationProvider.getApplicationContext<App>()).grantPermissions(
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION)
        ShadowBuild.setManufacturer("Xiaomi")
        shadowOf(App.instance.getSystemService(TelephonyManager::class.java)).setSimOperatorName("中国移动")
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath())
        // FileProvider keeps the storage roots it met first, once a process; each test has storage of its own
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        NewsDetailModelEntity.removeAllDataFromDb()
        // ClientParamsUtils keeps the preferences of the first App of the JVM (tests share it): no params cached yet
        listOf("entity", "timestamp", "version").forEach { ClientParamsUtils.prefs.remove(it) }
        // no screen of this run is resumed yet (the count is static: an earlier test's screens would stay in it)
        App::class.java.getDeclaredField("resumedActivities").apply { isAccessible = true }.setInt(null, 0)
        App.instance.registerActivityLifecycleCallbacks(tracker)
    }

    override fun after() {
        val instrumentation = InstrumentationRegistry.getInstrumentation()
        open.reversed().forEach {
            val state = (it as? LifecycleOwner)?.lifecycle?.currentState
            if (state == Lifecycle.State.RESUMED) instrumentation.callActivityOnPause(it)
            if (state?.isAtLeast(Lifecycle.State.STARTED) == true) instrumentation.callActivityOnStop(it)
            instrumentation.callActivityOnDestroy(it)
        }
        idle()
        System.clearProperty("feed.server")
        RxJavaPlugins.reset()
        server.stop()
    }

    /**
     * Runs the work queued on the main thread, letting time pass while the app waits on timers of its own
     * (Rx computation work with a delay) that fall due within ten seconds, as a device does.
     */
    fun idle() {
        val looper = shadowOf(Looper.getMainLooper())
        val until = SystemClock.uptimeMillis() + 10_000
        while (true) {
            looper.idle()
            val next = timers.next()?.takeIf { it <= until } ?: return
            looper.idleFor(Duration.ofMillis(next - SystemClock.uptimeMillis()))
        }
    }

    /** Rx computation work: work due now on the calling thread; work with a delay on the main looper, once its clock has moved on by it. */
    private class Timers : Scheduler() {
        private val pending = ConcurrentHashMap<Any, Long>()

        /** When the next timer falls due (uptime), null when none waits. */
        fun next() = pending.values.minOrNull()

        override fun createWorker() = object : Worker() {
            private val now = Schedulers.trampoline().createWorker()
            private val later = AndroidSchedulers.from(Looper.getMainLooper()).createWorker()
            private val mine = ConcurrentHashMap.newKeySet<Any>()

            override fun schedule(run: Runnable, delay: Long, unit: TimeUnit): Disposable {
                if (delay <= 0) return now.schedule(run)
                val timer = Any().also { mine += it; pending[it] = SystemClock.uptimeMillis() + unit.toMillis(delay) }
                val task = later.schedule({ forget(timer); run.run() }, delay, unit)
                return Disposables.fromAction { forget(timer); task.dispose() }
            }

            private fun forget(timer: Any) { mine -= timer; pending -= timer }

            override fun dispose() { now.dispose(); later.dispose(); mine.toList().forEach(::forget) }

            override fun isDisposed() = later.isDisposed
        }
    }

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
