/*
 * Returns the MainActivity held by a MainActivityModule and turns a null answer into a
 * NullPointerException with a fixed message.
 */
package com.elririx.feed.di.mainactivity;

import com.elririx.feed.ui.activity.MainActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainActivityModule_ProvideActivityFactory {
  public static MainActivity provideActivity(MainActivityModule instance) {
    // No other state is touched.
    return Preconditions.checkNotNull(instance.provideActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
