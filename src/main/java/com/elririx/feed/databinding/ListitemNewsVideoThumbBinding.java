/*
 * Abstract binding for a video thumbnail row that holds the thumbnail ImageView, the title text
 * and the bound NewsDetailModel. A subclass implements setModel, and getModel just returns the
 * stored mModel field, which is null until a model is set.
 */
package com.elririx.feed.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.elririx.feed.data.model.NewsDetailModel;
import com.elririx.feed.ui.view.DopamListTitleTextView;

public abstract class ListitemNewsVideoThumbBinding extends ViewDataBinding {

    @NonNull
    public final ImageView thumbnailView;

    @NonNull
    public final DopamListTitleTextView titleText;

    /**
     * Set only through the subclass's setModel; reads of it go through getModel.
     */
    @Bindable
    public NewsDetailModel mModel;

    public ListitemNewsVideoThumbBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView thumbnailView, DopamListTitleTextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.thumbnailView = thumbnailView;
        this.titleText = titleText;
    }

  public abstract void setModel(@Nullable NewsDetailModel model);

  @Nullable
  public NewsDetailModel getModel() {
    return mModel;
  }
}
