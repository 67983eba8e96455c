/*
 * Yields the ChannelModel from a DopamNewsDetailActivityModule's provideChannelModel, needing no
 * inputs; a null ChannelModel throws NullPointerException rather than reaching the view-model
 * factory.
 */
package com.elririx.feed.di.dopamnewsdetailactivity;

import com.elririx.feed.data.model.ChannelModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DopamNewsDetailActivityModule_ProvideChannelModelFactory {
    public static ChannelModel proxyProvideChannelModel(DopamNewsDetailActivityModule module) {
        return Preconditions.checkNotNull(module.provideChannelModel(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
