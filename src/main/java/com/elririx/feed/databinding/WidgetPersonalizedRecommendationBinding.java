/*
 * Declares only the model slot for the personalized recommendation layout, with no view fields; a
 * subclass implements setModel.
 */
package com.elririx.feed.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.elririx.feed.data.viewmodel.PersonalizedRecommendationModel;

public abstract class WidgetPersonalizedRecommendationBinding extends ViewDataBinding {
  /**
   * Null until a subclass's setModel assigns it; getModel returns it unchanged.
   */
  @Bindable
  public PersonalizedRecommendationModel mModel;

  public WidgetPersonalizedRecommendationBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setModel(@Nullable PersonalizedRecommendationModel model);

  @Nullable
  public PersonalizedRecommendationModel getModel() {
    return mModel;
  }
}
