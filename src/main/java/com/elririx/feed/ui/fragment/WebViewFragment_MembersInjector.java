/*
 * Dagger members injector for WebViewFragment: every injectMembers call gets a WebViewViewModel
 * from the provider and assigns it to the fragment's viewModel field through injectViewModel.
 */
package com.elririx.feed.ui.fragment;

import com.elririx.feed.data.viewmodel.WebViewViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class WebViewFragment_MembersInjector implements MembersInjector<WebViewFragment> {
    private final Provider<WebViewViewModel> viewModelProvider;

    public WebViewFragment_MembersInjector(Provider<WebViewViewModel> viewModelProvider) {
        this.viewModelProvider = viewModelProvider;
    }

    @Override
    public void injectMembers(WebViewFragment instance) {
        injectViewModel(instance, viewModelProvider.get());
    }

    // Plain field assignment that is usable without the provider. There is no null check.
    public static void injectViewModel(WebViewFragment instance, WebViewViewModel viewModel) {
        instance.viewModel = viewModel;
    }
}
