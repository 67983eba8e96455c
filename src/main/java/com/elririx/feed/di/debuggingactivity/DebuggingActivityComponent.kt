/*
 * Declares the subcomponent that injects DebuggingActivity from DebuggingActivityModule under
 * DebuggingActivityScope.
 */
package com.elririx.feed.di.debuggingactivity

import com.elririx.feed.ui.activity.DebuggingActivity

import dagger.Subcomponent

@DebuggingActivityScope
@Subcomponent(modules = [(DebuggingActivityModule::class)])
interface DebuggingActivityComponent {
    fun inject(activity: DebuggingActivity)
}
