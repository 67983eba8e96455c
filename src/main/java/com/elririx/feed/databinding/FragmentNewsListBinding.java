/*
 * Declares the news list layout's bindings: a pull-to-refresh container, the included
 * personalized-recommendation binding, a root frame layout and a recycler view. It also holds the
 * bindable recommendation model. Subclasses implement setModel and setFeedViewModel, and getModel
 * returns whatever setModel last stored.
 */
package com.elririx.feed.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ajguan.library.EasyRefreshLayout;
import com.elririx.feed.data.viewmodel.PersonalizedRecommendationModel;
import com.elririx.feed.data.viewmodel.feedviewmodel.FeedViewModel;

public abstract class FragmentNewsListBinding extends ViewDataBinding {
  @NonNull
  public final com.ajguan.library.EasyRefreshLayout easyRefreshLayout;

  /**
   * Written by the subclass's setModel; it is null until a model is set.
   */
  @Bindable
  public PersonalizedRecommendationModel mModel;
  @NonNull
  public final WidgetPersonalizedRecommendationBinding recommendation;
  @NonNull
  public final FrameLayout frameLayout;
  @NonNull
  public final RecyclerView recyclerView;

  public FragmentNewsListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EasyRefreshLayout easyRefreshLayout, WidgetPersonalizedRecommendationBinding recommend,
      FrameLayout frameLayout, RecyclerView recyclerView1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.easyRefreshLayout = easyRefreshLayout;
    this.recommendation = recommend;
    // Registers the included binding as a child of this one, so the data binding library manages
    // it as part of this layout.
    this.setContainedBinding(this.recommendation);
    this.frameLayout = frameLayout;
    this.recyclerView = recyclerView1;
  }

  public abstract void setModel(@Nullable PersonalizedRecommendationModel model);

  public abstract void setFeedViewModel(@Nullable FeedViewModel feedViewModel);

  @Nullable
  public PersonalizedRecommendationModel getModel() {
    return mModel;
  }
}
