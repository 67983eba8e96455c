package com.elririx.feed.di.baiduwebnewsdetailactivity

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class BaiduWebNewsDetailActivityScope
