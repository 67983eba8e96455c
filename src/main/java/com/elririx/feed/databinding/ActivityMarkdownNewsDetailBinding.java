/*
 * Declares the binding for the markdown news detail screen: it keeps the included share toolbar
 * and the scrolling list, and a share-visibility value that implementations store and forward to
 * the toolbar. getShareVisible returns the last stored value, which is null until one is set.
 */
package com.elririx.feed.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.elririx.feed.data.viewmodel.detailviewmodel.MarkdownNewsDetailViewModel;
import com.elririx.feed.ui.view.SmoothScrollBarRecyclerView;

public abstract class ActivityMarkdownNewsDetailBinding extends ViewDataBinding {

    /**
     * Written by implementations of setShareVisible and read back by getShareVisible.
     */
    @Bindable
    public Boolean mShareVisible;
    @NonNull
    public final ToolbarHasShareBinding toolbar;
    @NonNull
    public final SmoothScrollBarRecyclerView recyclerView;

    public ActivityMarkdownNewsDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                View fakeStatusBar, ToolbarHasShareBinding toolbar, LinearLayout rootLayout, SmoothScrollBarRecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        // Links the toolbar binding to this one as its container, so the toolbar rebinds through
        // this binding.
        setContainedBinding(this.toolbar);
        this.recyclerView = recyclerView;
    }

    public abstract void setViewModel(@Nullable MarkdownNewsDetailViewModel viewModel);

    public abstract void setShareVisible(@Nullable Boolean shareVisible);

  @Nullable
  public Boolean getShareVisible() {
    return mShareVisible;
  }
}
