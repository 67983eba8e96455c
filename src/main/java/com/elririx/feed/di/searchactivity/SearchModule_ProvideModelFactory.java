/*
 * Creates the SearchModel through SearchModule, feeding it the Context obtained from a provider. A
 * null model ends in a NullPointerException with a fixed message.
 */
package com.elririx.feed.di.searchactivity;

import android.content.Context;

import com.elririx.feed.data.model.SearchModel;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SearchModule_ProvideModelFactory implements Factory<SearchModel> {
  private final SearchModule module;

  private final Provider<Context> contextProvider;

  public SearchModule_ProvideModelFactory(SearchModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  /**
   * The Context is fetched from its provider on every call, just before the module builds the
   * model.
   */
  @Override
  public SearchModel get() {  
    return Preconditions.checkNotNull(
        module.provideSearchModel(contextProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Takes the Context directly instead of through a provider.
   */
  public static SearchModel provideModel(SearchModule module, Context context) {  
    return Preconditions.checkNotNull(
        module.provideSearchModel(context), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
