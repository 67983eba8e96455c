/*
 * Holds references to the single-channel layout's root view, status bar image and toolbar
 * container, along with the bindable CategoryViewModel. The constructor keeps three of the views
 * passed to it. A subclass supplies setViewModel, and getViewModel returns the stored mViewModel.
 */
package com.elririx.feed.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.elririx.feed.data.viewmodel.CategoryViewModel;

public abstract class FragmentSingleChannelViewBinding extends ViewDataBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView imgStatusBar;

  @NonNull
  public final RelativeLayout toolbarContainer;

  /**
   * Written by the subclass's setViewModel and read back by getViewModel; it is null until a model
   * is set.
   */
  @Bindable
  public CategoryViewModel mViewModel;

  public FragmentSingleChannelViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View view, ImageView imageView, ImageView imageView2,
      Toolbar mboundView2, RelativeLayout toolbarContainer, FrameLayout rootContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootView = view;
    // The status bar field takes the second image parameter, imageView2, not imageView.
    this.imgStatusBar = imageView2;
    this.toolbarContainer = toolbarContainer;
  }

  public abstract void setViewModel(@Nullable CategoryViewModel viewModel);

  @Nullable
  public CategoryViewModel getViewModel() {
    return mViewModel;
  }
}
