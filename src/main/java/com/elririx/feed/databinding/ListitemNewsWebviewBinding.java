/*
 * Abstract binding for a web-view list row that holds the title text, an AgentWebView and the
 * bound WebViewListItemViewModel. A subclass implements setViewModel, and getViewModel returns the
 * stored mViewModel, which is null until a view model is set.
 */
package com.elririx.feed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.just.agentweb.AgentWebView;
import com.elririx.feed.data.viewmodel.WebViewListItemViewModel;
import com.elririx.feed.ui.view.DopamListTitleTextView;

public abstract class ListitemNewsWebviewBinding extends ViewDataBinding {

    @NonNull
    public final DopamListTitleTextView titleText;

    @NonNull
    public final AgentWebView webView;

    /**
     * Written by the subclass when a view model is bound; nothing in this class changes it.
     */
    @Bindable
    public WebViewListItemViewModel mViewModel;

    public ListitemNewsWebviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
        DopamListTitleTextView titleText, AgentWebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.webView = webView;
    }

  public abstract void setViewModel(@Nullable WebViewListItemViewModel viewModel);

  @Nullable
  public WebViewListItemViewModel getViewModel() {
    return mViewModel;
  }
}
