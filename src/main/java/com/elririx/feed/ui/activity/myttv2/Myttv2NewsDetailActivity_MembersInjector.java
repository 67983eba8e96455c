/*
 * Dagger members injector for Myttv2NewsDetailActivity: injectMembers fetches one
 * Myttv2NewsDetailViewModel from the provider per call and stores it in the activity's viewModel
 * field through injectViewModel.
 */
package com.elririx.feed.ui.activity.myttv2;

import com.elririx.feed.data.viewmodel.myttv2.Myttv2NewsDetailViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class Myttv2NewsDetailActivity_MembersInjector implements MembersInjector<Myttv2NewsDetailActivity> {
    private final Provider<Myttv2NewsDetailViewModel> viewModelProvider;

    public Myttv2NewsDetailActivity_MembersInjector(Provider<Myttv2NewsDetailViewModel> viewModelProvider) {
        this.viewModelProvider = viewModelProvider;
    }

    @Override
    public void injectMembers(Myttv2NewsDetailActivity instance) {
        injectViewModel(instance, viewModelProvider.get());
    }

    // Assigns the field with no null check. Repeated calls keep only the last view model passed
    // in.
    public static void injectViewModel(Myttv2NewsDetailActivity instance,
                                              Myttv2NewsDetailViewModel viewModel) {
        instance.viewModel = viewModel;
    }
}
