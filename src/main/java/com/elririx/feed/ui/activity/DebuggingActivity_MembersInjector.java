/*
 * Dagger members injector for DebuggingActivity: injectMembers asks the provider for a
 * DebuggingViewModel on every call and writes it into the activity's viewModel field through the
 * static helper.
 */
package com.elririx.feed.ui.activity;

import com.elririx.feed.data.viewmodel.DebuggingViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class DebuggingActivity_MembersInjector implements MembersInjector<DebuggingActivity> {
    private final Provider<DebuggingViewModel> viewModelProvider;

    public DebuggingActivity_MembersInjector(Provider<DebuggingViewModel> viewModelProvider) {
        this.viewModelProvider = viewModelProvider;
    }

    @Override
    public void injectMembers(DebuggingActivity instance) {
        injectDebuggingViewModel(instance, viewModelProvider.get());
    }

    // Assigns the field directly, so viewModel must be visible from this package. A null argument
    // is stored as it is.
    public static void injectDebuggingViewModel(DebuggingActivity instance,
                                                DebuggingViewModel debuggingViewModel) {
        instance.viewModel = debuggingViewModel;
    }
}
