/*
 * Dagger members injector for SogouPushPopupActivity. Every injectMembers call pulls a
 * SogouPushPopupViewModel from its provider and stores it in the activity's viewModel field
 * through injectViewModel.
 */
package com.elririx.feed.ui.activity;

import com.elririx.feed.data.viewmodel.sogou.SogouPushPopupViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class SogouPushPopupActivity_MembersInjector  implements MembersInjector<SogouPushPopupActivity> {
    private final Provider<SogouPushPopupViewModel> viewModelProvider;

    public SogouPushPopupActivity_MembersInjector(Provider<SogouPushPopupViewModel> viewModelProvider) {
        this.viewModelProvider = viewModelProvider;
    }

    @Override
    public void injectMembers(SogouPushPopupActivity instance) {
        injectViewModel(instance, viewModelProvider.get());
    }

    // Writes the package-visible field directly. The provider is not involved, so tests can inject
    // a view model they built themselves.
    public static void injectViewModel(SogouPushPopupActivity instance,
                                              SogouPushPopupViewModel viewModel) {
        instance.viewModel = viewModel;
    }
}
