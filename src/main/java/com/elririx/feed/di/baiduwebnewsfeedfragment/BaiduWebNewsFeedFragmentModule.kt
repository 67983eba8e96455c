/*
 * Provides a feed fragment's view model. The module holds the fragment, turns its arguments into a
 * ChannelModel once, and builds a BaiduNewsFeedModel from the fragment's context and that channel.
 * The view model receives the fragment and the model as Dagger parameters.
 */
package com.elririx.feed.di.baiduwebnewsfeedfragment

import android.content.Context

import com.elririx.feed.data.model.ChannelModel
import com.elririx.feed.data.model.baidu.BaiduNewsFeedModel
import com.elririx.feed.data.viewmodel.baidu.BaiduNewsFeedViewModel
import com.elririx.feed.ui.fragment.baidu.BaiduWebNewsFeedFragment

import dagger.Module
import dagger.Provides

@Module
class BaiduWebNewsFeedFragmentModule(val fragment: BaiduWebNewsFeedFragment) {

    private val channelModel: ChannelModel by lazy {
        ChannelModel.fromBundle(fragment.arguments)
    }



    @Provides
    fun provideViewModel(context: BaiduWebNewsFeedFragment, model: BaiduNewsFeedModel): BaiduNewsFeedViewModel {
        return BaiduNewsFeedViewModel(context, model)
    }

    @Provides
    fun provideChannelModel(): ChannelModel {
        return channelModel
    }

    @Provides
    fun provideFragment(): BaiduWebNewsFeedFragment{
        return fragment
    }


    @Provides
    fun provideModel() : BaiduNewsFeedModel{
        // The !! throws when the fragment has no context, so injection must happen after the
        // fragment is attached.
        val context: Context = fragment.context!!
        val channelModel: ChannelModel = channelModel
        return BaiduNewsFeedModel(context, channelModel)
    }


}
