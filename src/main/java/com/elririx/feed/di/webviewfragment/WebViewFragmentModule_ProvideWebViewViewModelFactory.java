/*
 * Dagger Factory that builds a WebViewViewModel by passing a WebViewFragment and a WebViewModel to
 * the module's provideWebViewViewModel. It rejects a null result. Unlike the two sibling
 * factories, its inputs come through providers, so they are requested from those providers on each
 * get rather than held here.
 */
package com.elririx.feed.di.webviewfragment;

import com.elririx.feed.data.model.WebViewModel;
import com.elririx.feed.data.viewmodel.WebViewViewModel;
import com.elririx.feed.ui.fragment.WebViewFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class WebViewFragmentModule_ProvideWebViewViewModelFactory implements Factory<WebViewViewModel> {
    private final WebViewFragmentModule module;

    private final Provider<WebViewFragment> fragmentProvider;

    private final Provider<WebViewModel> webViewModelProvider;

    public WebViewFragmentModule_ProvideWebViewViewModelFactory(WebViewFragmentModule module,
                                                                Provider<WebViewFragment> fragmentProvider,
                                                                Provider<WebViewModel> webViewModelProvider) {
        this.module = module;
        this.fragmentProvider = fragmentProvider;
        this.webViewModelProvider = webViewModelProvider;
    }

    @Override
    public WebViewViewModel get() {
        // The fragment provider is asked before the model provider, and both are resolved before
        // the module method runs.
        return proxyProvideWebViewViewModel(module, fragmentProvider.get(), webViewModelProvider.get());
    }

    // Static form for callers that already hold a fragment and a model. A null from the module
    // throws NullPointerException.
    public static WebViewViewModel proxyProvideWebViewViewModel(WebViewFragmentModule instance,
                                                                WebViewFragment fragment, WebViewModel model) {
        return Preconditions.checkNotNull(instance.provideWebViewViewModel(fragment, model), "Cannot return null from a non-@Nullable @Provides method");
    }
}
