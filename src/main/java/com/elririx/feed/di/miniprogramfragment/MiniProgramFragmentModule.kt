/*
 * Supplies a mini program fragment's dependencies from the fragment it is constructed with. The
 * channel is parsed lazily from the fragment arguments once per module instance and is shared by
 * provideChannelModel and provideMiniProgramModel. Each provider call for MiniProgramModel or
 * MiniProgramViewModel constructs a new object.
 */
package com.elririx.feed.di.miniprogramfragment

import com.elririx.feed.data.model.ChannelModel
import com.elririx.feed.data.model.MiniProgramModel
import com.elririx.feed.data.viewmodel.MiniProgramViewModel
import com.elririx.feed.ui.fragment.MiniProgramFragment

import dagger.Module
import dagger.Provides

@Module
class MiniProgramFragmentModule (val fragment: MiniProgramFragment) {

    @Provides
    fun provideFragment(): MiniProgramFragment {
        return fragment
    }

    @Provides
    fun provideChannelModel(): ChannelModel {
        return channelModel
    }

    @Provides
    fun provideMiniProgramModel(): MiniProgramModel {
        // The !! throws NullPointerException if the fragment has no context when this runs.
        return MiniProgramModel(fragment.context!!, channelModel)
    }

    @Provides
    fun provideMiniProgramViewModel(fragment: MiniProgramFragment, model: MiniProgramModel): MiniProgramViewModel {
            return MiniProgramViewModel(fragment, model)
        }

    val channelModel by lazy {
        ChannelModel.fromBundle(fragment.arguments)
    }

}
