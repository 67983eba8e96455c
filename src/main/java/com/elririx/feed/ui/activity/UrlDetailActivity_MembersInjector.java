/*
 * Injects UrlDetailActivity's viewModel for Dagger: injectMembers gets a UrlDetailViewModel from
 * the provider on each call and assigns it through the static injectViewModel.
 */
package com.elririx.feed.ui.activity;

import com.elririx.feed.data.viewmodel.UrlDetailViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class UrlDetailActivity_MembersInjector implements MembersInjector<UrlDetailActivity> {
    private final Provider<UrlDetailViewModel> viewModelProvider;

    public UrlDetailActivity_MembersInjector(Provider<UrlDetailViewModel> viewModelProvider) {
        this.viewModelProvider = viewModelProvider;
    }

    @Override
    public void injectMembers(UrlDetailActivity instance) {
        injectViewModel(instance, viewModelProvider.get());
    }

    // Direct assignment with no checks. A later call replaces the value from an earlier one.
    public static void injectViewModel(UrlDetailActivity instance,
                                       UrlDetailViewModel viewModel) {
        instance.viewModel = viewModel;
    }
}
