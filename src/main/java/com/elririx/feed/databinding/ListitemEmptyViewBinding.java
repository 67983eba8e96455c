/*
 * Abstract base for the empty-list item binding, passing the root and local field count to
 * ViewDataBinding.
 */
package com.elririx.feed.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ListitemEmptyViewBinding extends ViewDataBinding {
  public ListitemEmptyViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView notification) {
    super(_bindingComponent, _root, _localFieldCount);
  }

}
