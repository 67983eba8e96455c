/*
 * Assembles the FeedViewModel from the three values the sibling factories in this package produce:
 * the FeedFragment, the NewsFeedModel and the FragmentEvent-typed NewsFeedQuickAdapter. So those
 * must be obtained first and then passed in together with the module.
 */
package com.elririx.feed.di.feedfragment;

import com.elririx.feed.data.model.NewsFeedModel;
import com.elririx.feed.data.viewmodel.feedviewmodel.FeedViewModel;
import com.elririx.feed.ui.adapter.NewsFeedQuickAdapter;
import com.elririx.feed.ui.fragment.FeedFragment;
import com.trello.rxlifecycle2.android.FragmentEvent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FeedFragmentModule_ProvideNewsListViewModelFactory {

    public static FeedViewModel provideNewsListViewModel(FeedFragmentModule instance,
                                                         FeedFragment feedFragment,
                                                         NewsFeedModel newsFeedModel,
                                                         NewsFeedQuickAdapter<FragmentEvent> adapter) {
        // The arguments go to provideFeedViewModel in the order fragment, model, adapter; a null
        // view model raises a NullPointerException carrying the message below.
        return Preconditions.checkNotNull(instance.provideFeedViewModel(feedFragment, newsFeedModel, adapter),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
