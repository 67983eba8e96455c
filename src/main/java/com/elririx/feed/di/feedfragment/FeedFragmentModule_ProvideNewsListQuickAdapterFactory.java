/*
 * Gets the feed list adapter, typed with FragmentEvent, by handing a FeedFragment to the module.
 */
package com.elririx.feed.di.feedfragment;

import com.elririx.feed.ui.adapter.NewsFeedQuickAdapter;
import com.elririx.feed.ui.fragment.FeedFragment;
import com.trello.rxlifecycle2.android.FragmentEvent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FeedFragmentModule_ProvideNewsListQuickAdapterFactory {

    /**
     * Calls the module's provideNewsFeedQuickAdapter, not a method named
     * provideNewsListQuickAdapter. The fragment can be the one
     * FeedFragmentModule_ProvideFragmentFactory returns, and a null adapter raises a
     * NullPointerException.
     */
    public static NewsFeedQuickAdapter<FragmentEvent> provideNewsListQuickAdapter(FeedFragmentModule instance, FeedFragment fragment) {
        return Preconditions.checkNotNull(instance.provideNewsFeedQuickAdapter(fragment), "Cannot return null from a non-@Nullable @Provides method");
    }
}
