/*
 * Provides the NewsFeedQuickAdapter typed by ActivityEvent by asking NewsDetailActivityModule for
 * it. It fails with a NullPointerException when the module gives null.
 */
package com.elririx.feed.di.newsdetailactivity;

import com.elririx.feed.ui.adapter.NewsFeedQuickAdapter;
import com.trello.rxlifecycle2.android.ActivityEvent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NewsDetailActivityModule_ProvideNewsListQuickAdapterFactory implements Factory<NewsFeedQuickAdapter<ActivityEvent>> {
  private final NewsDetailActivityModule module;

  public NewsDetailActivityModule_ProvideNewsListQuickAdapterFactory(NewsDetailActivityModule module) {
    this.module = module;
  }

  @Override
  public NewsFeedQuickAdapter<ActivityEvent> get() {  
    return Preconditions.checkNotNull(
        module.provideNewsFeedAdapter(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Though named provideNewsListQuickAdapter, this method, like get, calls the module's
   * provideNewsFeedAdapter. Changes to how the adapter is built belong in that module method.
   */
  public static NewsFeedQuickAdapter<ActivityEvent> provideNewsListQuickAdapter(NewsDetailActivityModule module) {  
    return Preconditions.checkNotNull(
        module.provideNewsFeedAdapter(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
