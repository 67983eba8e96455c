/*
 * Obtains the ImageViewModel from an ImageViewFragmentModule, using checkNotNull so a null model
 * fails at once with a NullPointerException.
 */
package com.elririx.feed.di.imageviewfragment;

import com.elririx.feed.data.model.ImageViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ImageViewFragmentModule_ProvideImageViewModelFactory {

    /**
     * This takes no inputs besides the module itself.
     */
    public static ImageViewModel provideImageViewModel(ImageViewFragmentModule instance){
        return Preconditions.checkNotNull(instance.provideImageViewModel(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
