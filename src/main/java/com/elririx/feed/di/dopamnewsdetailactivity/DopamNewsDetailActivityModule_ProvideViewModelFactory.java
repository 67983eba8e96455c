/*
 * Assembles a DopamNewsDetailViewModel from an activity, a NewsDetailModel and a ChannelModel by
 * calling provideDopamNewsDetailViewModel on the module.
 */
package com.elririx.feed.di.dopamnewsdetailactivity;

import com.elririx.feed.data.model.ChannelModel;
import com.elririx.feed.data.model.NewsDetailModel;
import com.elririx.feed.data.viewmodel.dopam.DopamNewsDetailViewModel;
import com.elririx.feed.ui.activity.dopam.DopamNewsDetailActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DopamNewsDetailActivityModule_ProvideViewModelFactory {
    /**
     * The three dependencies are passed in the order activity, news detail model, channel model;
     * each is expected from its own factory in this package first.
     */
    public static DopamNewsDetailViewModel proxyProvideViewModel(DopamNewsDetailActivityModule module, DopamNewsDetailActivity activity, NewsDetailModel newsDetailModel, ChannelModel channelModel) {
        return Preconditions.checkNotNull(module.provideDopamNewsDetailViewModel(activity, newsDetailModel, channelModel), "Cannot return null from a non-@Nullable @Provides method");
    }
}
