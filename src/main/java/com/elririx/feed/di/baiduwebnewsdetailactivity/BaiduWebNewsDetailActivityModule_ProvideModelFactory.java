/*
 * Asks the module to build a BaiduNewsDetailModel from the supplied Context and returns it,
 * failing fast when the module yields null.
 */
package com.elririx.feed.di.baiduwebnewsdetailactivity;

import android.content.Context;

import com.elririx.feed.data.model.baidu.BaiduNewsDetailModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BaiduWebNewsDetailActivityModule_ProvideModelFactory {
    /**
     * The context is passed straight to provideModel, unchanged.
     */
    public static BaiduNewsDetailModel proxyProvideModel(BaiduWebNewsDetailActivityModule module, Context context) {
        return Preconditions.checkNotNull(module.provideModel(context), "Cannot return null from a non-@Nullable @Provides method");
    }
}
