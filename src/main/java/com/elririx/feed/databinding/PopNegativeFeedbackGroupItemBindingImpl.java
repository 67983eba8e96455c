/*
 * Binds a single group entry layout with no variables or includes, mapping its root, title and
 * line views and tracking one dirty flag. The view constructor fills a three-slot array via
 * mapBindings. The array constructor casts those slots for the parent and schedules a first pass.
 * That pass only clears the flag.
 */
package com.elririx.feed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.fresh.feed.R;

public class PopNegativeFeedbackGroupItemBindingImpl extends PopNegativeFeedbackGroupItemBinding  {

    @Nullable
    public static final IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 1 holds the title and slot 2 the line view. Slot 0 is the root, whose tag is
        // cleared below.
        sViewsWithIds.put(R.id.tv_negative_feed_item_title, 1);
        sViewsWithIds.put(R.id.tv_negative_feed_item_line, 2);
    }
    
    @NonNull
    public final LinearLayout rootLayout;
    /**
     * Begins at -1 so the binding counts as pending; invalidateAll sets 0x1 and executeBindings
     * sets 0.
     */
    public long mDirtyFlags = -1L;

    public PopNegativeFeedbackGroupItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public PopNegativeFeedbackGroupItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[2]
            , (com.elririx.feed.ui.view.TextSizeTextView) bindings[1]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so it can later be found from that view.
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
        // The field count passed up is 0, so no change notification is ever handled here.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
