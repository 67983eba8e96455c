/*
 * Supplies the App as a singleton and its application context, the app-level bindings that screen
 * modules can take as parameters.
 */
package com.elririx.feed.di.app

import android.content.Context

import com.elririx.feed.App

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class AppModule(private val app: App) {

    @Provides
    @Singleton
    fun provideApp(): App {
        return app
    }


    @Provides
    fun provideApplicationContext(): Context {
        return app.applicationContext
    }
}
