/*
 * Dagger subcomponent in WebViewFragmentScope; injecting a WebViewFragment fills its fields from
 * WebViewFragmentModule.
 */
package com.elririx.feed.di.webviewfragment

import com.elririx.feed.ui.fragment.WebViewFragment

import dagger.Subcomponent

@WebViewFragmentScope
@Subcomponent(modules = arrayOf(WebViewFragmentModule::class))
interface WebViewFragmentComponent {
    fun inject(target: WebViewFragment)
}
