/*
 * Supplies the debugging screen's view model, built around the activity passed to this module's
 * constructor.
 */
package com.elririx.feed.di.debuggingactivity

import com.elririx.feed.data.viewmodel.DebuggingViewModel
import com.elririx.feed.ui.activity.DebuggingActivity

import dagger.Module
import dagger.Provides

@Module
class DebuggingActivityModule(var activity: DebuggingActivity) {

    @Provides
    fun provideDebuggingViewModel() = DebuggingViewModel(activity)
}
