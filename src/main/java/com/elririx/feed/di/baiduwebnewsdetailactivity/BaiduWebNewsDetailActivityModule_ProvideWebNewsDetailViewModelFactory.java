/*
 * Builds a BaiduNewsDetailViewModel by handing an activity and a BaiduNewsDetailModel to the
 * module's provideViewModel, so both must be obtained first, for example through the activity and
 * model factories in this package.
 */
package com.elririx.feed.di.baiduwebnewsdetailactivity;

import com.elririx.feed.data.model.baidu.BaiduNewsDetailModel;
import com.elririx.feed.data.viewmodel.baidu.BaiduNewsDetailViewModel;
import com.elririx.feed.ui.activity.baidu.BaiduWebNewsDetailActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BaiduWebNewsDetailActivityModule_ProvideWebNewsDetailViewModelFactory {
    public static BaiduNewsDetailViewModel proxyProvideWebNewsDetailViewModel(BaiduWebNewsDetailActivityModule module, BaiduWebNewsDetailActivity activity, BaiduNewsDetailModel model) {
        // Throws NullPointerException when provideViewModel yields null.
        return Preconditions.checkNotNull(module.provideViewModel(activity, model), "Cannot return null from a non-@Nullable @Provides method");
    }
}
