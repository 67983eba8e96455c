/*
 * Exposes a bindable TextSizeChangeModel for the text-size popup layout. setModel is left to a
 * subclass, and getModel returns the stored field, which may be null.
 */
package com.elririx.feed.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.elririx.feed.data.viewmodel.TextSizeChangeModel;

public abstract class PopTextSizeChangeBinding extends ViewDataBinding {
    
    @Bindable
    public TextSizeChangeModel mModel;
    
    public PopTextSizeChangeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setModel(@Nullable TextSizeChangeModel model);

  @Nullable
  public TextSizeChangeModel getModel() {
    return mModel;
  }
}
