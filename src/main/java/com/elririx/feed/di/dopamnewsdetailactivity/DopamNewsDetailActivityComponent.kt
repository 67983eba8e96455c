/*
 * Declares the subcomponent that injects DopamNewsDetailActivity from
 * DopamNewsDetailActivityModule, scoped by DopamNewsDetailActivityScope.
 */
package com.elririx.feed.di.dopamnewsdetailactivity

import com.elririx.feed.ui.activity.dopam.DopamNewsDetailActivity

import dagger.Subcomponent

@DopamNewsDetailActivityScope
@Subcomponent(modules = [(DopamNewsDetailActivityModule::class)])
interface DopamNewsDetailActivityComponent {
    fun inject(activity: DopamNewsDetailActivity)
}
