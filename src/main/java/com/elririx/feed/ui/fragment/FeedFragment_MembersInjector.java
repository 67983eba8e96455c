/*
 * Injects FeedFragment's viewModel for Dagger: injectMembers requests a FeedViewModel from the
 * provider on each call and hands it to the static injectViewModel.
 */
package com.elririx.feed.ui.fragment;

import com.elririx.feed.data.viewmodel.feedviewmodel.FeedViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class FeedFragment_MembersInjector implements MembersInjector<FeedFragment> {
    private final Provider<FeedViewModel> viewModelProvider;

    public FeedFragment_MembersInjector(Provider<FeedViewModel> viewModelProvider) {
        this.viewModelProvider = viewModelProvider;
    }

    @Override
    public void injectMembers(FeedFragment instance) {
        injectViewModel(instance, viewModelProvider.get());
    }

    // Plain assignment to the package-visible field. A second call replaces the first value.
    public static void injectViewModel(FeedFragment instance, FeedViewModel viewModel) {
        instance.viewModel = viewModel;
    }

}
