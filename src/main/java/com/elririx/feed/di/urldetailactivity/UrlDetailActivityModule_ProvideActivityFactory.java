/*
 * Provides the UrlDetailActivity by calling UrlDetailActivityModule's provideUrlDetailActivity
 * whenever a value is requested. A null return is converted into a NullPointerException carrying a
 * fixed message.
 */
package com.elririx.feed.di.urldetailactivity;

import com.elririx.feed.ui.activity.UrlDetailActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UrlDetailActivityModule_ProvideActivityFactory implements Factory<UrlDetailActivity> {
  private final UrlDetailActivityModule module;

  public UrlDetailActivityModule_ProvideActivityFactory(UrlDetailActivityModule module) {
    this.module = module;
  }

  @Override
  public UrlDetailActivity get() {  
    return Preconditions.checkNotNull(
        module.provideUrlDetailActivity(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of get; it needs only the module.
   */
  public static UrlDetailActivity provideActivity(UrlDetailActivityModule module) {  
    return Preconditions.checkNotNull(
        module.provideUrlDetailActivity(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
