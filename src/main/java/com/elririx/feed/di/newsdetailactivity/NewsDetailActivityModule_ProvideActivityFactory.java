/*
 * Hands out the BaseNewsDetailActivity from a NewsDetailActivityModule. It asks the module on
 * every request and turns a null result into a NullPointerException with a fixed message.
 */
package com.elririx.feed.di.newsdetailactivity;

import com.elririx.feed.ui.activity.newsdetail.BaseNewsDetailActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NewsDetailActivityModule_ProvideActivityFactory implements Factory<BaseNewsDetailActivity> {
  private final NewsDetailActivityModule module;

  public NewsDetailActivityModule_ProvideActivityFactory(NewsDetailActivityModule module) {
    this.module = module;
  }

  @Override
  public BaseNewsDetailActivity get() {  
    return Preconditions.checkNotNull(
        module.provideActivity(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static route for callers that hold only the module. It applies the same null check and needs
   * no factory instance.
   */
  public static BaseNewsDetailActivity provideActivity(NewsDetailActivityModule module) {  
    return Preconditions.checkNotNull(
        module.provideActivity(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
