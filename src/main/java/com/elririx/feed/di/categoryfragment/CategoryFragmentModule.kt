/*
 * Builds the category screen's objects from the fragment given to the constructor. The category
 * name comes from the fragment's arguments and feeds a CategoryModel, which in turn backs the
 * CategoryViewModel.
 */
package com.elririx.feed.di.categoryfragment

import com.elririx.feed.data.model.CategoryModel
import com.elririx.feed.data.viewmodel.CategoryViewModel
import com.elririx.feed.ui.fragment.CategoryFragment

import dagger.Module
import dagger.Provides

@Module
class CategoryFragmentModule(val fragment: CategoryFragment) {

    @Provides
    fun provideFragment(): CategoryFragment = fragment

    /**
     * Any unqualified String injected in this graph gets this value. It throws
     * IllegalStateException when the arguments or their category_name entry are missing.
     */
    @Provides
    fun provideCategoryName(): String = (
        fragment.arguments?.getString("category_name") ?: throw IllegalStateException(
            "NO CATEGORY NAME"
        )
        )

    @Provides
    fun provideCategoryViewModel(model: CategoryModel): CategoryViewModel = CategoryViewModel(fragment, model)

    @Provides
    fun provideCategoryModel(fragment: CategoryFragment, categoryName: String): CategoryModel =
        CategoryModel(fragment.context!!, categoryName)
}
