/*
 * Produces a SogouPushDetailModel by passing a Context from its provider to the module's
 * provideSogouPushDetailModel, then rejecting null. The Context is read at call time, so the
 * factory can be set up before a Context is available.
 */
package com.elririx.feed.di.sogoupushdetailactivity;

import android.content.Context;

import com.elririx.feed.data.model.sogou.SogouPushDetailModel;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SogouPushDetailActivityModule_ProvideModelFactory implements Factory<SogouPushDetailModel> {
  private final SogouPushDetailActivityModule module;

  /**
   * Read once per get; this class stores no Context.
   */
  private final Provider<Context> contextProvider;

  public SogouPushDetailActivityModule_ProvideModelFactory(SogouPushDetailActivityModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SogouPushDetailModel get() {  
    return Preconditions.checkNotNull(
        module.provideSogouPushDetailModel(contextProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The caller supplies the Context itself.
   */
  public static SogouPushDetailModel provideModel(SogouPushDetailActivityModule module, Context context) {  
    return Preconditions.checkNotNull(
        module.provideSogouPushDetailModel(context), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
