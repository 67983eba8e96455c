/*
 * Dagger members injector for BaiduWebNewsDetailActivity. injectMembers takes a
 * BaiduNewsDetailViewModel from the provider on every call and sets the activity's viewModel field
 * with it through injectViewModel.
 */
package com.elririx.feed.ui.activity.baidu;

import com.elririx.feed.data.viewmodel.baidu.BaiduNewsDetailViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class BaiduWebNewsDetailActivity_MembersInjector implements MembersInjector<BaiduWebNewsDetailActivity> {
    private final Provider<BaiduNewsDetailViewModel> viewModelProvider;

    public BaiduWebNewsDetailActivity_MembersInjector(Provider<BaiduNewsDetailViewModel> viewModelProvider) {
        this.viewModelProvider = viewModelProvider;
    }

    @Override
    public void injectMembers(BaiduWebNewsDetailActivity instance) {
        injectViewModel(instance, viewModelProvider.get());
    }

    // Plain assignment to the package-visible field. It works without the provider for callers
    // holding their own view model.
    public static void injectViewModel(BaiduWebNewsDetailActivity instance, BaiduNewsDetailViewModel viewModel) {
        instance.viewModel = viewModel;
    }
}
