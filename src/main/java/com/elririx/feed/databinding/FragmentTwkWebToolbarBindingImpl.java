/*
 * Binds a toolbar layout whose root is a FrameLayout, with a Toolbar and a share ImageView found
 * by id. setVariable accepts the shareEnabled variable, while invalidateAll and executeBindings
 * run a flag cycle that sets one bit and clears it without updating any view.
 */
package com.elririx.feed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentTwkWebToolbarBindingImpl extends FragmentTwkWebToolbarBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The toolbar with id toolbar_video goes to slot 1 and the share button to slot 2; slot 0
        // is the root, so mapBindings is asked for 3 slots.
        sViewsWithIds.put(com.fresh.feed.R.id.toolbar_video, 1);
        sViewsWithIds.put(com.fresh.feed.R.id.share_button, 2);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout mboundView0;

    public long mDirtyFlags = -1L;

    public FragmentTwkWebToolbarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public FragmentTwkWebToolbarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is passed as the share button and slot 1 as the toolbar, the reverse of the order
        // in which the ids are listed above.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[2]
                , (androidx.appcompat.widget.Toolbar) bindings[1]
                );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x2, replacing the initial -1.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 2 is routed to setShareEnabled; a non-Boolean value fails on the cast, and any other
        // id returns false.
        if (2 == variableId) {
            setShareEnabled((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setShareEnabled(@Nullable Boolean ShareEnabled) {
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // No expressions are evaluated here; clearing the flags makes hasPendingBindings return
        // false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
