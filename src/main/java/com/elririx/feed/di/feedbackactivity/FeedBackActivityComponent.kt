/*
 * Dagger subcomponent that injects FeedBackActivityModule's bindings into a FeedBackActivity.
 */
package com.elririx.feed.di.feedbackactivity

import com.elririx.feed.ui.activity.FeedBackActivity
import dagger.Subcomponent

@Subcomponent(modules = [FeedBackActivityModule::class])
interface FeedBackActivityComponent {
    fun inject(activity: FeedBackActivity)
}
