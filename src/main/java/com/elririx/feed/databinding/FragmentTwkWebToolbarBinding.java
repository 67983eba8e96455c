/*
 * Declares a binding for a toolbar layout with a Boolean shareEnabled variable set through
 * setShareEnabled, and keeps the Toolbar as a final field assigned once in the constructor.
 */
package com.elririx.feed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class FragmentTwkWebToolbarBinding extends androidx.databinding.ViewDataBinding {
  // variables
    public abstract void setShareEnabled(@Nullable Boolean shareEnabled);

    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
  public FragmentTwkWebToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView shareButton
        , androidx.appcompat.widget.Toolbar toolbar
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
  }
}
