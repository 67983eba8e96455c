/*
 * Supplies the search screen's bindings. The module holds the activity passed to its constructor
 * and binds it. The view model is then built from that activity and a SearchModel.
 */
package com.elririx.feed.di.searchactivity

import android.content.Context

import com.elririx.feed.data.model.SearchModel
import com.elririx.feed.data.viewmodel.SearchViewModel
import com.elririx.feed.ui.activity.SearchActivity

import dagger.Module
import dagger.Provides

@Module
class SearchModule(val activity: SearchActivity) {
    @Provides
    fun provideSearchActivity(): SearchActivity {
        return activity
    }

    @Provides
    fun provideSearchViewModel(activity: SearchActivity, searchModel: SearchModel): SearchViewModel {
        return SearchViewModel(activity, searchModel)
    }

    /**
     * The Context parameter must still be resolvable from the parent graph for this provider to
     * compile, even though SearchModel is built with no arguments.
     */
    @Provides
    fun provideSearchModel(context: Context): SearchModel {
        return SearchModel()
    }
}
