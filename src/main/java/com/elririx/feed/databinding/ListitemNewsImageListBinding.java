/*
 * Declares the views and the model slot of a three-image news list item: three images and a title.
 * A subclass provides setModel and does the actual binding.
 */
package com.elririx.feed.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.elririx.feed.data.model.NewsDetailModel;
import com.elririx.feed.ui.view.DopamListTitleTextView;

public abstract class ListitemNewsImageListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final ImageView thirdImage;

  @NonNull
  public final DopamListTitleTextView titleView;

  /**
   * Holds the model last given to setModel; it is null until one is set.
   */
  @Bindable
  public NewsDetailModel mModel;

  /**
   * Only the three images and the title are kept in fields.
   */
  public ListitemNewsImageListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clImageListLayout, ImageView firstImage, ImageView secondImage,
      ImageView thirdImage, DopamListTitleTextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.titleView = titleView;
  }

  /**
   * The implementation in this package stores the model, marks it dirty and requests a rebind.
   */
  public abstract void setModel(@Nullable NewsDetailModel model);

  @Nullable
  public NewsDetailModel getModel() {
    return mModel;
  }
}
