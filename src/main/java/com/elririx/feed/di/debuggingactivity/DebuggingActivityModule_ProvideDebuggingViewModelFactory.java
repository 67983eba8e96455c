/*
 * Obtains a DebuggingViewModel from a DebuggingActivityModule without any other inputs, throwing
 * NullPointerException with a fixed message if the module returns null.
 */
package com.elririx.feed.di.debuggingactivity;

import com.elririx.feed.data.viewmodel.DebuggingViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DebuggingActivityModule_ProvideDebuggingViewModelFactory {
    public static DebuggingViewModel proxyProvideDebuggingViewModel(DebuggingActivityModule module) {
        return Preconditions.checkNotNull(module.provideDebuggingViewModel(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
