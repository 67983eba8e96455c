/*
 * Builds the objects a news detail screen needs from the launching activity's intent. These are
 * the stored article looked up by id, the channel, and a related-list flag, each read lazily once
 * per module instance. provideNewsFeedAdapter picks a related-video or related-news adapter from
 * the article's video flag. provideNewsDetailViewModel chooses a video, web or markdown view model
 * from that flag, the configured news provider and, for one provider, a redirect metadata entry.
 * Unsupported combinations throw IllegalStateException when the graph is resolved.
 */
package com.elririx.feed.di.newsdetailactivity

import com.elririx.feed.data.model.ChannelModel
import com.elririx.feed.data.model.NewsDetailModel
import com.elririx.feed.data.objectbox.NewsDetailModelEntity
import com.elririx.feed.data.viewmodel.detailviewmodel.BaseNewsDetailViewModel
import com.elririx.feed.data.viewmodel.detailviewmodel.MarkdownNewsDetailViewModel
import com.elririx.feed.data.viewmodel.detailviewmodel.VideoNewsDetailViewModel
import com.elririx.feed.data.viewmodel.detailviewmodel.WebNewsDetailDetailViewModel
import com.elririx.feed.ui.activity.newsdetail.BaseNewsDetailActivity
import com.elririx.feed.ui.adapter.NewsFeedQuickAdapter
import com.elririx.feed.utils.ClientParamsUtils
import com.orhanobut.logger.Logger
import com.trello.rxlifecycle2.android.ActivityEvent

import dagger.Module
import dagger.Provides

@Module
class NewsDetailActivityModule(var activity: BaseNewsDetailActivity) {

    /**
     * These factory methods are plain helpers, not Dagger providers. In this module they are
     * called only from provideNewsDetailViewModel, and their activity parameter shadows the
     * module's property.
     */
    fun createVideoViewModel(activity: BaseNewsDetailActivity,
                                    newsDetailModel: NewsDetailModel,
                                    adapter: NewsFeedQuickAdapter<ActivityEvent>,
                                    channelModel: ChannelModel,
                                    fromRelated: Boolean): VideoNewsDetailViewModel {
        return VideoNewsDetailViewModel(activity, newsDetailModel, adapter,channelModel, fromRelated)
    }

    /**
     * The calls in provideNewsDetailViewModel never pass shareable, so every web view model built
     * there gets true.
     */
    fun createWebViewModel(activity: BaseNewsDetailActivity,
                                  newsDetailModel: NewsDetailModel,
                                  adapter: NewsFeedQuickAdapter<ActivityEvent>,
                                  channelModel: ChannelModel,
                                  fromRelated: Boolean,
                                  shareable: Boolean = true): WebNewsDetailDetailViewModel {
        Logger.d("metadata: ${channelModel.metadata}")
        // apply sets shareable after construction, so it replaces whatever value the constructor
        // left.
        return WebNewsDetailDetailViewModel(activity, newsDetailModel, adapter, channelModel,  fromRelated).apply {
            this.shareable = shareable
        }
    }

    fun createMarkdownViewModel(activity: BaseNewsDetailActivity,
                                       newsDetailModel: NewsDetailModel,
                                       adapter: NewsFeedQuickAdapter<ActivityEvent>,
                                       channelModel: ChannelModel,
                                       fromRelated: Boolean): MarkdownNewsDetailViewModel {
        Logger.d("metadata: ${channelModel.metadata}")
        return MarkdownNewsDetailViewModel(activity, newsDetailModel, adapter,  channelModel,  fromRelated)
    }

    @Provides
    fun provideActivity(): BaseNewsDetailActivity {
        return activity
    }

    @Provides
    fun provideChannelModel(): ChannelModel {
        return channelModel
    }

    /**
     * The binding is an unqualified Boolean, so any Boolean requested from this graph receives
     * fromRelated.
     */
    @Provides
    fun provideFromRelated(): Boolean {
        return fromRelated
    }

