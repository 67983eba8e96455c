/*
 * Supplies a WebViewFragment's bindings. A ChannelModel is parsed once from the fragment's
 * arguments. That same instance is handed both to WebViewModel and to anyone injecting
 * ChannelModel, and the view model pairs the fragment with the WebViewModel.
 */
package com.elririx.feed.di.webviewfragment

import com.elririx.feed.data.model.ChannelModel
import com.elririx.feed.data.model.WebViewModel
import com.elririx.feed.data.viewmodel.WebViewViewModel
import com.elririx.feed.ui.fragment.WebViewFragment

import dagger.Module
import dagger.Provides

@Module
class WebViewFragmentModule(val fragment: WebViewFragment) {
    /**
     * Parsed on first access and then cached, so every provider in this module sees the same
     * ChannelModel instance.
     */
    private val channelModelLazy = lazy { ChannelModel.fromBundle(fragment.arguments) }
    private val channelModel: ChannelModel get(): ChannelModel{ return channelModelLazy.value }

    @Provides
    fun provideWebViewFragment(): WebViewFragment {
        return fragment
    }

    @Provides
    fun provideWebViewViewModel(fragment: WebViewFragment, fragmentModel: WebViewModel): WebViewViewModel {
        return WebViewViewModel(fragment, fragmentModel)
    }

    @Provides
    fun provideWebViewModel(): WebViewModel {
        // context!! throws if the fragment is not attached yet, so injection must happen after
        // attachment.
        return WebViewModel(fragment.context!!, channelModel)
    }

    @Provides
    fun provideChannelModel(): ChannelModel {
        return channelModel
    }
}
