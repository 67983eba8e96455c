/*
 * Declares the title view and model slot of a text-only news list item; a subclass supplies
 * setModel.
 */
package com.elririx.feed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.elririx.feed.data.model.NewsDetailModel;
import com.elririx.feed.ui.view.DopamListTitleTextView;

public abstract class ListitemNewsTextBinding extends ViewDataBinding {
  @NonNull
  public final DopamListTitleTextView titleView;

  /**
   * The model last passed to setModel, returned by getModel, and null until set.
   */
  @Bindable
  public NewsDetailModel mModel;

  public ListitemNewsTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DopamListTitleTextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
  }

  /**
   * The implementation stores the model and schedules a rebind.
   */
  public abstract void setModel(@Nullable NewsDetailModel model);

  @Nullable
  public NewsDetailModel getModel() {
    return mModel;
  }
}
