package com.elririx.feed.di.debuggingactivity

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class DebuggingActivityScope
