/*
 * Subcomponent that injects a Baidu web news feed fragment using its module and the inherited app
 * bindings.
 */
package com.elririx.feed.di.baiduwebnewsfeedfragment

import com.elririx.feed.ui.fragment.baidu.BaiduWebNewsFeedFragment

import dagger.Subcomponent

@Subcomponent(modules = [BaiduWebNewsFeedFragmentModule :: class])
@BaiduWebNewsFeedFragmentScope
interface BaiduWebNewsFeedFragmentComponent {

    fun inject(fragment: BaiduWebNewsFeedFragment)

}
