/*
 * Supplies the Myttv2 news detail activity's dependencies from its launching intent. The stored
 * news detail, looked up by the bundle_content id, and the channel are both lazy, so each is read
 * once per module instance on first use. provideMyttv2NewsDetailViewModel combines them with the
 * activity. There is no provider check or adapter here.
 */
package com.elririx.feed.di.myttv2newsdetailactivity

import com.elririx.feed.data.model.ChannelModel
import com.elririx.feed.data.model.NewsDetailModel
import com.elririx.feed.data.objectbox.NewsDetailModelEntity
import com.elririx.feed.data.viewmodel.myttv2.Myttv2NewsDetailViewModel
import com.elririx.feed.ui.activity.myttv2.Myttv2NewsDetailActivity

import dagger.Module
import dagger.Provides

@Module
class Myttv2NewsDetailActivityModule(var activity: Myttv2NewsDetailActivity) {

    @Provides
    fun provideActivity(): Myttv2NewsDetailActivity {
        return activity
    }

    @Provides
    fun provideNewsDetailModel(): NewsDetailModel {
        return model
    }

    @Provides
    fun provideChannelModel(): ChannelModel {
        return channelModel
    }

    @Provides
    fun provideMyttv2NewsDetailViewModel(activity: Myttv2NewsDetailActivity, newsDetailModel: NewsDetailModel, channelModel: ChannelModel): Myttv2NewsDetailViewModel {
        return Myttv2NewsDetailViewModel(activity, newsDetailModel,channelModel)
    }

    val model by lazy {
        // If the extra is missing the id is 0 and is looked up as is. A null lookup result throws
        // IllegalStateException naming the id. Because Kotlin lazy does not cache a thrown
        // exception, the lookup is retried on the next access.
        val id = activity.intent.getLongExtra("bundle_content", 0)
        NewsDetailModelEntity.toModel(id) ?: throw IllegalStateException(
                "Cannot get model $id from database")
    }

    val channelModel by lazy {
        ChannelModel.fromIntent(activity.intent)
    }
}
