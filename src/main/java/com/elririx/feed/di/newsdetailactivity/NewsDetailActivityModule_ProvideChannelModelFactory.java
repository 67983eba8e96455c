/*
 * Supplies a ChannelModel by calling the module's provideChannelModel each time a value is wanted.
 * The factory keeps no copy, so whether one instance is shared is decided by the module or by
 * scoping around it.
 */
package com.elririx.feed.di.newsdetailactivity;

import com.elririx.feed.data.model.ChannelModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NewsDetailActivityModule_ProvideChannelModelFactory implements Factory<ChannelModel> {
  private final NewsDetailActivityModule module;

  public NewsDetailActivityModule_ProvideChannelModelFactory(NewsDetailActivityModule module) {
    this.module = module;
  }

  @Override
  public ChannelModel get() {  
    return Preconditions.checkNotNull(
        module.provideChannelModel(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same lookup and null check, without a factory object.
   */
  public static ChannelModel provideChannelModel(NewsDetailActivityModule module) {  
    return Preconditions.checkNotNull(
        module.provideChannelModel(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
