/*
 * Dagger Factory for a WebViewModel: each get runs the module's provideWebViewModel again through
 * the static proxy. No result is kept here.
 */
package com.elririx.feed.di.webviewfragment;

import com.elririx.feed.data.model.WebViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class WebViewFragmentModule_ProvideWebViewModelFactory implements Factory<WebViewModel> {
    private final WebViewFragmentModule module;

    public WebViewFragmentModule_ProvideWebViewModelFactory(WebViewFragmentModule module) {
        this.module = module;
    }

    @Override
    public WebViewModel get() {
        return proxyProvideWebViewModel(module);
    }

    // A null from provideWebViewModel becomes a NullPointerException carrying the given message,
    // so consumers never receive null from this binding.
    public static WebViewModel proxyProvideWebViewModel(WebViewFragmentModule instance) {
        return Preconditions.checkNotNull(instance.provideWebViewModel(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
