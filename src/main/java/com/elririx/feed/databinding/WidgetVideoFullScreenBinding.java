/*
 * Holds the back button and full-screen frame of a video layout as final fields filled from the
 * views found for that layout; it declares no bound variables.
 */
package com.elririx.feed.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class WidgetVideoFullScreenBinding extends ViewDataBinding {
    @NonNull
    public final ImageView backBtn;
    @NonNull
    public final FrameLayout rootLayout;

    public WidgetVideoFullScreenBinding(Object bindingComponent, View root, int localFieldCount,
        ImageView backBtn, FrameLayout rootLayout) {
        super(bindingComponent, root, localFieldCount);
        this.backBtn = backBtn;
        this.rootLayout = rootLayout;
    }
}
