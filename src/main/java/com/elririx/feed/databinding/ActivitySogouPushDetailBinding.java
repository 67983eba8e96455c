/*
 * Declares the bindable state of a detail screen whose layout includes a toolbar binding. mExpand
 * and mShowBack hold the values that subclasses push into that toolbar. The constructor keeps only
 * the toolbar binding and registers this binding as its container with setContainedBinding.
 */
package com.elririx.feed.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ActivitySogouPushDetailBinding extends ViewDataBinding {
    @NonNull
    public final ToolbarHasTextSizeAndShareBinding toolbarLayout;
    @Bindable
    public Boolean mExpand;
    @Bindable
    public Boolean mShowBack;

    public ActivitySogouPushDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View viewStatusBar
        , ToolbarHasTextSizeAndShareBinding toolbarLayout
        , LinearLayout rootLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbarLayout = toolbarLayout;
        setContainedBinding(this.toolbarLayout);

    }

  public abstract void setShowBack(@Nullable Boolean showBack);

  @Nullable
  public Boolean getShowBack() {
    return mShowBack;
  }
}