    @Provides
    fun provideNewsFeedAdapter(): NewsFeedQuickAdapter<ActivityEvent> {
        // Reads the lazy model property rather than the provided NewsDetailModel, so the provider
        // check in provideNewsDetailModel does not apply here. For example, an article with
        // hasVideo true gets RELATED_VIDEO.
        val adapterType = if (model.hasVideo) NewsFeedQuickAdapter.AdapterType.RELATED_VIDEO
        else NewsFeedQuickAdapter.AdapterType.RELATED_NEWS
        return NewsFeedQuickAdapter(activity, activity, adapterType, channelModel.isViewPagerStyle())
    }

    @Provides
    fun provideNewsDetailViewModel(activity: BaseNewsDetailActivity,
                                          newsDetailModel: NewsDetailModel,
                                          adapter: NewsFeedQuickAdapter<ActivityEvent>,
                                          channelModel: ChannelModel,
                                          fromRelated: Boolean): BaseNewsDetailViewModel {
        // A video article gets a web view model under MYTTV2 and a video view model under every
        // other provider.
        return if (newsDetailModel.hasVideo) {
            when (ClientParamsUtils.getNewsProvider()) {
                ClientParamsUtils.NewsProvider.MYTTV2 -> createWebViewModel(activity, newsDetailModel, adapter, channelModel,  fromRelated)
                else -> createVideoViewModel(activity, newsDetailModel, adapter, channelModel,  fromRelated)
            }
        } else {
            when (ClientParamsUtils.getNewsProvider()) {
                ClientParamsUtils.NewsProvider.TOUTIAO,
                ClientParamsUtils.NewsProvider.MYTT ->
                    createMarkdownViewModel(activity, newsDetailModel, adapter,channelModel,  fromRelated)
                ClientParamsUtils.NewsProvider.BAIDU -> {
                    // The ?. operator yields null when metadata is null, which falls to the else
                    // branch and throws. For example, redirect "dopam" gives a web view model,
                    // while a missing or unknown redirect value throws.
                    val redirectTo = channelModel.metadata?.get("redirect")
                    when (redirectTo) {
                        "toutiao",
                        "mytt" -> createMarkdownViewModel(activity, newsDetailModel, adapter,channelModel,  fromRelated)
                        "myttv2",
                        "dopam" -> createWebViewModel(activity, newsDetailModel, adapter,channelModel,  fromRelated)
                        else -> {
                            throw IllegalStateException("百度源无法创建NewsDetailViewModel")
                        }
                    }
                }
                // The providers listed here and the else branch both build a web view model, so
                // they give the same result.
                ClientParamsUtils.NewsProvider.MYTTV2,
                ClientParamsUtils.NewsProvider.DOPAM,
                ClientParamsUtils.NewsProvider.NEWYNET ->
                    createWebViewModel(activity, newsDetailModel, adapter,channelModel,  fromRelated)
                else -> {
                    createWebViewModel(activity, newsDetailModel, adapter, channelModel,  fromRelated)
                }
            }
        }
    }

    @Provides
    fun provideNewsDetailModel(): NewsDetailModel {
        // Only the provider matched here needs a redirect key; a null metadata map or a missing
        // key throws. The key's value is not checked, so an unknown value passes here but later
        // throws in provideNewsDetailViewModel.
        return when (ClientParamsUtils.getNewsProvider()) {
            ClientParamsUtils.NewsProvider.BAIDU -> {
                if (channelModel.metadata?.containsKey("redirect") == true) {
                    model
                } else throw IllegalStateException("百度源没有 NewsDetailModel")
            }
            else -> model
        }
    }

    /**
     * If the extra is missing the id is 0 and is looked up as is. A null lookup result throws
     * IllegalStateException naming the id, and Kotlin lazy retries the lookup on the next access
     * after a throw.
     */
    val model by lazy {
        val id = activity.intent.getLongExtra("bundle_content", 0)
        NewsDetailModelEntity.toModel(id) ?: throw IllegalStateException(
                "Cannot get model $id from database")
    }

    val channelModel by lazy {
        ChannelModel.fromIntent(activity.intent)
    }
    /**
     * If the extra is missing the flag is false.
     */
    val fromRelated by lazy {
        activity.intent.getBooleanExtra("bundle_from_related", false)
    }
}
