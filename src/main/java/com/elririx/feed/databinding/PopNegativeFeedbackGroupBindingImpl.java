/*
 * Binds the popup's group section layout, which has no variables or includes, so the class only
 * maps views and tracks one dirty flag. The view constructor fills a four-slot array through
 * mapBindings. The array constructor casts those slots into the parent's fields and schedules a
 * first pass. executeBindings only clears the flag, since nothing is copied into the views.
 */
package com.elririx.feed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.fresh.feed.R;

public class PopNegativeFeedbackGroupBindingImpl extends PopNegativeFeedbackGroupBinding  {

    @Nullable
    public static final IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // This layout includes no other layouts.
        sIncludes = null;
        // Slot 0 is the root. Slots 1 to 3 hold viewBack, the title and linGroup, and are passed
        // to the parent in reverse slot order.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vi_negative_feed_back, 1);
        sViewsWithIds.put(R.id.tv_negative_feed_title, 2);
        sViewsWithIds.put(R.id.lin_negative_feed_group, 3);
    }
    
    @NonNull
    public final LinearLayout rootLayout;
    /**
     * Stays at -1 until invalidateAll narrows it to the single bit 0x1; executeBindings resets it
     * to 0.
     */
    public long mDirtyFlags = -1L;

    public PopNegativeFeedbackGroupBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public PopNegativeFeedbackGroupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: nothing here is observed, which is why onFieldChange always returns
        // false.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[3]
            , (com.elririx.feed.ui.view.TextSizeTextView) bindings[2]
            , (LinearLayout) bindings[1]
            );
        this.rootLayout = (LinearLayout) bindings[0];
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
