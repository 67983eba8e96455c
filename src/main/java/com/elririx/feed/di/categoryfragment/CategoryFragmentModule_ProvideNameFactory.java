/*
 * Returns the category name String from provideCategoryName; only null is rejected, with a
 * NullPointerException.
 */
package com.elririx.feed.di.categoryfragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CategoryFragmentModule_ProvideNameFactory {
    public static String proxyProvideName(CategoryFragmentModule module) {
        return Preconditions.checkNotNull(module.provideCategoryName(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
