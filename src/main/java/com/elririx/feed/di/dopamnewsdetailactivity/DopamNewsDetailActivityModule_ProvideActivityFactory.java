/*
 * Returns the DopamNewsDetailActivity held by a DopamNewsDetailActivityModule, guarded against
 * null; the view-model factory in this package takes that activity as its first dependency.
 */
package com.elririx.feed.di.dopamnewsdetailactivity;

import com.elririx.feed.ui.activity.dopam.DopamNewsDetailActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DopamNewsDetailActivityModule_ProvideActivityFactory {
    public static DopamNewsDetailActivity proxyProvideActivity(DopamNewsDetailActivityModule module) {
        return Preconditions.checkNotNull(module.provideActivity(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
