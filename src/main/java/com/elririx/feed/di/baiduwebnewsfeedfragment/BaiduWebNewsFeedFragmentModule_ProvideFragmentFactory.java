/*
 * Returns the BaiduWebNewsFeedFragment that a BaiduWebNewsFeedFragmentModule supplies, checking it
 * is non-null so later view-model construction receives a real fragment.
 */
package com.elririx.feed.di.baiduwebnewsfeedfragment;

import com.elririx.feed.ui.fragment.baidu.BaiduWebNewsFeedFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BaiduWebNewsFeedFragmentModule_ProvideFragmentFactory {
    public static BaiduWebNewsFeedFragment proxyProvideFragment(BaiduWebNewsFeedFragmentModule module) {
        // A null here throws NullPointerException.
        return Preconditions.checkNotNull(module.provideFragment(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
