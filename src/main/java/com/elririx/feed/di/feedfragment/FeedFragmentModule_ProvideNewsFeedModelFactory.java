/*
 * Builds the NewsFeedModel from a FeedFragmentModule and a ChannelModel supplied by the caller,
 * such as the one FeedFragmentModule_ProvideChannelModelFactory returns.
 */
package com.elririx.feed.di.feedfragment;

import com.elririx.feed.data.model.ChannelModel;
import com.elririx.feed.data.model.NewsFeedModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FeedFragmentModule_ProvideNewsFeedModelFactory {
    public static NewsFeedModel provideNewsFeedModel(FeedFragmentModule instance, ChannelModel channelModel) {
      // The channel model is passed through unchanged; a null result from the module ends in a
      // NullPointerException.
      return Preconditions.checkNotNull(instance.provideNewsFeedModel(channelModel), "Cannot return null from a non-@Nullable @Provides method");
    }
}
