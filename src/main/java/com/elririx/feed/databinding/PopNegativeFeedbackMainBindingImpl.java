/*
 * Binds the popup's main section layout, which has no variables or includes. The view constructor
 * fills an eight-slot array through mapBindings: slot 0 is the root and slots 1 to 7 are the ids
 * below. The array constructor casts each slot into its parent field. Dirty tracking is one flag,
 * set by invalidateAll and cleared by executeBindings, which writes nothing to the views.
 */
package com.elririx.feed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.fresh.feed.R;

public class PopNegativeFeedbackMainBindingImpl extends PopNegativeFeedbackMainBinding  {

    @Nullable
    public static final IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers follow layout order, so they differ from the parent's parameter order. For
        // example, lin_diss_black is slot 4 but is the first constructor argument.
        sViewsWithIds.put(R.id.lin_diss_like, 1);
        sViewsWithIds.put(R.id.lin_diss_report, 2);
        sViewsWithIds.put(R.id.tv_diss_report, 3);
        sViewsWithIds.put(R.id.lin_diss_black, 4);
        sViewsWithIds.put(R.id.tv_diss_black, 5);
        sViewsWithIds.put(R.id.lin_diss_shield, 6);
        sViewsWithIds.put(R.id.tv_diss_shield, 7);
    }
    
    public long mDirtyFlags = -1L;

    public PopNegativeFeedbackMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public PopNegativeFeedbackMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root, becomes the parent's rootLayout, so this class declares no root field
        // of its own.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[4]
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[2]
            , (LinearLayout) bindings[6]
            , (LinearLayout) bindings[0]
            , (com.elririx.feed.ui.view.TextSizeTextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            );
        // rootLayout is read from the parent field, which the super call has already set.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1L;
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
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
