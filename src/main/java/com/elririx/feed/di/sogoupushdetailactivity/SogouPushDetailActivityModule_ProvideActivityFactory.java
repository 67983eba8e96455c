/*
 * Returns the SogouPushDetailActivity held by a SogouPushDetailActivityModule, asking the module
 * each time. It raises a NullPointerException with a fixed message if the module returns null.
 */
package com.elririx.feed.di.sogoupushdetailactivity;

import com.elririx.feed.ui.activity.SogouPushDetailActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SogouPushDetailActivityModule_ProvideActivityFactory implements Factory<SogouPushDetailActivity> {
  private final SogouPushDetailActivityModule module;

  public SogouPushDetailActivityModule_ProvideActivityFactory(SogouPushDetailActivityModule module) {
    this.module = module;
  }

  @Override
  public SogouPushDetailActivity get() {  
    return Preconditions.checkNotNull(
        module.provideSogouPushDetailActivity(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static form for code that has the module but no factory. It behaves the same as get.
   */
  public static SogouPushDetailActivity provideActivity(SogouPushDetailActivityModule module) {  
    return Preconditions.checkNotNull(
        module.provideSogouPushDetailActivity(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
