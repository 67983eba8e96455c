/*
 * Declares the Dagger subcomponent, scoped by MainActivityScope, that injects MainActivity through
 * MainActivityModule.
 */
package com.elririx.feed.di.mainactivity

import com.elririx.feed.ui.activity.MainActivity

import dagger.Subcomponent

@MainActivityScope
@Subcomponent (modules = [MainActivityModule::class])
interface MainActivityComponent {
    fun inject(mainActivity: MainActivity)
}
