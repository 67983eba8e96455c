/*
 * Holds the view references and the bindable CategoryViewModel for the multi-channel layout: a
 * channel pager, a tab strip, a status bar view, a feedback image and a toolbar layout. The
 * constructor receives views the binding layer has already located and keeps five of them.
 * Subclasses implement setViewModel, and getViewModel returns whatever is stored in mViewModel.
 */
package com.elririx.feed.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.elririx.feed.data.viewmodel.CategoryViewModel;
import com.elririx.feed.ui.view.ViewPagerRepairSysTemBug;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public abstract class FragmentMultiChannelViewBinding extends ViewDataBinding {
  @NonNull
  public final ViewPagerRepairSysTemBug channelViewPager;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final ImageView feedBackImageView;

  @NonNull
  public final SmartTabLayout tabLayout;

  @NonNull
  public final RelativeLayout toolbarLayout;

  /**
   * Written by the subclass's setViewModel; it is null until a model is set.
   */
  @Bindable
  public CategoryViewModel mViewModel;

  public FragmentMultiChannelViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ViewPagerRepairSysTemBug channelViewPager, View statusBarView,
      ImageView imageView, ImageView feedBackImageView, SmartTabLayout tabLayout,
      Toolbar mboundView6, RelativeLayout toolbarLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.channelViewPager = channelViewPager;
    this.statusBarView = statusBarView;
    this.feedBackImageView = feedBackImageView;
    this.tabLayout = tabLayout;
    this.toolbarLayout = toolbarLayout;
  }

  public abstract void setViewModel(@Nullable CategoryViewModel viewModel);

  @Nullable
  public CategoryViewModel getViewModel() {
    return mViewModel;
  }
}
