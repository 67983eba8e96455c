/*
 * Abstract base for a list item binding driven by a StickViewModel. It keeps the title and
 * subtitle views and the bindable view model, and leaves setViewModel to the subclass, which also
 * starts observing the model.
 */
package com.elririx.feed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.elririx.feed.data.viewmodel.StickViewModel;
import com.elririx.feed.ui.view.DopamListSubTitleTextView;
import com.elririx.feed.ui.view.DopamListTitleTextView;

public abstract class ListitemStickBinding extends ViewDataBinding {
  /**
   * Returned by getViewModel; the subclass reads text and source from it during each binding pass.
   */
  @Bindable
  public StickViewModel mViewModel;

  @NonNull
  public final DopamListSubTitleTextView subtitleView;

  @NonNull
  public final DopamListTitleTextView titleView;

  public ListitemStickBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DopamListSubTitleTextView subtitleView, DopamListTitleTextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.subtitleView = subtitleView;
    this.titleView = titleView;
  }

  public abstract void setViewModel(@Nullable StickViewModel viewModel);

  @Nullable
  public StickViewModel getViewModel() {
    return mViewModel;
  }
}
