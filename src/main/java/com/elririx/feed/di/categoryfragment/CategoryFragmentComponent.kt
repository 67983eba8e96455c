/*
 * Declares the subcomponent that injects CategoryFragment from CategoryFragmentModule within
 * CategoryFragmentScope.
 */
package com.elririx.feed.di.categoryfragment

import com.elririx.feed.ui.fragment.CategoryFragment

import dagger.Subcomponent

@CategoryFragmentScope
@Subcomponent(modules = [(CategoryFragmentModule::class)])
interface CategoryFragmentComponent {
    fun inject(fragment: CategoryFragment)
}
