/*
 * Serves the SogouPushPopupActivity from a SogouPushPopupActivityModule on demand, asking the
 * module again on each get. It throws a NullPointerException with a fixed message when the module
 * gives null.
 */
package com.elririx.feed.di.sogoupushpopupactivity;

import com.elririx.feed.ui.activity.SogouPushPopupActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SogouPushPopupActivityModule_ProvideActivityFactory implements Factory<SogouPushPopupActivity> {
  private final SogouPushPopupActivityModule module;

  public SogouPushPopupActivityModule_ProvideActivityFactory(SogouPushPopupActivityModule module) {
    this.module = module;
  }

  @Override
  public SogouPushPopupActivity get() {  
    return Preconditions.checkNotNull(
        module.provideSogouPushPopupActivity(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static path with the same null check, for callers that hold just the module.
   */
  public static SogouPushPopupActivity provideActivity(SogouPushPopupActivityModule module) {  
    return Preconditions.checkNotNull(
        module.provideSogouPushPopupActivity(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
