/*
 * Exposes a layout's TwinklingRefreshLayout and LollipopFixedWebView as final fields set once by
 * the constructor, which hands the binding component, root and observed-field count to
 * ViewDataBinding.
 */
package com.elririx.feed.databinding;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class FragmentTwkWebBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout refreshLayout;
    @NonNull
    public final com.just.agentweb.LollipopFixedWebView webView;
  public FragmentTwkWebBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout refreshLayout
        , com.just.agentweb.LollipopFixedWebView webView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.refreshLayout = refreshLayout;
        this.webView = webView;
  }
}
