/*
 * Returns the ImageViewFragment held by an ImageViewFragmentModule, throwing a
 * NullPointerException rather than returning null.
 */
package com.elririx.feed.di.imageviewfragment;

import com.elririx.feed.ui.fragment.ImageViewFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ImageViewFragmentModule_ProvideFragmentFactory {
    public static ImageViewFragment provideFragment(ImageViewFragmentModule instance) {
        // The module is queried afresh on each call.
        return Preconditions.checkNotNull(instance.provideFragment(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
