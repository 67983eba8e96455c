package com.elririx.feed.di.webviewfragment

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class WebViewFragmentScope
