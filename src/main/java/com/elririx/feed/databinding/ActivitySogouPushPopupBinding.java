/*
 * Declares the view fields and the bindable view model for a push popup layout, leaving
 * setViewModel to subclasses. Of the three views the constructor receives, it keeps only
 * closeButton and imageView.
 */
package com.elririx.feed.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.elririx.feed.data.viewmodel.sogou.SogouPushPopupViewModel;

public abstract class ActivitySogouPushPopupBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView closeButton;
    @NonNull
    public final android.widget.ImageView imageView;
    /**
     * Holds the view model assigned by a subclass's setViewModel; it stays null until one is set,
     * and getViewModel returns it as is.
     */
    @Bindable
    public SogouPushPopupViewModel mViewModel;


    public ActivitySogouPushPopupBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatImageView closeButton
        , AppCompatImageView icTitle
        , ImageView imageView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
        this.imageView = imageView;

    }
        public abstract void setViewModel(@Nullable SogouPushPopupViewModel ViewModel);

  @Nullable
  public SogouPushPopupViewModel getViewModel() {
    return mViewModel;
  }
}
