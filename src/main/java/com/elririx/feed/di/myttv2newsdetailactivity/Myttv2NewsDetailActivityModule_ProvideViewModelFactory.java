/*
 * Builds the Myttv2NewsDetailViewModel from three values whose types the sibling factories in this
 * package return: the activity, the NewsDetailModel and the ChannelModel.
 */
package com.elririx.feed.di.myttv2newsdetailactivity;

import com.elririx.feed.data.model.ChannelModel;
import com.elririx.feed.data.model.NewsDetailModel;
import com.elririx.feed.data.viewmodel.myttv2.Myttv2NewsDetailViewModel;
import com.elririx.feed.ui.activity.myttv2.Myttv2NewsDetailActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class Myttv2NewsDetailActivityModule_ProvideViewModelFactory {
  public static Myttv2NewsDetailViewModel provideViewModel(Myttv2NewsDetailActivityModule module, Myttv2NewsDetailActivity activity, NewsDetailModel newsDetailModel, ChannelModel channelModel) {
    // The arguments are passed as activity, detail model, channel model. The two models are
    // different types, so they cannot be swapped without a compile error. A null view model throws
    // a NullPointerException.
    return Preconditions.checkNotNull(module.provideMyttv2NewsDetailViewModel(activity, newsDetailModel, channelModel), "Cannot return null from a non-@Nullable @Provides method");
  }
}
