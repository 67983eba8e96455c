/*
 * Wires the detail screen. The module binds the activity it was built with. It creates
 * SogouPushDetailModel from a Context and the activity's launch intent, then passes the activity
 * and that model to the view model.
 */
package com.elririx.feed.di.sogoupushdetailactivity

import android.content.Context

import com.elririx.feed.data.model.sogou.SogouPushDetailModel
import com.elririx.feed.data.viewmodel.sogou.SogouPushDetailViewModel
import com.elririx.feed.ui.activity.SogouPushDetailActivity

import dagger.Module
import dagger.Provides

@Module
class SogouPushDetailActivityModule(val activity: SogouPushDetailActivity) {
    @Provides
    fun provideSogouPushDetailActivity(): SogouPushDetailActivity {
        return activity
    }

    @Provides
    fun provideSogouPushDetailViewModel(activity: SogouPushDetailActivity, sogouPushDetailModel: SogouPushDetailModel): SogouPushDetailViewModel {
        return SogouPushDetailViewModel(activity, sogouPushDetailModel)
    }

    @Provides
    fun provideSogouPushDetailModel(context: Context): SogouPushDetailModel {
        // The "url" extra is read only when the model is requested. It is null if the activity was
        // started without it.
        return SogouPushDetailModel(context, activity.intent.getStringExtra("url"))
    }
}
