/*
 * Gets the MainModel from a MainActivityModule through its provideModel method and rejects null
 * with a NullPointerException.
 */
package com.elririx.feed.di.mainactivity;

import com.elririx.feed.data.model.MainModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainActivityModule_ProvideMainModelFactory {

  /**
   * The method is named provideMainModel, but the module method it calls is provideModel.
   */
  public static MainModel provideMainModel(MainActivityModule instance) {
    return Preconditions.checkNotNull(instance.provideModel(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
