/*
 * Base binding for a plain toolbar layout, exposing the Toolbar view through a final field and
 * declaring no bindable variables.
 */
package com.elririx.feed.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarMainBinding extends ViewDataBinding {

    @NonNull
    public final Toolbar toolbar;

    public ToolbarMainBinding(Object bindingComponent, View root, int localFieldCount
        , Toolbar toolbar, TextView toolbarTitle) {
        super(bindingComponent, root, localFieldCount);
        this.toolbar = toolbar;
    }


}
