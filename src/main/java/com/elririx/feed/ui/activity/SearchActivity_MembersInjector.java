/*
 * Fills SearchActivity's viewModel for Dagger: each injectMembers call takes one SearchViewModel
 * from the provider and hands it to injectSearchViewModel.
 */
package com.elririx.feed.ui.activity;

import com.elririx.feed.data.viewmodel.SearchViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class SearchActivity_MembersInjector implements MembersInjector<SearchActivity> {
    private final Provider<SearchViewModel> viewModelProvider;

    public SearchActivity_MembersInjector(Provider<SearchViewModel> viewModelProvider) {
        this.viewModelProvider = viewModelProvider;
    }

    @Override
    public void injectMembers(SearchActivity instance) {
        injectSearchViewModel(instance, viewModelProvider.get());
    }

    // Usable on its own with an instance already in hand. It assigns without checks and overwrites
    // any earlier value.
    public static void injectSearchViewModel(SearchActivity instance,
                                             SearchViewModel searchViewModel) {
        instance.viewModel = searchViewModel;
    }
}
