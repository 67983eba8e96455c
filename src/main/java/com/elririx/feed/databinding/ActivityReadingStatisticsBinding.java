/*
 * Declares the binding for the reading statistics screen: it keeps the duration and count text
 * views and a view model set through the abstract setViewModel, which getViewModel returns as
 * stored.
 */
package com.elririx.feed.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.elririx.feed.ui.activity.ReadingStatisticsActivity;

public abstract class ActivityReadingStatisticsBinding extends ViewDataBinding {

    /**
     * Null until an implementation's setViewModel stores a model.
     */
    @Bindable
    public ReadingStatisticsActivity.ViewModel mViewModel;
    @NonNull
    public final TextView durationText;
    @NonNull
    public final TextView countText;

    /**
     * Both text views arrive already resolved; this constructor only stores them.
     */
    public ActivityReadingStatisticsBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView durationText, TextView countText) {
        super(_bindingComponent, _root, _localFieldCount);

        this.durationText = durationText;
        this.countText = countText;
    }

    public abstract void setViewModel(@Nullable ReadingStatisticsActivity.ViewModel viewModel);

  @Nullable
  public ReadingStatisticsActivity.ViewModel getViewModel() {
    return mViewModel;
  }
}
