/*
 * Declares a binding that exposes three views of a layout, a banner ad FrameLayout, a root
 * RelativeLayout and a web FrameLayout, as final fields set once by the constructor from the views
 * its subclass supplies.
 */
package com.elririx.feed.databinding;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class FragmentWebvewBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.FrameLayout bannerAdContainer;
    @NonNull
    public final android.widget.RelativeLayout rootLayout;
    @NonNull
    public final android.widget.FrameLayout webContainer;
  public FragmentWebvewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout bannerAdContainer
        , android.widget.RelativeLayout rootLayout
        , android.widget.FrameLayout webContainer
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bannerAdContainer = bannerAdContainer;
        this.rootLayout = rootLayout;
        this.webContainer = webContainer;
  }
}
