/*
 * Binds a list item layout that has no variables. The constructor takes the root LinearLayout and
 * the label view from mapBindings, hands them to the base class and calls invalidateAll, which
 * sets the dirty flag and schedules a pass. executeBindings only clears the flag, so
 * hasPendingBindings returns true until that pass runs.
 */
package com.elririx.feed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fresh.feed.R;
import com.elririx.feed.ui.view.DopamListTitleTextView;

public class ListitemReadingHereBindingImpl extends ListitemReadingHereBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Puts the label view in slot 1 and leaves slot 0 for the root, which is why mapBindings
        // is asked for 2 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.label, 1);
    }

    public ListitemReadingHereBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public ListitemReadingHereBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (DopamListTitleTextView) bindings[1]
            , (LinearLayout) bindings[0]
            );
        // Clears the tag that was used to find the root during mapping; setRootTag then ties this
        // binding to the root view.
        this.readingHereLayout.setTag(null);
        setRootTag(root);
        // Replaces the initial -1L with 1L and requests the first pass.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
            return;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        return true;
    }

    // dirty flags; all bits set until the first binding pass
    public long mDirtyFlags = -1L;
}
