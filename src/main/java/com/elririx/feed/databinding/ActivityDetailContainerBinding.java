/*
 * Declares the views and bindable variables of a detail container layout: a toolbar background
 * view, an included toolbar binding, a content layout, a GIF image view and a video help area.
 * Subclasses implement the three setters, which store into the m-prefixed fields that the getters
 * here return.
 */
package com.elririx.feed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityDetailContainerBinding extends ViewDataBinding {

    @NonNull
    public final android.view.View toolbarView;
    @NonNull
    public final ToolbarHasTextSizeAndShareBinding toolbar;
    @NonNull
    public final android.widget.LinearLayout contentLayout;
    @NonNull
    public final pl.droidsonroids.gif.GifImageView gifView;
    @NonNull
    public final android.widget.RelativeLayout videoHelpLayout;
    @NonNull
    public final android.widget.TextView videoFullScreenHelpButton;
    // variables
        @Bindable
        public Boolean mShareVisible;
        @Bindable
        public Boolean mToolbarVisible;
        @Bindable
        public com.elririx.feed.data.viewmodel.CommonWebDetailViewModel mViewModel;

    /**
     * _localFieldCount is the number of observed objects the subclass tracks; the views arrive
     * already cast from its bindings array.
     */
    public ActivityDetailContainerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.view.View toolbarView
        , ToolbarHasTextSizeAndShareBinding toolbar
        , android.widget.LinearLayout contentLayout
        , pl.droidsonroids.gif.GifImageView gifView
        , android.widget.RelativeLayout videoHelpLayout
        , android.widget.TextView videoFullScreenHelpButton
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbarView = toolbarView;
        this.toolbar = toolbar;
        // Marks the toolbar binding as contained in this one, so the toolbar's rebind requests are
        // routed through this binding.
        setContainedBinding(this.toolbar);
        this.contentLayout = contentLayout;
        this.gifView = gifView;
        this.videoHelpLayout = videoHelpLayout;
        this.videoFullScreenHelpButton = videoFullScreenHelpButton;
    }

    public abstract void setShareVisible(@Nullable Boolean shareVisible);

    public abstract void setToolbarVisible(@Nullable Boolean toolbarVisible);

    public abstract void setViewModel(@Nullable com.elririx.feed.data.viewmodel.CommonWebDetailViewModel viewModel);

  /**
   * Each getter returns the value last stored by its setter, and null until that setter runs.
   */
  @Nullable
  public com.elririx.feed.data.viewmodel.CommonWebDetailViewModel getViewModel() {
    return mViewModel;
  }

  @Nullable
  public Boolean getToolbarVisible() {
    return mToolbarVisible;
  }

  @Nullable
  public Boolean getShareVisible() {
    return mShareVisible;
  }
}
