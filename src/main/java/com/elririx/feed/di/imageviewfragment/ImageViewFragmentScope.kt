package com.elririx.feed.di.imageviewfragment

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ImageViewFragmentScope
