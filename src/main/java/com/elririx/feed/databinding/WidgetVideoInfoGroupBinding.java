/*
 * Declares the views of a video info row, namely the watch-count, publish-time and source text
 * views plus a delete button, and the news model bound to them. How setModel applies the model is
 * left to the subclass; getModel returns whatever was last stored.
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

public abstract class WidgetVideoInfoGroupBinding extends ViewDataBinding {
    @NonNull
    public final DopamListSubTitleTextView watchingTimesView;
    @NonNull
    public final DopamListSubTitleTextView publishTimeView;
    @NonNull
    public final DopamListDeleteImgBtn deleteButton;
    @NonNull
    public final DopamListSubTitleTextView sourceView;
    /**
     * Marked bindable so its variable id can be announced through notifyPropertyChanged when
     * setModel replaces it; it is null until a model is set.
     */
    @Bindable
    public NewsDetailModel mModel;

    public WidgetVideoInfoGroupBinding(Object bindingComponent, View root, int localFieldCount,
        DopamListSubTitleTextView watchingTimesView, DopamListSubTitleTextView publishTimeView,
        FrameLayout flRemoveItem, DopamListDeleteImgBtn deleteButton,
        DopamListSubTitleTextView sourceView) {
        super(bindingComponent, root, localFieldCount);
        this.watchingTimesView = watchingTimesView;
        this.publishTimeView = publishTimeView;
        this.deleteButton = deleteButton;
        this.sourceView = sourceView;
    }

    public abstract void setModel(@Nullable NewsDetailModel model);

  @Nullable
  public NewsDetailModel getModel() {
    return mModel;
  }
}
