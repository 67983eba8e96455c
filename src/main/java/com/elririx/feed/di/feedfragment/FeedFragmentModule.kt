/*
 * Wires a feed fragment. The channel is read from the fragment's arguments. The active news
 * provider and the channel's metadata choose the NewsFeedModel implementation, and the channel's
 * style chooses the view model and the adapter layout. The adapter and the feed model are then
 * passed into the view model. Constructors given fragment.context!! throw if the fragment has no
 * context at that moment.
 */
package com.elririx.feed.di.feedfragment

import com.elririx.feed.data.model.ChannelModel
import com.elririx.feed.data.model.NewsFeedModel
import com.elririx.feed.data.model.dopam.DopamNewsFeedModel
import com.elririx.feed.data.model.myttv2.MyttV2NewsFeedModel
import com.elririx.feed.data.model.newynet.NewYNetNewsFeedModel
import com.elririx.feed.data.model.ynet.YNetNewsFeedModel
import com.elririx.feed.data.viewmodel.feedviewmodel.FeedViewModel
import com.elririx.feed.data.viewmodel.feedviewmodel.NewsFeedViewModel
import com.elririx.feed.data.viewmodel.feedviewmodel.ViewPagerFeedViewModel
import com.elririx.feed.ui.adapter.NewsFeedQuickAdapter
import com.elririx.feed.ui.fragment.FeedFragment
import com.elririx.feed.utils.ClientParamsUtils
import com.orhanobut.logger.Logger
import com.trello.rxlifecycle2.android.FragmentEvent

import dagger.Module
import dagger.Provides

@Module
class FeedFragmentModule(var fragment: FeedFragment) {

    @Provides
    fun provideFragment() = fragment

    /**
     * Lazy, so the arguments are parsed once and the same ChannelModel reaches both
     * provideChannelModel and provideNewsFeedQuickAdapter.
     */
    private val channelModelLazy = lazy {
        ChannelModel.fromBundle(fragment.arguments)
    }

    val channelModel by channelModelLazy

    @Provides
    fun provideChannelModel() = channelModel

    @Provides
    fun provideNewsFeedModel(model: ChannelModel): NewsFeedModel {
        return when (ClientParamsUtils.getNewsProvider()) {
            ClientParamsUtils.NewsProvider.YNET -> {
                createYNetNewsFeedModel(model)
            }
            ClientParamsUtils.NewsProvider.TOUTIAO -> {
                createNewsFeedModel(model)
            }
            ClientParamsUtils.NewsProvider.DOPAM -> {
                createNewsFeedModel(model)
            }
            ClientParamsUtils.NewsProvider.MYTT -> {
                createNewsFeedModel(model)
            }
            ClientParamsUtils.NewsProvider.BAIDU -> {
                // BAIDU continues only when the metadata has a redirect entry, so it can be routed
                // elsewhere. Otherwise injection fails with IllegalStateException.
                if (model.metadata?.contains("redirect") == true) {
                    createNewsFeedModel(model)
                } else {
                    throw IllegalStateException(
                        "百度源没有 NewsDetailModel"
                    )
                }
            }
            ClientParamsUtils.NewsProvider.MYTTV2 -> {
                createNewsFeedModel(model)
            }
            ClientParamsUtils.NewsProvider.NEWYNET -> {
                createNewYNetNewsFeedModel(model)
            }
        }
    }

    fun createYNetNewsFeedModel(model: ChannelModel) = YNetNewsFeedModel(fragment.context!!, model)
    fun createNewYNetNewsFeedModel(model: ChannelModel) =
        NewYNetNewsFeedModel(fragment.context!!, model)
    /**
     * Chooses by the redirect metadata entry. A value of "mytt" gives MyttV2NewsFeedModel, while
     * any other value, a null value or no redirect key gives DopamNewsDetailModel's feed
     * counterpart, DopamNewsFeedModel. For example, {redirect=mytt} yields MyttV2 and
     * {redirect=ynet} yields Dopam.
     */
    fun createNewsFeedModel(model: ChannelModel): NewsFeedModel {
        return when {
            model.metadata?.containsKey("redirect") == true -> {
                val source = model.metadata?.get("redirect")
                Logger.d("频道 ${model.title} 重定向到 $source 源")
                when (source) {
                    "mytt" -> {
                        MyttV2NewsFeedModel(
                            fragment.context!!,
                            model
                        )
                    }
                    else -> DopamNewsFeedModel(
                        fragment.context!!,
                        model
                    )
                }
            }
            else -> {
                Logger.d("频道 ${model.title} 使用默认的 dopam 源")
                DopamNewsFeedModel(
                    fragment.context!!,
                    model
                )
            }
        }
    }

    @Provides
    fun provideFeedViewModel(
        fragment: FeedFragment,
        model: NewsFeedModel,
        adapter: NewsFeedQuickAdapter<FragmentEvent>
    ): FeedViewModel =
        if (!model.channel.isViewPagerStyle()) NewsFeedViewModel(
            fragment,
            model,
            adapter
        ) else ViewPagerFeedViewModel(fragment, model, adapter)

    @Provides
    fun provideNewsFeedQuickAdapter(fragment: FeedFragment): NewsFeedQuickAdapter<FragmentEvent> {
        // View-pager channels use the VIDEO layout even when they are neither video nor beauty
        // channels. Everything else uses NEWS.
        val adapterType = if (channelModel.isVideoChannel() || channelModel.isBeautyChannel()
            || channelModel.isViewPagerStyle()) {
            NewsFeedQuickAdapter.AdapterType.VIDEO
        } else {
            NewsFeedQuickAdapter.AdapterType.NEWS
        }
        Logger.d("${channelModel.title} Channel type: $adapterType")
        // The view-pager flag is passed separately because VIDEO alone does not tell a view-pager
        // channel apart from a video or beauty one.
        return NewsFeedQuickAdapter(
            fragment.context!!, fragment,
            adapterType, channelModel.isViewPagerStyle()
        )
    }
}
