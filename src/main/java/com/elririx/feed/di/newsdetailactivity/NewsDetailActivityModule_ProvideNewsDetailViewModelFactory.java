/*
 * Builds a BaseNewsDetailViewModel by collecting five inputs from their providers and passing them
 * to the module's provideNewsDetailViewModel, rejecting a null result. The activity, news detail
 * model, adapter, channel model and fromRelated flag are each fetched when get runs, not when the
 * factory is constructed. So the factory can be wired before those values exist.
 */
package com.elririx.feed.di.newsdetailactivity;

import com.elririx.feed.data.model.ChannelModel;
import com.elririx.feed.data.model.NewsDetailModel;
import com.elririx.feed.data.viewmodel.detailviewmodel.BaseNewsDetailViewModel;
import com.elririx.feed.ui.activity.newsdetail.BaseNewsDetailActivity;
import com.elririx.feed.ui.adapter.NewsFeedQuickAdapter;
import com.trello.rxlifecycle2.android.ActivityEvent;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NewsDetailActivityModule_ProvideNewsDetailViewModelFactory implements Factory<BaseNewsDetailViewModel> {
  private final NewsDetailActivityModule module;

  private final Provider<BaseNewsDetailActivity> activityProvider;

  private final Provider<NewsDetailModel> newsDetailModelProvider;

  private final Provider<NewsFeedQuickAdapter<ActivityEvent>> newsListAdapterProvider;

  private final Provider<ChannelModel> channelModelProvider;

  /**
   * Supplies the value passed as fromRelated. It yields a boxed Boolean, while the static form
   * below takes a primitive boolean.
   */
  private final Provider<Boolean> fromRelatedProvider;

  public NewsDetailActivityModule_ProvideNewsDetailViewModelFactory(NewsDetailActivityModule module, Provider<BaseNewsDetailActivity> activityProvider, Provider<NewsDetailModel> newsDetailModelProvider, Provider<NewsFeedQuickAdapter<ActivityEvent>> newsListAdapterProvider, Provider<ChannelModel> channelModelProvider, Provider<Boolean> fromRelatedProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.newsDetailModelProvider = newsDetailModelProvider;
    this.newsListAdapterProvider = newsListAdapterProvider;
    this.channelModelProvider = channelModelProvider;
    this.fromRelatedProvider = fromRelatedProvider;
  }

  /**
   * Providers are read left to right in argument order, the activity first and the flag last. Each
   * is asked again on every call, so whether the inputs are fresh or shared depends on each
   * provider.
   */
  @Override
  public BaseNewsDetailViewModel get() {  
    return Preconditions.checkNotNull(
        module.provideNewsDetailViewModel(activityProvider.get(), newsDetailModelProvider.get(), newsListAdapterProvider.get(), channelModelProvider.get(), fromRelatedProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Takes already resolved values, so no provider is touched. The primitive fromRelated rules out
   * a null flag on this path.
   */
  public static BaseNewsDetailViewModel provideNewsDetailViewModel(NewsDetailActivityModule module, BaseNewsDetailActivity activity, NewsDetailModel newsDetailModel, NewsFeedQuickAdapter<ActivityEvent> newsListAdapter, ChannelModel channelModel, boolean fromRelated) {  
    return Preconditions.checkNotNull(
        module.provideNewsDetailViewModel(activity, newsDetailModel, newsListAdapter, channelModel, fromRelated), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
