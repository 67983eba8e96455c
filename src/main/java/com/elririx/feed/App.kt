package com.elririx.feed

import android.app.Application

import com.elririx.feed.component.MyAppPreferences
import com.elririx.feed.di.app.AppComponent
import com.elririx.feed.di.app.AppModule
import com.elririx.feed.di.app.DaggerAppComponent

/**
 * The application: holds the Dagger graph, the app preferences and the count of resumed activities,
 * and starts the singletons that nothing else starts.
 */
class App : Application() {

    lateinit var appComponent: AppComponent

    val prefs: MyAppPreferences by lazy { MyAppPreferences(this) }

    override fun onCreate() {
        super.onCreate()
        instance = this
        appComponent = DaggerAppComponent.builder().setAppModule(AppModule(this)).build()
        appComponent.inject(this)
    }

    companion object {
        lateinit var instance: App
            private set

        private var resumedActivities = 0

        fun isForeground(): Boolean = resumedActivities > 0

        fun onActivityResumed() {
            resumedActivities++
        }

        fun onActivityPaused() {
            resumedActivities--
        }
    }
}
