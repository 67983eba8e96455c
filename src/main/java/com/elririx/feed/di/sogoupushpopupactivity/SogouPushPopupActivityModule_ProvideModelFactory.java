/*
 * Yields a SogouPushPopupModel from SogouPushPopupActivityModule. Unlike the detail and URL model
 * factories, it needs no Context, so the module's method is called with no arguments.
 */
package com.elririx.feed.di.sogoupushpopupactivity;

import com.elririx.feed.data.model.sogou.SogouPushPopupModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SogouPushPopupActivityModule_ProvideModelFactory implements Factory<SogouPushPopupModel> {
  private final SogouPushPopupActivityModule module;

  public SogouPushPopupActivityModule_ProvideModelFactory(SogouPushPopupActivityModule module) {
    this.module = module;
  }

  /**
   * A null model from the module becomes a NullPointerException here instead of reaching the
   * caller.
   */
  @Override
  public SogouPushPopupModel get() {  
    return Preconditions.checkNotNull(
        module.provideSogouPushPopupModel(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SogouPushPopupModel provideModel(SogouPushPopupActivityModule module) {  
    return Preconditions.checkNotNull(
        module.provideSogouPushPopupModel(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
