/*
 * Dagger subcomponent in SearchActivityScope; its inject call fills a SearchActivity's injected
 * fields from SearchModule's bindings.
 */
package com.elririx.feed.di.searchactivity

import com.elririx.feed.ui.activity.SearchActivity

import dagger.Subcomponent

@SearchActivityScope
@Subcomponent(modules = arrayOf(SearchModule::class))
interface SearchActivityComponent {
    fun inject(target: SearchActivity)
}
