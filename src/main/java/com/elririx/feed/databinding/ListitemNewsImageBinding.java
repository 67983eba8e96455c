/*
 * Abstract binding for a news image item. It exposes the image and title views, which are stored
 * by the constructor and never reassigned. It also holds a bindable NewsDetailModel, which
 * getModel returns as it currently stands.
 */
package com.elririx.feed.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.elririx.feed.data.model.NewsDetailModel;
import com.elririx.feed.ui.view.DopamListTitleTextView;

public abstract class ListitemNewsImageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final DopamListTitleTextView titleView;

  @Bindable
  public NewsDetailModel mDetailModel;

  public ListitemNewsImageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imageView, LinearLayout layout,
      DopamListTitleTextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.titleView = titleView;
  }

  public abstract void setModel(@Nullable NewsDetailModel model);

  @Nullable
  public NewsDetailModel getModel() {
    return mDetailModel;
  }
}
