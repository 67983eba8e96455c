/*
 * Declares the Dagger subcomponent, scoped by Myttv2NewsDetailActivityScope, that injects
 * Myttv2NewsDetailActivity using Myttv2NewsDetailActivityModule.
 */
package com.elririx.feed.di.myttv2newsdetailactivity

import com.elririx.feed.ui.activity.myttv2.Myttv2NewsDetailActivity

import dagger.Subcomponent

@Myttv2NewsDetailActivityScope
@Subcomponent (modules = [(Myttv2NewsDetailActivityModule::class)])
interface Myttv2NewsDetailActivityComponent {
    fun inject(activity: Myttv2NewsDetailActivity)
}
