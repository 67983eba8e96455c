/*
 * Supplies the CategoryFragment held by a CategoryFragmentModule, which the category model factory
 * then consumes; a null from the module throws NullPointerException.
 */
package com.elririx.feed.di.categoryfragment;

import com.elririx.feed.ui.fragment.CategoryFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CategoryFragmentModule_ProvideFragmentFactory {
    public static CategoryFragment proxyProvideFragment(CategoryFragmentModule module) {
        return Preconditions.checkNotNull(module.provideFragment(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
