package com.elririx.feed.di.sogoupushpopupactivity

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class SogouPushPopupActivityScope
