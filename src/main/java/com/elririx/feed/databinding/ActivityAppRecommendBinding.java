/*
 * Declares the app recommendation screen binding. It exposes the banner image and content layout,
 * holds the bound AppRecommendActivity.ViewModel, and leaves setViewModel to the concrete binding.
 */
package com.elririx.feed.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.elririx.feed.ui.activity.AppRecommendActivity;

public abstract class ActivityAppRecommendBinding extends ViewDataBinding {
  @NonNull
  public final ImageView banner;

  @NonNull
  public final RelativeLayout contentLayout;

  @Bindable
  public AppRecommendActivity.ViewModel mViewModel;

  /**
   * Called by the concrete binding with views taken from its mapped array.
   */
  public ActivityAppRecommendBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView banner, AppCompatImageView appIcon, ConstraintLayout content,
      LinearLayout linearLayout, RelativeLayout contentLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.contentLayout = contentLayout;
  }

  public abstract void setViewModel(@Nullable AppRecommendActivity.ViewModel viewModel);

  @Nullable
  public AppRecommendActivity.ViewModel getViewModel() {
    return mViewModel;
  }
}
