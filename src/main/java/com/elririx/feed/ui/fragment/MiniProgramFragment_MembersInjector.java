/*
 * Sets MiniProgramFragment's viewModel for Dagger. injectMembers asks the provider for a
 * MiniProgramViewModel on every call and passes it to the static injectViewModel.
 */
package com.elririx.feed.ui.fragment;

import com.elririx.feed.data.viewmodel.MiniProgramViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class MiniProgramFragment_MembersInjector implements MembersInjector<MiniProgramFragment> {
    private final Provider<MiniProgramViewModel> viewModelProvider;

    public MiniProgramFragment_MembersInjector(Provider<MiniProgramViewModel> viewModelProvider) {
        this.viewModelProvider = viewModelProvider;
    }

    @Override
    public void injectMembers(MiniProgramFragment instance) {
        injectViewModel(instance, viewModelProvider.get());
    }

    // Writes the field directly and stores null unchanged. A later call overwrites an earlier one.
    public static void injectViewModel(MiniProgramFragment instance, MiniProgramViewModel viewModel) {
        instance.viewModel = viewModel;
    }
}
