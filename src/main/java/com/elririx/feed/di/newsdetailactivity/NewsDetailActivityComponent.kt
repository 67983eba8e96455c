/*
 * Declares the Dagger subcomponent for news detail screens. Its inject method takes the
 * BaseNewsDetailActivity type, so Dagger injects the members declared on that type.
 */
package com.elririx.feed.di.newsdetailactivity

import com.elririx.feed.di.mainactivity.NewsDetailActivityScope
import com.elririx.feed.ui.activity.newsdetail.BaseNewsDetailActivity

import dagger.Subcomponent

@NewsDetailActivityScope
@Subcomponent(modules = [(NewsDetailActivityModule::class)])
interface NewsDetailActivityComponent {
    fun inject(activity: BaseNewsDetailActivity)
}
