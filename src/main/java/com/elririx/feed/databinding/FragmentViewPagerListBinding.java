/*
 * Declares a binding for a list layout with a refresh layout, a CoordinatorLayout, a ProgressBar
 * and a RecyclerView as final fields set once in the constructor, plus a ViewPagerFeedViewModel
 * variable. The subclass stores the view model in mViewModel from its setViewModel and registers
 * for its changes. getViewModel just returns that field.
 */
package com.elririx.feed.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

public abstract class FragmentViewPagerListBinding extends androidx.databinding.ViewDataBinding {
  // variables
    @Bindable
    public com.elririx.feed.data.viewmodel.feedviewmodel.ViewPagerFeedViewModel mViewModel;

    /**
     * The implementation stores the argument in mViewModel, observes it and requests a rebind.
     */
    public abstract void setViewModel(@Nullable com.elririx.feed.data.viewmodel.feedviewmodel.ViewPagerFeedViewModel viewModel);

    @NonNull
    public final com.ajguan.library.EasyRefreshLayout refreshLayout;
    @NonNull
    public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
  public FragmentViewPagerListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.ajguan.library.EasyRefreshLayout refreshLayout
        , androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout
        , android.widget.ProgressBar progressBar
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.refreshLayout = refreshLayout;
        this.coordinatorLayout = coordinatorLayout;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
  }

  /**
   * Returns whatever was stored last, or null before any view model is set.
   */
  @Nullable
  public com.elririx.feed.data.viewmodel.feedviewmodel.ViewPagerFeedViewModel getViewModel() {
    return mViewModel;
  }
}
