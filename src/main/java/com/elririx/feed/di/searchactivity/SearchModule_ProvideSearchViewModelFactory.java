/*
 * Assembles a SearchViewModel by pulling the SearchActivity and SearchModel from providers and
 * handing them to SearchModule's provideSearchViewModel. A null view model from the module raises
 * a NullPointerException rather than reaching the caller.
 */
package com.elririx.feed.di.searchactivity;

import com.elririx.feed.data.model.SearchModel;
import com.elririx.feed.data.viewmodel.SearchViewModel;
import com.elririx.feed.ui.activity.SearchActivity;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SearchModule_ProvideSearchViewModelFactory implements Factory<SearchViewModel> {
  private final SearchModule module;

  private final Provider<SearchActivity> activityProvider;

  private final Provider<SearchModel> modelProvider;

  public SearchModule_ProvideSearchViewModelFactory(SearchModule module, Provider<SearchActivity> activityProvider, Provider<SearchModel> modelProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.modelProvider = modelProvider;
  }

  /**
   * The activity is resolved before the model, matching the parameter order. Both are requested
   * again on each call.
   */
  @Override
  public SearchViewModel get() {  
    return Preconditions.checkNotNull(
        module.provideSearchViewModel(activityProvider.get(), modelProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same construction, from values the caller has already resolved.
   */
  public static SearchViewModel provideSearchViewModel(SearchModule module, SearchActivity activity, SearchModel model) {  
    return Preconditions.checkNotNull(
        module.provideSearchViewModel(activity, model), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
