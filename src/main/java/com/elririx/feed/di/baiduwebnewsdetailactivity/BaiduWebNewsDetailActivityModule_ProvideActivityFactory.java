/*
 * Obtains the BaiduWebNewsDetailActivity held by a BaiduWebNewsDetailActivityModule and passes it
 * on, so dependents always receive a non-null activity.
 */
package com.elririx.feed.di.baiduwebnewsdetailactivity;

import com.elririx.feed.ui.activity.baidu.BaiduWebNewsDetailActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BaiduWebNewsDetailActivityModule_ProvideActivityFactory {
    public static BaiduWebNewsDetailActivity proxyProvideActivity(BaiduWebNewsDetailActivityModule module) {
        // A null from provideActivity raises NullPointerException carrying the message shown.
        return Preconditions.checkNotNull(module.provideActivity(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
