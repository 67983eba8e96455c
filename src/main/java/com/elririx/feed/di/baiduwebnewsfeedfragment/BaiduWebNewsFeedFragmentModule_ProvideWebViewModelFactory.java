/*
 * Despite its name, returns a BaiduNewsFeedModel rather than a view model, taken from the module's
 * provideModel with a non-null check.
 */
package com.elririx.feed.di.baiduwebnewsfeedfragment;

import com.elririx.feed.data.model.baidu.BaiduNewsFeedModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BaiduWebNewsFeedFragmentModule_ProvideWebViewModelFactory {
    /**
     * No input beyond the module itself is needed.
     */
    public static BaiduNewsFeedModel proxyProvideWebViewModel(BaiduWebNewsFeedFragmentModule module) {
        return Preconditions.checkNotNull(module.provideModel(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
