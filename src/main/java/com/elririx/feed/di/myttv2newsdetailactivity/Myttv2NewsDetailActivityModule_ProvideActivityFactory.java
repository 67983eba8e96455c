/*
 * Returns the Myttv2NewsDetailActivity held by a Myttv2NewsDetailActivityModule and turns a null
 * result into a NullPointerException.
 */
package com.elririx.feed.di.myttv2newsdetailactivity;

import com.elririx.feed.ui.activity.myttv2.Myttv2NewsDetailActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class Myttv2NewsDetailActivityModule_ProvideActivityFactory {
  public static Myttv2NewsDetailActivity provideActivity(Myttv2NewsDetailActivityModule instance) {
    // The activity is asked for afresh each time; nothing is stored here.
    return Preconditions.checkNotNull(instance.provideActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
