/*
 * Declares the Dagger subcomponent, scoped by ImageViewFragmentScope, that injects an
 * ImageViewFragment using ImageViewFragmentModule.
 */
package com.elririx.feed.di.imageviewfragment

import com.elririx.feed.ui.fragment.ImageViewFragment

import dagger.Subcomponent

@ImageViewFragmentScope
@Subcomponent(modules = [ImageViewFragmentModule::class])
interface ImageViewFragmentComponent {
    fun inject(imageViewFragment: ImageViewFragment)
}
