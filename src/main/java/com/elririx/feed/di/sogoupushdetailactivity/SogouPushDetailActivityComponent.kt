/*
 * Dagger subcomponent in SogouPushDetailActivityScope; injecting a SogouPushDetailActivity fills
 * its fields from SogouPushDetailActivityModule.
 */
package com.elririx.feed.di.sogoupushdetailactivity

import com.elririx.feed.ui.activity.SogouPushDetailActivity

import dagger.Subcomponent

@SogouPushDetailActivityScope
@Subcomponent(modules = arrayOf(SogouPushDetailActivityModule::class))
interface SogouPushDetailActivityComponent {
    fun inject(target: SogouPushDetailActivity)
}
