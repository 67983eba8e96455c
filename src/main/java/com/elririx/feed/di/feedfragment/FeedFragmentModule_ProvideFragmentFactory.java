/*
 * Gets the FeedFragment held by a FeedFragmentModule and rejects a null one, so callers either
 * receive a fragment or see a NullPointerException.
 */
package com.elririx.feed.di.feedfragment;

import com.elririx.feed.ui.fragment.FeedFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FeedFragmentModule_ProvideFragmentFactory {
  public static FeedFragment provideFragment(FeedFragmentModule instance) {
    // The message only appears in the exception when provideFragment() returns null.
    return Preconditions.checkNotNull(instance.provideFragment(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
