/*
 * Wires the URL detail screen. The held activity is bound, and UrlDetailModel is built from a
 * Context plus two intent extras. The view model combines the activity and that model.
 */
package com.elririx.feed.di.urldetailactivity

import android.content.Context

import com.elririx.feed.data.model.UrlDetailModel
import com.elririx.feed.data.viewmodel.UrlDetailViewModel
import com.elririx.feed.ui.activity.UrlDetailActivity

import dagger.Module
import dagger.Provides

@Module
class UrlDetailActivityModule(val activity: UrlDetailActivity) {
    @Provides
    fun provideUrlDetailActivity(): UrlDetailActivity {
        return activity
    }

    @Provides
    fun provideUrlDetailViewModel(activity: UrlDetailActivity, urlDetailModel: UrlDetailModel): UrlDetailViewModel {
        return UrlDetailViewModel(activity, urlDetailModel)
    }

    @Provides
    fun provideUrlDetailModel(context: Context): UrlDetailModel {
        // Argument order is context, then the "url" extra, then the "title" extra. Either extra is
        // null if it is missing from the intent.
        return UrlDetailModel(context, activity.intent.getStringExtra("url"), activity.intent.getStringExtra("title"))
    }
}
