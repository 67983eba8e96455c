/*
 * Sets DopamNewsDetailActivity's viewModel for Dagger. Each injectMembers call asks the provider
 * for a DopamNewsDetailViewModel and passes it with the activity to the static injectViewModel.
 */
package com.elririx.feed.ui.activity.dopam;

import com.elririx.feed.data.viewmodel.dopam.DopamNewsDetailViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class DopamNewsDetailActivity_MembersInjector implements MembersInjector<DopamNewsDetailActivity> {
    private final Provider<DopamNewsDetailViewModel> viewModelProvider;

    public DopamNewsDetailActivity_MembersInjector(Provider<DopamNewsDetailViewModel> viewModelProvider) {
        this.viewModelProvider = viewModelProvider;
    }

    @Override
    public void injectMembers(DopamNewsDetailActivity instance) {
        injectViewModel(instance, viewModelProvider.get());
    }

    // Overwrites whatever the field held and accepts null unchanged. It can be called without this
    // injector's provider.
    public static void injectViewModel(DopamNewsDetailActivity instance,
                                              DopamNewsDetailViewModel viewModel) {
        instance.viewModel = viewModel;
    }
}
