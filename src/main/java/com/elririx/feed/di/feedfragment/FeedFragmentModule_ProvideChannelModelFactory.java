/*
 * Hands out the FeedFragmentModule's ChannelModel; if the module returns null, checkNotNull throws
 * a NullPointerException with the given message instead of passing null on.
 */
package com.elririx.feed.di.feedfragment;

import com.elririx.feed.data.model.ChannelModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FeedFragmentModule_ProvideChannelModelFactory {
    public static ChannelModel provideChannelModel(FeedFragmentModule instance) {
      // Nothing is cached here, so every call asks the module again.
      return Preconditions.checkNotNull(instance.provideChannelModel(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
