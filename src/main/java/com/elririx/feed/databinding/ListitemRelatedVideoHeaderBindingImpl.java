/*
 * Binds the video header list item, which has no variables. Three views are mapped and handed to
 * the base class, and the only state is a dirty flag. invalidateAll in the constructor sets the
 * flag and requests a pass; executeBindings clears it, and hasPendingBindings then returns false
 * until invalidateAll runs again.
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

public class ListitemRelatedVideoHeaderBindingImpl extends ListitemRelatedVideoHeaderBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_info, 1);
        // These ids fill slots 1 and 2, and the root takes slot 0, giving the 3 passed to
        // mapBindings.
        sViewsWithIds.put(R.id.tv_related_videos_title, 2);
    }

    public ListitemRelatedVideoHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public ListitemRelatedVideoHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[0]
            , (LinearLayout) bindings[1]
            , (DopamListTitleTextView) bindings[2]
            );
        // Removes the root's mapping tag, then setRootTag stores this binding on the root so it
        // can be retrieved from the view.
        this.headerLayout.setTag(null);
        setRootTag(root);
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
                // Any nonzero value marks the binding dirty; 1L is the only bit this class sets.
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
