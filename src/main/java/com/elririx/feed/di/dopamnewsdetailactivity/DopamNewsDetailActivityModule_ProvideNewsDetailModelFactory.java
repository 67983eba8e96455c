/*
 * Yields the NewsDetailModel from provideNewsDetailModel on a DopamNewsDetailActivityModule with a
 * non-null check, supplying the second input of the DopamNewsDetailViewModel factory.
 */
package com.elririx.feed.di.dopamnewsdetailactivity;

import com.elririx.feed.data.model.NewsDetailModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DopamNewsDetailActivityModule_ProvideNewsDetailModelFactory {
    public static NewsDetailModel proxyProvideNewsDetailModel(DopamNewsDetailActivityModule module) {
        return Preconditions.checkNotNull(module.provideNewsDetailModel(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
