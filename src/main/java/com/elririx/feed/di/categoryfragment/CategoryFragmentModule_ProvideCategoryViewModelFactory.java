/*
 * Wraps a CategoryModel into a CategoryViewModel through the module's provideCategoryViewModel, so
 * the model must exist before this call; a null result throws NullPointerException.
 */
package com.elririx.feed.di.categoryfragment;

import com.elririx.feed.data.model.CategoryModel;
import com.elririx.feed.data.viewmodel.CategoryViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CategoryFragmentModule_ProvideCategoryViewModelFactory {
    /**
     * Only the model is taken here, not the fragment.
     */
    public static CategoryViewModel proxyProvideCategoryViewModel(CategoryFragmentModule module, CategoryModel model) {
        return Preconditions.checkNotNull(module.provideCategoryViewModel(model), "Cannot return null from a non-@Nullable @Provides method");
    }
}
