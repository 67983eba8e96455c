/*
 * Declares the view handles for a refresh header layout: an icon, a progress image, the status
 * text and a ConstraintLayout container. It also holds a slot for a RefreshHeaderView.ViewModel; a
 * subclass implements setViewModel and binds them.
 */
package com.elririx.feed.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.elririx.feed.ui.view.RefreshHeaderView;

public abstract class WidgetRefreshHeaderBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconView;

  @NonNull
  public final ImageView progressView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView statusTextView;

  /**
   * Null until a subclass's setViewModel assigns it; getViewModel returns it unchanged.
   */
  @Bindable
  public RefreshHeaderView.ViewModel mViewModel;

  public WidgetRefreshHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView iconView, ImageView progressView,
      ConstraintLayout container, TextView statusTextView) {
    // _localFieldCount sizes the base class's table of observed objects for the subclass.
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.progressView = progressView;
    this.container = container;
    this.statusTextView = statusTextView;
  }

  public abstract void setViewModel(@Nullable RefreshHeaderView.ViewModel viewModel);

  @Nullable
  public RefreshHeaderView.ViewModel getViewModel() {
    return mViewModel;
  }
}
