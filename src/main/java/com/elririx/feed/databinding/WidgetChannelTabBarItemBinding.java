/*
 * Declares the icon and title view handles and the view-model slot for a channel tab item layout;
 * a subclass implements setViewModel and performs the binding.
 */
package com.elririx.feed.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.elririx.feed.data.viewmodel.ChannelTabItemViewModel;
import com.elririx.feed.ui.view.TopTabTextView;

public abstract class WidgetChannelTabBarItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TopTabTextView titleTextView;

  /**
   * Null until a subclass's setViewModel assigns it; getViewModel returns this same reference.
   */
  @Bindable
  public ChannelTabItemViewModel mViewModel;

  public WidgetChannelTabBarItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView iconView, TopTabTextView titleTextView) {
    // The subclass passes a _localFieldCount of 1, which gives one observed slot, for the view
    // model.
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.titleTextView = titleTextView;
  }

  public abstract void setViewModel(@Nullable ChannelTabItemViewModel viewModel);

  @Nullable
  public ChannelTabItemViewModel getViewModel() {
    return mViewModel;
  }
}
