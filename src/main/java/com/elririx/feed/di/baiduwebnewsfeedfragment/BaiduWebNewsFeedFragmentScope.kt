package com.elririx.feed.di.baiduwebnewsfeedfragment

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class BaiduWebNewsFeedFragmentScope
