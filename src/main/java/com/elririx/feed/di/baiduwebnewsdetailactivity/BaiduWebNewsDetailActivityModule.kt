/*
 * Builds the detail screen's view model from the activity's launch intent. provideModel reads the
 * url and groupId extras into a BaiduNewsDetailModel. provideViewModel pairs that model with the
 * activity and a ChannelModel parsed from the same intent.
 */
package com.elririx.feed.di.baiduwebnewsdetailactivity

import android.content.Context

import com.elririx.feed.data.model.ChannelModel
import com.elririx.feed.data.model.baidu.BaiduNewsDetailModel
import com.elririx.feed.data.viewmodel.baidu.BaiduNewsDetailViewModel
import com.elririx.feed.ui.activity.baidu.BaiduWebNewsDetailActivity

import dagger.Module
import dagger.Provides

@Module
class BaiduWebNewsDetailActivityModule(val activity: BaiduWebNewsDetailActivity) {

    /**
     * Parsed only on first access and then reused, so the intent is read when the view model is
     * first provided.
     */
    private val channelModel: ChannelModel by lazy {
        ChannelModel.fromIntent(activity.intent)
    }

    @Provides
    fun provideActivity(): BaiduWebNewsDetailActivity {
        return activity
    }

    @Provides
    fun provideViewModel(context: BaiduWebNewsDetailActivity, model: BaiduNewsDetailModel): BaiduNewsDetailViewModel {
        return BaiduNewsDetailViewModel(context, model, channelModel)
    }

    @Provides
    fun provideModel(context: Context): BaiduNewsDetailModel {
        val url = activity.intent.getStringExtra("url")
        var newsId = activity.intent.getStringExtra("groupId")
        return BaiduNewsDetailModel(url, newsId)
    }

}
