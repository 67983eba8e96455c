/*
 * Makes a UrlDetailModel through UrlDetailActivityModule, giving it the Context a provider returns
 * at call time. A null model is refused with a NullPointerException.
 */
package com.elririx.feed.di.urldetailactivity;

import android.content.Context;

import com.elririx.feed.data.model.UrlDetailModel;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UrlDetailActivityModule_ProvideModelFactory implements Factory<UrlDetailModel> {
  private final UrlDetailActivityModule module;

  /**
   * Held as a provider rather than a Context, so the lookup is deferred until get runs.
   */
  private final Provider<Context> contextProvider;

  public UrlDetailActivityModule_ProvideModelFactory(UrlDetailActivityModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public UrlDetailModel get() {  
    return Preconditions.checkNotNull(
        module.provideUrlDetailModel(contextProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Takes an explicit Context; no provider is involved.
   */
  public static UrlDetailModel provideModel(UrlDetailActivityModule module, Context context) {  
    return Preconditions.checkNotNull(
        module.provideUrlDetailModel(context), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
