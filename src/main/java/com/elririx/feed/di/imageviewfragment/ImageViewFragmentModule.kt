/*
 * Supplies an image view fragment's dependencies from the fragment it is constructed with. The
 * channel is parsed lazily from the fragment arguments once per module instance and is shared by
 * provideChannelModel and provideImageViewModel. Each provider call for ImageViewModel or
 * ImageViewViewModel constructs a new object.
 */
package com.elririx.feed.di.imageviewfragment

import com.elririx.feed.data.model.ChannelModel
import com.elririx.feed.data.model.ImageViewModel
import com.elririx.feed.data.viewmodel.ImageViewViewModel
import com.elririx.feed.ui.fragment.ImageViewFragment

import dagger.Module
import dagger.Provides

@Module
class ImageViewFragmentModule (val fragment: ImageViewFragment) {

    @Provides
    fun provideFragment(): ImageViewFragment {
        return fragment
    }

    @Provides
    fun provideChannelModel(): ChannelModel {
        return channelModel
    }

    @Provides
    fun provideImageViewModel(): ImageViewModel {
        // The !! throws NullPointerException if the fragment has no context when this runs.
        return ImageViewModel(fragment.context!!, channelModel)
    }

    @Provides
    fun provideImageViewViewModel(fragment: ImageViewFragment, model: ImageViewModel): ImageViewViewModel {
            return ImageViewViewModel(fragment, model)
        }

    val channelModel by lazy {
        ChannelModel.fromBundle(fragment.arguments)
    }

}
