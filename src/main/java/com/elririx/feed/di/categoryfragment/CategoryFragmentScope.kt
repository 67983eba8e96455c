package com.elririx.feed.di.categoryfragment

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class CategoryFragmentScope
