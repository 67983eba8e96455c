/*
 * Dagger members injector that sets SogouPushDetailActivity's viewModel. injectMembers requests a
 * SogouPushDetailViewModel from the provider each time it runs and passes it to the static
 * injectViewModel.
 */
package com.elririx.feed.ui.activity;

import com.elririx.feed.data.viewmodel.sogou.SogouPushDetailViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class SogouPushDetailActivity_MembersInjector implements MembersInjector<SogouPushDetailActivity> {
    private final Provider<SogouPushDetailViewModel> viewModelProvider;

    public SogouPushDetailActivity_MembersInjector(Provider<SogouPushDetailViewModel> viewModelProvider) {
        this.viewModelProvider = viewModelProvider;
    }

    @Override
    public void injectMembers(SogouPushDetailActivity instance) {
        injectViewModel(instance, viewModelProvider.get());
    }

    // Plain field assignment with no null check, so calling it twice leaves the second view model
    // in place.
    public static void injectViewModel(SogouPushDetailActivity instance,
                                       SogouPushDetailViewModel viewModel) {
        instance.viewModel = viewModel;
    }
}
