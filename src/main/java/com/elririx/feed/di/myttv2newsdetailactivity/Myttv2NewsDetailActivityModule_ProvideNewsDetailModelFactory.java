/*
 * Returns the NewsDetailModel from a Myttv2NewsDetailActivityModule and rejects null with a
 * NullPointerException.
 */
package com.elririx.feed.di.myttv2newsdetailactivity;

import com.elririx.feed.data.model.NewsDetailModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class Myttv2NewsDetailActivityModule_ProvideNewsDetailModelFactory {
  public static NewsDetailModel provideNewsDetailModel(Myttv2NewsDetailActivityModule instance) {
    // The module is the only input and is queried on every call.
    return Preconditions.checkNotNull(instance.provideNewsDetailModel(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
