/*
 * Returns the MiniProgramFragment held by a MiniProgramFragmentModule, so callers get either a
 * fragment or a NullPointerException.
 */
package com.elririx.feed.di.miniprogramfragment;

import com.elririx.feed.ui.fragment.MiniProgramFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MiniProgramFragmentModule_ProvideFragmentFactory {
  public static MiniProgramFragment provideFragment(MiniProgramFragmentModule instance) {
    // The message is used only when provideFragment() returns null.
    return Preconditions.checkNotNull(instance.provideFragment(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
