package com.elririx.feed.di.sogoupushdetailactivity

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class SogouPushDetailActivityScope
