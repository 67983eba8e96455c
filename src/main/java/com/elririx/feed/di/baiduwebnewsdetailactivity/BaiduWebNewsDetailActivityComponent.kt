/*
 * Subcomponent for the Baidu web news detail activity; inject fills that activity's fields from
 * its module and the inherited app bindings.
 */
package com.elririx.feed.di.baiduwebnewsdetailactivity

import com.elririx.feed.ui.activity.baidu.BaiduWebNewsDetailActivity

import dagger.Subcomponent

@Subcomponent(modules = [BaiduWebNewsDetailActivityModule :: class])
@BaiduWebNewsDetailActivityScope
interface BaiduWebNewsDetailActivityComponent {

    fun inject(activity: BaiduWebNewsDetailActivity)

}
