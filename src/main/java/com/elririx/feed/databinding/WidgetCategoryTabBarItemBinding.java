/*
 * Declares the typed view handles and the view-model slot for a category tab item layout. The
 * constructor receives views that are already mapped and stores the badge, icon and title views. A
 * subclass implements setViewModel and does the binding.
 */
package com.elririx.feed.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.elririx.feed.data.viewmodel.CategoryTabItemViewModel;
import com.elririx.feed.ui.view.BottomTabBadgeTextView;
import com.elririx.feed.ui.view.BottomTabTextView;

public abstract class WidgetCategoryTabBarItemBinding extends ViewDataBinding {
  @NonNull
  public final BottomTabBadgeTextView badgeTextView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final BottomTabTextView titleTextView;

  /**
   * Null until a subclass's setViewModel assigns it; getViewModel returns this reference
   * unchanged.
   */
  @Bindable
  public CategoryTabItemViewModel mViewModel;

  public WidgetCategoryTabBarItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BottomTabBadgeTextView badgeTextView, ImageView iconView, LinearLayout linView,
      BottomTabTextView titleTextView) {
    // _localFieldCount sizes the base class's table of observed objects; the subclass below passes
    // 1, which is one slot for the view model.
    super(_bindingComponent, _root, _localFieldCount);
    this.badgeTextView = badgeTextView;
    this.iconView = iconView;
    this.titleTextView = titleTextView;
  }

  public abstract void setViewModel(@Nullable CategoryTabItemViewModel viewModel);

  @Nullable
  public CategoryTabItemViewModel getViewModel() {
    return mViewModel;
  }
}
