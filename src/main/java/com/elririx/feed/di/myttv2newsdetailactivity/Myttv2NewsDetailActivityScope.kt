package com.elririx.feed.di.myttv2newsdetailactivity

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class Myttv2NewsDetailActivityScope
