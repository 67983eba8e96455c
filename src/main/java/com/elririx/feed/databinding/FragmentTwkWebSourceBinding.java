/*
 * Exposes a layout's TextView as the final sourceText field, set once by the constructor, which
 * passes the binding component, root and observed-field count to ViewDataBinding.
 */
package com.elririx.feed.databinding;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class FragmentTwkWebSourceBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.TextView sourceText;
  public FragmentTwkWebSourceBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView sourceText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.sourceText = sourceText;
  }
}
