/*
 * Declares the Dagger subcomponent, scoped by MiniProgramFragmentScope, that injects a
 * MiniProgramFragment using MiniProgramFragmentModule.
 */
package com.elririx.feed.di.miniprogramfragment

import com.elririx.feed.ui.fragment.MiniProgramFragment

import dagger.Subcomponent

@MiniProgramFragmentScope
@Subcomponent (modules = [MiniProgramFragmentModule::class])
interface MiniProgramFragmentComponent {
    fun inject(miniProgramFragment: MiniProgramFragment)
}
