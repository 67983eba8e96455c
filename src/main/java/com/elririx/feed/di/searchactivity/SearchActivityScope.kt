package com.elririx.feed.di.searchactivity

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class SearchActivityScope
