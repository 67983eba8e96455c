/*
 * Creates the MiniProgramViewModel from a MiniProgramFragment and a MiniProgramModel. These are
 * values of the types the sibling fragment and model factories in this package return.
 */
package com.elririx.feed.di.miniprogramfragment;

import com.elririx.feed.data.model.MiniProgramModel;
import com.elririx.feed.data.viewmodel.MiniProgramViewModel;
import com.elririx.feed.ui.fragment.MiniProgramFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MiniProgramFragmentModule_ProvideViewModelFactory {
  /**
   * Here the module parameter is named module, unlike the instance used elsewhere. It passes
   * fragment then model to provideMiniProgramViewModel and rejects a null result with a
   * NullPointerException.
   */
  public static MiniProgramViewModel provideViewModel(MiniProgramFragmentModule module, MiniProgramFragment fragment, MiniProgramModel miniProgramModel) {
    return Preconditions.checkNotNull(module.provideMiniProgramViewModel(fragment, miniProgramModel), "Cannot return null from a non-@Nullable @Provides method");
  }
}
