/*
 * Obtains a MiniProgramModel from the module's provideMiniProgramModel method, throwing a
 * NullPointerException if it is null.
 */
package com.elririx.feed.di.miniprogramfragment;

import com.elririx.feed.data.model.MiniProgramModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MiniProgramFragmentModule_ProvideModelFactory {
  /**
   * The module is the only input, and each call asks it again.
   */
  public static MiniProgramModel provideModel(MiniProgramFragmentModule instance) {
    return Preconditions.checkNotNull(instance.provideMiniProgramModel(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
