/*
 * Wires the popup screen. The held activity is bound, and its launch intent supplies the two URLs
 * for SogouPushPopupModel. The view model combines the activity and that model.
 */
package com.elririx.feed.di.sogoupushpopupactivity

import com.elririx.feed.data.model.sogou.SogouPushPopupModel
import com.elririx.feed.data.viewmodel.sogou.SogouPushPopupViewModel
import com.elririx.feed.ui.activity.SogouPushPopupActivity

import dagger.Module
import dagger.Provides

@Module
class SogouPushPopupActivityModule(val activity: SogouPushPopupActivity) {
    @Provides
    fun provideSogouPushPopupActivity(): SogouPushPopupActivity {
        return activity
    }

    @Provides
    fun provideSogouPushPopupViewModel(activity: SogouPushPopupActivity, sogouPushPopupModel: SogouPushPopupModel): SogouPushPopupViewModel {
        return SogouPushPopupViewModel(activity, sogouPushPopupModel)
    }

    @Provides
    fun provideSogouPushPopupModel(): SogouPushPopupModel {
        // Both extras are read at provision time, and either is null if the launcher left it out.
        // Unlike the sibling modules, this provider needs no Context.
        val imageUrl = activity.intent.getStringExtra("imageUrl")
        val detailUrl = activity.intent.getStringExtra("detailUrl")
        return SogouPushPopupModel(imageUrl, detailUrl)
    }
}
