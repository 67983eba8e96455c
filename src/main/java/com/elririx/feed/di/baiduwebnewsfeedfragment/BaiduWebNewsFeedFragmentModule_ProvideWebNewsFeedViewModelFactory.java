/*
 * Produces a BaiduNewsFeedViewModel by passing a fragment and a BaiduNewsFeedModel into the
 * module's provideViewModel; callers obtain those two first, for instance via the fragment and
 * model factories alongside.
 */
package com.elririx.feed.di.baiduwebnewsfeedfragment;

import com.elririx.feed.data.model.baidu.BaiduNewsFeedModel;
import com.elririx.feed.data.viewmodel.baidu.BaiduNewsFeedViewModel;
import com.elririx.feed.ui.fragment.baidu.BaiduWebNewsFeedFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BaiduWebNewsFeedFragmentModule_ProvideWebNewsFeedViewModelFactory {
    public static BaiduNewsFeedViewModel proxyProvideWebNewsFeedViewModel(BaiduWebNewsFeedFragmentModule module, BaiduWebNewsFeedFragment fragment, BaiduNewsFeedModel model) {
        // A null from the module throws rather than returning.
        return Preconditions.checkNotNull(module.provideViewModel(fragment, model), "Cannot return null from a non-@Nullable @Provides method");
    }
}
