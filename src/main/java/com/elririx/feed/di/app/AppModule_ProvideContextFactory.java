/*
 * Hands out the application Context from an AppModule and refuses a null result.
 */
package com.elririx.feed.di.app;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideContextFactory {
    public static Context proxyProvideContext(AppModule module) {
        // A null from provideApplicationContext throws NullPointerException instead of being
        // returned.
        return Preconditions.checkNotNull(module.provideApplicationContext(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
