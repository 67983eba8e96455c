/*
 * Dagger members injector for CategoryFragment. Every injectMembers call takes a CategoryViewModel
 * from the provider and writes it into the fragment's viewModel field through injectViewModel.
 */
package com.elririx.feed.ui.fragment;

import com.elririx.feed.data.viewmodel.CategoryViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class CategoryFragment_MembersInjector implements MembersInjector<CategoryFragment> {
    private final Provider<CategoryViewModel> viewModelProvider;

    public CategoryFragment_MembersInjector(Provider<CategoryViewModel> viewModelProvider) {
        this.viewModelProvider = viewModelProvider;
    }

    @Override
    public void injectMembers(CategoryFragment instance) {
        injectViewModel(instance, viewModelProvider.get());
    }

    // Direct field write with no null check. Callers holding a view model can use it without the
    // provider.
    public static void injectViewModel(
            CategoryFragment instance, CategoryViewModel mCategoryViewModel) {
        instance.viewModel = mCategoryViewModel;
    }
}
