/*
 * Sets up the app process in onCreate. It builds the Dagger graph and assigns the static instance
 * first, then starts logging, push, ads, analytics forwarding, database upkeep and Bugly. It also
 * routes ad events to EventBus and analytics. A counter of resumed activities in the companion
 * answers whether the app is in the foreground.
 */
package com.elririx.feed

import android.app.Application
import android.content.Intent

import com.elririx.adsupport.AdManager
import com.elririx.adsupport.AdSource
import com.elririx.adsupport.AppEnv
import com.elririx.feed.common.EventData
import com.elririx.feed.component.MyAppPreferences
import com.elririx.feed.component.analysis.AnalysisUtils
import com.elririx.feed.component.umeng.RemoteConfig
import com.elririx.feed.data.viewmodel.CategoryViewModel
import com.elririx.feed.di.app.AppComponent
import com.elririx.feed.di.app.AppModule
import com.elririx.feed.di.app.DaggerAppComponent
import com.elririx.feed.ui.activity.UpgradeActivity
import com.elririx.feed.utils.ActivityLifeCycle
import com.elririx.feed.utils.ClientParamsUtils
import com.elririx.feed.utils.DistributionChannelUtils
import com.elririx.feed.utils.FlattenerAnalysisForwardUtils
import com.elririx.feed.utils.LaunchUtils
import com.elririx.feed.utils.MyttV2LogForwardUtils
import com.elririx.feed.utils.ObjectBoxUtils
import com.elririx.feed.utils.RunningTimeLogUtils
import com.elririx.feed.utils.SogouPushUtils
import com.elririx.feed.utils.SwipUtils
import com.elririx.feed.utils.SystemUtils
import com.elririx.pushsupport.Message
import com.elririx.pushsupport.MyMessageListener
import com.elririx.pushsupport.MyPushManager
import com.orhanobut.logger.AndroidLogAdapter
import com.orhanobut.logger.Logger
import com.tencent.bugly.Bugly
import com.tencent.bugly.beta.Beta
import com.tencent.bugly.beta.upgrade.UpgradeListener
import org.greenrobot.eventbus.EventBus

/**
 * The application: holds the Dagger graph, the app preferences and the count of resumed activities,
 * and starts the singletons that nothing else starts.
 */
class App : Application() {

    /**
     * Assigned in onCreate before inject, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var appComponent: AppComponent

    /**
     * The preferences are created on first read, not at start-up.
     */
    val prefs: MyAppPreferences by lazy { MyAppPreferences(this) }

    override fun onCreate() {
        super.onCreate()
        // Set before any module starts, so the code started below can already read App.instance.
        instance = this
        appComponent = DaggerAppComponent.builder().setAppModule(AppModule(this)).build()
        appComponent.inject(this)

        // Added before the other modules start, so their Logger output from start-up is printed.
        Logger.addLogAdapter(AndroidLogAdapter())
        registerActivityLifecycleCallbacks(ActivityLifeCycle())
        RemoteConfig.init()
        AnalysisUtils.adapters.values.forEach { it.onApplicationCreate(this) }
        SystemUtils.initOaid(this)
        SwipUtils.initSwipeBack(this)
        // The push listener is set before notifyApplicationCreate, so no message or registration
        // result arrives without a listener.
        MyPushManager.setListener(object : MyMessageListener {
            override fun onMessage(message: Message) {
                Logger.d("push message $message")
            }

            override fun onPassThroughMessage(content: String) {
                LaunchUtils.handlePushMessage(this@App, content)
            }

            override fun onCommandResult(command: String, regId: String) {
                Logger.d("push registration $command: $regId")
                // Each registration result subscribes the PUSH_TAGS topics again.
                MyPushManager.subscribeTopics(this@App, CategoryViewModel.PUSH_TAGS)
            }
        })
        MyPushManager.notifyApplicationCreate(this)
        // adListener is a property initialized in the constructor, so it is already non-null here.
        // The version name goes through toFloatOrNull: "2.3" becomes 2.3, while "2.3.1" becomes
        // null, so version rules are skipped. The province is not passed, so it stays null.
        AdManager.init(this, AppEnv(
            isDevelopmentBuild = DistributionChannelUtils.isDevBuild(),
            clientVersion = SystemUtils.versionName.toFloatOrNull(),
            dataProvider = ClientParamsUtils.getProviderKey(),
            packageName = packageName
        ), adListener)
        FlattenerAnalysisForwardUtils.startTimer()
        MyttV2LogForwardUtils.start()
        RunningTimeLogUtils.sendRunningTimeLogs()
        SogouPushUtils.scheduleDailyAlarm(this)
        ObjectBoxUtils.maintainDatabase()
        // An upgrade that Bugly's Beta reports opens UpgradeActivity, which reads it from Beta.
        Beta.upgradeListener = UpgradeListener { _, upgradeInfo, _, _ ->
            if (upgradeInfo != null) startActivity(Intent(this, UpgradeActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
        // The upgrade listener is assigned above, before Bugly starts.
        Bugly.init(this, BuildConfig.BUGLY_APPID, BuildConfig.DEBUG)
    }

    /**
     * Ad clicks that open a page or a mini program go through MainActivity's routing; the rest is
     * analytics.
     */
    private val adListener = object : AdSource.Listener {
        // Load counts are ignored.
        override fun onLoaded(adSource: AdSource, count: Int) {}

        override fun onError(adSource: AdSource, message: String) {
            Logger.t("ADSUPPORT").w("$adSource: $message")
        }

        // The adInfo map is ignored, so the event carries only the event name and the ad position.
        override fun onExposure(adSource: AdSource, adInfo: Map<String, String>?) = adEvent("exposure", adSource)

        override fun onClicked(adSource: AdSource, adInfo: Map<String, String>?) = adEvent("click", adSource)

        override fun onDismissed(adSource: AdSource, adInfo: Map<String, String>?) = adEvent("dismiss", adSource)

        // Opening is left to whoever subscribes to EventBus. The app only posts the URL and title.
        override fun onOpenUrl(adSource: AdSource, url: String, title: String) {
            EventBus.getDefault().post(EventData.OnOpenUrl(url, title))
        }

        override fun onOpenMiniProgram(adSource: AdSource, miniProgramId: String, path: String) {
            EventBus.getDefault().post(EventData.OnOpenMiniProgram(miniProgramId, path))
        }

        // exposure, click and dismiss each become one "ad" analytics event that differs only in
        // eventName.
        private fun adEvent(eventName: String, adSource: AdSource) {
            AnalysisUtils.buildEvent("ad")
                .addParam("eventName", eventName)
                .addParam("position", adSource.position)
                .dispatch()
        }
    }

    companion object {
        lateinit var instance: App
            private set

        /**
         * Starts at zero, goes up on each resume and down on each pause. A pause without a
         * matching resume leaves it below zero.
         */
        private var resumedActivities = 0

        /**
         * True while at least one resume has not yet been matched by a pause.
         */
        fun isForeground(): Boolean = resumedActivities > 0

        fun onActivityResumed() {
            resumedActivities++
        }

        fun onActivityPaused() {
            resumedActivities--
        }
    }
}
