/*
 * Base binding for a toolbar layout holding a text-size button, a share button, the toolbar and
 * its title, with two nullable Boolean visibility values whose setters the Impl class implements.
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

public abstract class ToolbarHasTextSizeAndShareBinding extends ViewDataBinding {

    @NonNull
    public final ImageView textSizeButton;
    @NonNull
    public final ImageView shareButton;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView toolbarTitle;

    /**
     * Last value given to setTextSizeVisible, null until set. The getters below return these
     * fields unchanged.
     */
    @Bindable
    public Boolean mTextSizeVisible;

    @Bindable
    public Boolean mShareVisible;

    public ToolbarHasTextSizeAndShareBinding(Object bindingComponent, View root, int localFieldCount
        , ImageView textSizeButton, ImageView shareButton, Toolbar toolbar, TextView toolbarTitle) {
        super(bindingComponent, root, localFieldCount);
        this.textSizeButton = textSizeButton;
        this.shareButton = shareButton;
        this.toolbar = toolbar;
        this.toolbarTitle = toolbarTitle;
    }

    /**
     * In the Impl, these setters record a dirty bit and request a rebind; the view change happens
     * in executeBindings.
     */
    public abstract void setTextSizeVisible(@Nullable Boolean TextSizeVisible);


    public abstract void setShareVisible(@Nullable Boolean ShareVisible);

  @Nullable
  public Boolean getTextSizeVisible() {
    return mTextSizeVisible;
  }

  @Nullable
  public Boolean getShareVisible() {
    return mShareVisible;
  }
}
