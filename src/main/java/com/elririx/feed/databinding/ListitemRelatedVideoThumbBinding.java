/*
 * Abstract base for the video thumbnail list item binding. It holds the thumbnail and title views
 * and the bindable NewsDetailModel, while the subclass implements setModel to store the model and
 * schedule a rebind.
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

public abstract class ListitemRelatedVideoThumbBinding extends ViewDataBinding {
    public ListitemRelatedVideoThumbBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView thumbnail, DopamListTitleTextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.thumbnail = thumbnail;
        this.titleView = titleView;
    }
    /**
     * Read by getModel and by the subclass's executeBindings; it stays null until setModel is
     * called.
     */
    @Bindable
    public NewsDetailModel mModel;
    @NonNull
    public final ImageView thumbnail;
    @NonNull
    public final DopamListTitleTextView titleView;

  public abstract void setModel(@Nullable NewsDetailModel model);

  @Nullable
  public NewsDetailModel getModel() {
    return mModel;
  }
}
