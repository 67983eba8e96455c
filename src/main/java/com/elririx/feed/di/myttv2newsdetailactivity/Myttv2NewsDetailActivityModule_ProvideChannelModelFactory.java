/*
 * Obtains a ChannelModel from a Myttv2NewsDetailActivityModule, kept apart from the
 * FeedFragmentModule's ChannelModel factory.
 */
package com.elririx.feed.di.myttv2newsdetailactivity;

import com.elririx.feed.data.model.ChannelModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class Myttv2NewsDetailActivityModule_ProvideChannelModelFactory {
  public static ChannelModel provideChannelModel(Myttv2NewsDetailActivityModule instance) {
    // A null model from the module throws a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideChannelModel(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
