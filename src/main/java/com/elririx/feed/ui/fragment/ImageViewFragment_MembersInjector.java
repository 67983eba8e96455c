/*
 * Dagger members injector for ImageViewFragment. Each injectMembers call pulls an
 * ImageViewViewModel from the provider and sets the fragment's viewModel field with it through
 * injectViewModel.
 */
package com.elririx.feed.ui.fragment;

import com.elririx.feed.data.viewmodel.ImageViewViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class ImageViewFragment_MembersInjector implements MembersInjector<ImageViewFragment> {
    private final Provider<ImageViewViewModel> viewModelProvider;

    public ImageViewFragment_MembersInjector(Provider<ImageViewViewModel> viewModelProvider) {
        this.viewModelProvider = viewModelProvider;
    }

    @Override
    public void injectMembers(ImageViewFragment instance) {
        injectViewModel(instance, viewModelProvider.get());
    }

    // Assigns without checks. It is usable without the provider when a view model is already
    // built.
    public static void injectViewModel(ImageViewFragment instance, ImageViewViewModel viewModel) {
        instance.viewModel = viewModel;
    }
}
