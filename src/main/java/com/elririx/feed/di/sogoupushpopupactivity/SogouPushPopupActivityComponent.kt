/*
 * Dagger subcomponent in SogouPushPopupActivityScope; injecting a SogouPushPopupActivity fills its
 * fields from SogouPushPopupActivityModule.
 */
package com.elririx.feed.di.sogoupushpopupactivity

import com.elririx.feed.ui.activity.SogouPushPopupActivity

import dagger.Subcomponent

@SogouPushPopupActivityScope
@Subcomponent(modules = arrayOf(SogouPushPopupActivityModule::class))
interface SogouPushPopupActivityComponent {
    fun inject(target: SogouPushPopupActivity)
}
