/*
 * Exposes the SearchActivity from a SearchModule through its provideSearchActivity method, which
 * is called anew on each get. A null result is turned into a NullPointerException with a fixed
 * message.
 */
package com.elririx.feed.di.searchactivity;

import com.elririx.feed.ui.activity.SearchActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SearchModule_ProvideActivityFactory implements Factory<SearchActivity> {
  private final SearchModule module;

  public SearchModule_ProvideActivityFactory(SearchModule module) {
    this.module = module;
  }

  @Override
  public SearchActivity get() {  
    return Preconditions.checkNotNull(
        module.provideSearchActivity(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static variant for callers that hold only the module.
   */
  public static SearchActivity provideActivity(SearchModule module) {  
    return Preconditions.checkNotNull(
        module.provideSearchActivity(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
