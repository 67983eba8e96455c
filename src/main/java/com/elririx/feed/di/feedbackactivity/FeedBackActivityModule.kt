/*
 * Gives Dagger the activity passed at construction, a model, and a view model built from the other
 * two provisions.
 */
package com.elririx.feed.di.feedbackactivity

import com.elririx.feed.data.model.FeedBackModel
import com.elririx.feed.data.viewmodel.FeedBackViewModel
import com.elririx.feed.ui.activity.FeedBackActivity
import dagger.Module
import dagger.Provides

@Module
class FeedBackActivityModule(private val activity: FeedBackActivity) {

    /**
     * Built once in the constructor, so every request to this module returns the same model.
     */
    private val model: FeedBackModel = FeedBackModel(activity)

    @Provides
    fun provideActivity(): FeedBackActivity = activity

    @Provides
    fun provideModel(): FeedBackModel = model

    @Provides
    fun provideViewModel(
        activity: FeedBackActivity, model: FeedBackModel
    ): FeedBackViewModel {
        // The method has no scope annotation, so each injection gets a new view model.
        return FeedBackViewModel(activity, model)
    }
}
