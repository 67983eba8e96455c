package com.elririx.feed.di.mainactivity

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class FeedFragmentScope
