/*
 * Declares the subcomponent that injects FeedFragment from FeedFragmentModule, scoped by the
 * FeedFragmentScope taken from the main activity package.
 */
package com.elririx.feed.di.feedfragment

import com.elririx.feed.di.mainactivity.FeedFragmentScope
import com.elririx.feed.ui.fragment.FeedFragment

import dagger.Subcomponent

@FeedFragmentScope
@Subcomponent(modules = [(FeedFragmentModule::class)])
interface FeedFragmentComponent {
    fun inject(fragment: FeedFragment)
}
