/*
 * Declares the view handles and model slot for a news item's info row, which has time text, source
 * text and a delete button; a subclass implements setModel and binds them.
 */
package com.elririx.feed.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.elririx.feed.data.model.NewsDetailModel;
import com.elririx.feed.ui.view.DopamListDeleteImgBtn;
import com.elririx.feed.ui.view.DopamListSubTitleTextView;

public abstract class WidgetNewsInfoGroupBinding extends ViewDataBinding {
  @NonNull
  public final DopamListSubTitleTextView timeTextView;

  @NonNull
  public final DopamListDeleteImgBtn deleteButton;

  @NonNull
  public final DopamListSubTitleTextView sourceTextView;

  /**
   * Holds the NewsDetailModel from setModel and stays null until one is set; getModel returns it
   * unchanged.
   */
  @Bindable
  public NewsDetailModel mModel;

  public WidgetNewsInfoGroupBinding(Object _bindingComponent, View _root,
      int _localFieldCount, DopamListSubTitleTextView timeTextView,
      FrameLayout removeItemLayout, DopamListDeleteImgBtn deleteButton,
      DopamListSubTitleTextView sourceTextView) {
    // The subclass passes 0 here, so no object is observed for property changes.
    super(_bindingComponent, _root, _localFieldCount);
    this.timeTextView = timeTextView;
    this.deleteButton = deleteButton;
    this.sourceTextView = sourceTextView;
  }

  public abstract void setModel(@Nullable NewsDetailModel model);

  @Nullable
  public NewsDetailModel getModel() {
    return mModel;
  }
}
