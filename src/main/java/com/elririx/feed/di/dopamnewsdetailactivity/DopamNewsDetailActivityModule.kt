/*
 * Supplies the detail screen's objects from the activity's launch intent. A stored news item is
 * looked up by an id in its extras, and a ChannelModel is read from the same intent. Both are
 * combined with the activity into a DopamNewsDetailViewModel. Both values are lazy, so the intent
 * is read only when a provider first needs them.
 */
package com.elririx.feed.di.dopamnewsdetailactivity

import com.elririx.feed.data.model.ChannelModel
import com.elririx.feed.data.model.NewsDetailModel
import com.elririx.feed.data.objectbox.NewsDetailModelEntity
import com.elririx.feed.data.viewmodel.dopam.DopamNewsDetailViewModel
import com.elririx.feed.ui.activity.dopam.DopamNewsDetailActivity

import dagger.Module
import dagger.Provides

@Module
class DopamNewsDetailActivityModule(var activity: DopamNewsDetailActivity) {

    @Provides
    fun provideActivity() = activity

    private val modelLazy = lazy {
        // A missing bundle_content extra falls back to 0. A lookup that returns null throws rather
        // than passing a null model on.
        val id = activity.intent.getLongExtra("bundle_content", 0)
        NewsDetailModelEntity.toModel(id)
                ?: throw IllegalStateException("Cannot get model $id from database")
    }

    private val channelModelLazy = lazy {
        ChannelModel.fromIntent(activity.intent)
    }

    /**
     * Because these delegate to the lazy values, repeated calls to the unscoped providers below
     * get the same instance for as long as this module exists.
     */
    val model: NewsDetailModel by modelLazy

    @Provides
    fun provideNewsDetailModel() = model

    val channelModel: ChannelModel by channelModelLazy

    @Provides
    fun provideChannelModel() = channelModel

    @Provides
    fun provideDopamNewsDetailViewModel(
        activity: DopamNewsDetailActivity,
        newsDetailModel: NewsDetailModel,
        channelModel: ChannelModel
    ): DopamNewsDetailViewModel = DopamNewsDetailViewModel(activity, newsDetailModel, channelModel)
}
