/*
 * Asks the module for a CategoryModel built from a CategoryFragment and a String name, and rejects
 * a null result.
 */
package com.elririx.feed.di.categoryfragment;

import com.elririx.feed.data.model.CategoryModel;
import com.elririx.feed.ui.fragment.CategoryFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CategoryFragmentModule_ProvideCategoryModelFactory {
    /**
     * Both arguments go straight into provideCategoryModel in that order.
     */
    public static CategoryModel proxyProvideCategoryModel(CategoryFragmentModule module, CategoryFragment fragment, String name) {
        return Preconditions.checkNotNull(module.provideCategoryModel(fragment, name), "Cannot return null from a non-@Nullable @Provides method");
    }
}
