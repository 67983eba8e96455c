package com.elririx.feed.di.miniprogramfragment

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class MiniProgramFragmentScope
