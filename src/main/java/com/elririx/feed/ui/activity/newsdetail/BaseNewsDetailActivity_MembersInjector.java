/*
 * Dagger members injector for BaseNewsDetailActivity that fills two fields. injectMembers asks one
 * provider for a BaseNewsDetailViewModel and stores it in viewModel, then asks the other for a
 * ChannelModel and stores it in channel.
 */
package com.elririx.feed.ui.activity.newsdetail;

import com.elririx.feed.data.model.ChannelModel;
import com.elririx.feed.data.viewmodel.detailviewmodel.BaseNewsDetailViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class BaseNewsDetailActivity_MembersInjector implements MembersInjector<BaseNewsDetailActivity> {
    private final Provider<BaseNewsDetailViewModel> viewModelProvider;

    private final Provider<ChannelModel> channelProvider;

    public BaseNewsDetailActivity_MembersInjector(Provider<BaseNewsDetailViewModel> viewModelProvider,
                                                  Provider<ChannelModel> channelProvider) {
        this.viewModelProvider = viewModelProvider;
        this.channelProvider = channelProvider;
    }

    @Override
    public void injectMembers(BaseNewsDetailActivity instance) {
        injectViewModel(instance, viewModelProvider.get());
        // Runs after the view model is set, so if channelProvider.get throws, viewModel is already
        // assigned and channel is not.
        injectChannel(instance, channelProvider.get());
    }

    public static void injectViewModel(BaseNewsDetailActivity instance,
                                       BaseNewsDetailViewModel viewModel) {
        instance.viewModel = viewModel;
    }

    // Callable alone to replace channel without touching viewModel.
    public static void injectChannel(BaseNewsDetailActivity instance, ChannelModel channel) {
        instance.channel = channel;
    }
}
