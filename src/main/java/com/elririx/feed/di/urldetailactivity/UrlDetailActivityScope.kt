package com.elririx.feed.di.urldetailactivity

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class UrlDetailActivityScope
