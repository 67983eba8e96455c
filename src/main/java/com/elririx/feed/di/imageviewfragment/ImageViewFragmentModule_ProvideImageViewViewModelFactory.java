/*
 * Creates the ImageViewViewModel by passing a fragment and an ImageViewModel to the module. These
 * are values of the types that ImageViewFragmentModule_ProvideFragmentFactory and
 * ImageViewFragmentModule_ProvideImageViewModelFactory return.
 */
package com.elririx.feed.di.imageviewfragment;

import com.elririx.feed.data.model.ImageViewModel;
import com.elririx.feed.data.viewmodel.ImageViewViewModel;
import com.elririx.feed.ui.fragment.ImageViewFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ImageViewFragmentModule_ProvideImageViewViewModelFactory {

    public static ImageViewViewModel provideImageViewViewModel(ImageViewFragmentModule instance,
                                                               ImageViewFragment fragment,
                                                               ImageViewModel imageViewModel){
        // The fragment comes first and the model second, matching the module method's parameter
        // order; a null result throws a NullPointerException.
        return Preconditions.checkNotNull(instance.provideImageViewViewModel(fragment, imageViewModel),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
