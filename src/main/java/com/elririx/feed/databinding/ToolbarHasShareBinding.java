/*
 * Base binding for a toolbar layout that exposes a share button and the toolbar, plus two nullable
 * Boolean visibility values whose setters the Impl class supplies.
 */
package com.elririx.feed.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarHasShareBinding extends ViewDataBinding {

    @NonNull
    public final ImageView shareButton;
    @NonNull
    public final Toolbar toolbar;

    /**
     * Holds the last value passed to setShareVisible. Null is kept as is, and the Impl treats it
     * as false.
     */
    @Bindable
    public Boolean mShareVisible;

    @Bindable
    public Boolean mTextSizeVisible;

    public ToolbarHasShareBinding(Object bindingComponent, View root, int localFieldCount
        , ImageView shareButton, Toolbar toolbar, TextView toolbarTitle) {
        super(bindingComponent, root, localFieldCount);
        this.shareButton = shareButton;
        this.toolbar = toolbar;
    }

    /**
     * Implementations store the value, mark it dirty and request a rebind; the views change later,
     * in executeBindings.
     */
    public abstract void setShareVisible(@Nullable Boolean ShareVisible);

  @Nullable
  public Boolean getShareVisible() {
    return mShareVisible;
  }

  public abstract void setTextSizeVisible(@Nullable Boolean textSizeVisible);

  @Nullable
  public Boolean getTextSizeVisible() {
    return mTextSizeVisible;
  }
}
