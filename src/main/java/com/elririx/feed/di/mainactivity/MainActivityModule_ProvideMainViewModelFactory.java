/*
 * Builds the MainViewModel from a MainActivity and a MainModel, both of the types the two sibling
 * factories in this package return.
 */
package com.elririx.feed.di.mainactivity;

import com.elririx.feed.data.model.MainModel;
import com.elririx.feed.data.viewmodel.MainViewModel;
import com.elririx.feed.ui.activity.MainActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainActivityModule_ProvideMainViewModelFactory {

  public static MainViewModel provideMainViewModel(MainActivityModule instance, MainActivity mainActivity, MainModel mainModel) {
    // The activity and model go to provideMainViewModel in that order, and a null result throws a
    // NullPointerException.
    return Preconditions.checkNotNull(instance.provideMainViewModel(mainActivity, mainModel), "Cannot return null from a non-@Nullable @Provides method");
  }
}
