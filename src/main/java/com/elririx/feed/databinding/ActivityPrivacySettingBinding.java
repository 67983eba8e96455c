/*
 * Holds the privacy setting screen's views, which the layout hands to the constructor, together
 * with the PrivacySettingViewModel bound to them; a subclass implements setModel and writes the
 * model's state into the views.
 */
package com.elririx.feed.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.elririx.feed.data.viewmodel.PrivacySettingViewModel;

public abstract class ActivityPrivacySettingBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout personalizedRecommendationLayout;

  @NonNull
  public final ImageView personalizedRecommendationSwitch;

  @NonNull
  public final LinearLayout clearHistoryLikeLayout;

  @NonNull
  public final LinearLayout personalInformationProtectionLayout;

  @NonNull
  public final View fakeStatusBar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvTitle;

  /**
   * Set only through setModel in the subclass and read back by getModel; null until a model is
   * bound.
   */
  @Bindable
  public PrivacySettingViewModel mModel;

  /**
   * The three leading arguments go straight to ViewDataBinding; the views are kept as final fields
   * and are not changed after construction.
   */
  public ActivityPrivacySettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout personalizedRecommendationLayout, ImageView personalizedRecommendationSwitch,
      LinearLayout clearHistoryLikeLayout, LinearLayout personalInformationProtectionLayout,
      View fakeStatusBar, Toolbar toolbar, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.personalizedRecommendationLayout = personalizedRecommendationLayout;
    this.personalizedRecommendationSwitch = personalizedRecommendationSwitch;
    this.clearHistoryLikeLayout = clearHistoryLikeLayout;
    this.personalInformationProtectionLayout = personalInformationProtectionLayout;
    this.fakeStatusBar = fakeStatusBar;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
  }

  public abstract void setModel(@Nullable PrivacySettingViewModel model);

  @Nullable
  public PrivacySettingViewModel getModel() {
    return mModel;
  }
}
