package com.elririx.feed.di.dopamnewsdetailactivity

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class DopamNewsDetailActivityScope
