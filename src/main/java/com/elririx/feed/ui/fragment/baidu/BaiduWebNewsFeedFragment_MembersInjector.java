/*
 * Dagger members injector for BaiduWebNewsFeedFragment. injectMembers takes a
 * BaiduNewsFeedViewModel from the provider on each call and stores it in the fragment's viewModel
 * field through injectViewModel.
 */
package com.elririx.feed.ui.fragment.baidu;

import com.elririx.feed.data.viewmodel.baidu.BaiduNewsFeedViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class BaiduWebNewsFeedFragment_MembersInjector implements MembersInjector<BaiduWebNewsFeedFragment> {
    private final Provider<BaiduNewsFeedViewModel> viewModelProvider;

    public BaiduWebNewsFeedFragment_MembersInjector(Provider<BaiduNewsFeedViewModel> viewModelProvider) {
        this.viewModelProvider = viewModelProvider;
    }

    @Override
    public void injectMembers(BaiduWebNewsFeedFragment instance) {
        injectViewModel(instance, viewModelProvider.get());
    }

    // Assigns the package-visible field directly. Repeated calls keep only the last view model
    // given.
    public static void injectViewModel(BaiduWebNewsFeedFragment instance, BaiduNewsFeedViewModel viewModel) {
        instance.viewModel = viewModel;
    }

}
