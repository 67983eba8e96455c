/*
 * Binds a layout whose root FrameLayout holds a FrameLayout and two TextViews, with no bound
 * values. The constructor resolves the three children into slots 1 to 3 and hands them to the
 * superclass. After that the only state is one dirty flag, which invalidateAll sets and
 * executeBindings clears without touching any view.
 */
package com.elririx.feed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elririx.feed.R;

public class WidgetPersimmionWriteExternalStorageBindingImpl extends WidgetPersimmionWriteExternalStorageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Each id maps to a slot of the array that mapBindings fills; slot 0 is the root, hence
        // the count of 4 passed below.
        sViewsWithIds.put(R.id.fl_permisson_toast, 1);
        sViewsWithIds.put(R.id.tv_permisson_toast_title, 2);
        sViewsWithIds.put(R.id.tv_permisson_toast_content, 3);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public WidgetPersimmionWriteExternalStorageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private WidgetPersimmionWriteExternalStorageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 is passed before slot 2, so swapping these two casts would swap the two
        // TextViews.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only flag 0x1 exists; while it is set, hasPendingBindings reports true.
                mDirtyFlags = 0x1L;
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
        // Accepts any variable id and reports true while storing nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
        flag mapping end*/
}
