/*
 * Delivers the NewsDetailModel built by a NewsDetailActivityModule. Both get and the static
 * provideNewsDetailModel call the module and throw a NullPointerException when it returns null.
 */
package com.elririx.feed.di.newsdetailactivity;

import com.elririx.feed.data.model.NewsDetailModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NewsDetailActivityModule_ProvideNewsDetailModelFactory implements Factory<NewsDetailModel> {
  /**
   * The only state. It is set once in the constructor and read on every get.
   */
  private final NewsDetailActivityModule module;

  public NewsDetailActivityModule_ProvideNewsDetailModelFactory(NewsDetailActivityModule module) {
    this.module = module;
  }

  @Override
  public NewsDetailModel get() {  
    return Preconditions.checkNotNull(
        module.provideNewsDetailModel(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NewsDetailModel provideNewsDetailModel(NewsDetailActivityModule module) {  
    return Preconditions.checkNotNull(
        module.provideNewsDetailModel(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
