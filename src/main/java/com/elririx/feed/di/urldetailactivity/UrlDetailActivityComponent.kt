/*
 * Dagger subcomponent in UrlDetailActivityScope; injecting a UrlDetailActivity fills its fields
 * from UrlDetailActivityModule.
 */
package com.elririx.feed.di.urldetailactivity

import com.elririx.feed.ui.activity.UrlDetailActivity

import dagger.Subcomponent

@UrlDetailActivityScope
@Subcomponent(modules = arrayOf(UrlDetailActivityModule::class))
interface UrlDetailActivityComponent {
    fun inject(target: UrlDetailActivity)
}
