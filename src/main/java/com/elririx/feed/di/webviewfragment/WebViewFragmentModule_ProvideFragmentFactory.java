/*
 * Hands Dagger the WebViewFragment kept by a WebViewFragmentModule: get delegates to the static
 * proxyProvideFragment, which calls the module's getFragment and refuses a null result.
 */
package com.elririx.feed.di.webviewfragment;

import com.elririx.feed.ui.fragment.WebViewFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class WebViewFragmentModule_ProvideFragmentFactory implements Factory<WebViewFragment> {
    private final WebViewFragmentModule module;

    public WebViewFragmentModule_ProvideFragmentFactory(WebViewFragmentModule module) {
        this.module = module;
    }

    @Override
    public WebViewFragment get() {
        return proxyProvideFragment(module);
    }

    // Dagger's Preconditions.checkNotNull throws NullPointerException with this message when
    // getFragment returns null. Otherwise it returns the same reference.
    public static WebViewFragment proxyProvideFragment(WebViewFragmentModule instance) {
        return Preconditions.checkNotNull(instance.getFragment(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
