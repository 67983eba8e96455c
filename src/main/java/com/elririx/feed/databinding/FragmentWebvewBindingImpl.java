/*
 * Binds a layout whose root is a RelativeLayout, with two FrameLayouts found by id, and accepts a
 * WebViewViewModel under variable id 34. invalidateAll or a whole-object change notification sets
 * a dirty bit and requests a rebind, and executeBindings clears the bits without updating any
 * view.
 */
package com.elririx.feed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentWebvewBindingImpl extends FragmentWebvewBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // root_layout fills slot 1, which the constructor passes as webContainer, and
        // banner_ad_container fills slot 2, passed as bannerAdContainer. Slot 0 is the root view
        // and becomes rootLayout, so mapBindings needs 3 slots.
        sViewsWithIds.put(com.fresh.feed.R.id.root_layout, 1);
        sViewsWithIds.put(com.fresh.feed.R.id.banner_ad_container, 2);
    }

    public long mDirtyFlags = -1L;

    public FragmentWebvewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public FragmentWebvewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 local field is reserved for observing a view model at index 0.
        super(bindingComponent, root, 1
                , (android.widget.FrameLayout) bindings[2]
                , (android.widget.RelativeLayout) bindings[0]
                , (android.widget.FrameLayout) bindings[1]
                );
        // Clears the root's binding tag now that mapBindings has located it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks a full refresh, separate from 0x1, which onChangeViewModel sets.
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
        // Any id other than 34 returns false; a value that is not a WebViewViewModel fails on the
        // cast.
        if (34 == variableId) {
            setViewModel((com.elririx.feed.data.viewmodel.WebViewViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.elririx.feed.data.viewmodel.WebViewViewModel ViewModel) {
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.elririx.feed.data.viewmodel.WebViewViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModel(com.elririx.feed.data.viewmodel.WebViewViewModel ViewModel, int fieldId) {
        // Only fieldId 0, the whole-object notification, sets 0x1 and returns true; other ids
        // return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No expressions read the view model, so a pass only clears the flags and
            // hasPendingBindings turns false.
            mDirtyFlags = 0;
        }
    }
}
