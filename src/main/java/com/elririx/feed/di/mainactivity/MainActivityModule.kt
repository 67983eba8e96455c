/*
 * Supplies MainActivity's dependencies from the activity passed to the constructor.
 */
package com.elririx.feed.di.mainactivity

import com.elririx.feed.data.model.MainModel
import com.elririx.feed.data.viewmodel.MainViewModel
import com.elririx.feed.ui.activity.MainActivity

import dagger.Module
import dagger.Provides

@Module
class MainActivityModule(private val activity: MainActivity) {
    /**
     * Built eagerly with the module, so every provideModel call returns this same MainModel, while
     * provideMainViewModel builds a new view model per call.
     */
    private val model: MainModel = MainModel(activity)

    @Provides
    fun provideActivity(): MainActivity {
        return activity
    }

    @Provides
    fun provideModel(): MainModel {
        return model
    }

    @Provides
    fun provideMainViewModel(activity: MainActivity, model: MainModel): MainViewModel {
        return MainViewModel(activity, model)
    }

}
