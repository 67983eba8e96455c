/*
 * Builds the binding for the arrow-less feedback popup, which nests the main and group section
 * layouts inside a frame next to two plain views. mapBindings fills a six-slot array: root, frame,
 * the two includes, then the two plain views. invalidateAll, hasPendingBindings, setLifecycleOwner
 * and executeBindings each act on this binding and then on both includes, so the popup refreshes
 * as one unit. onFieldChange folds changes reported by an include into mDirtyFlags.
 */
package com.elririx.feed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import com.fresh.feed.R;

public class PopNegativeFeedbackNoArrowBindingImpl extends PopNegativeFeedbackNoArrowBinding  {

    @Nullable
    public static final IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Six slots in all. The includes take slots 2 and 3 and are placed inside slot 1, the
        // frame.
        sIncludes = new IncludedLayouts(6);
        sIncludes.setIncludes(1, 
            new String[] {"pop_negative_feedback_main", "pop_negative_feedback_group"},
            new int[] {2, 3},
            new int[] {R.layout.pop_negative_feedback_main,
                R.layout.pop_negative_feedback_group});
        sViewsWithIds = new SparseIntArray();
        // The two plain views take slots 4 and 5. bindings[5] is passed first to match the
        // parent's parameter order.
        sViewsWithIds.put(R.id.vi_tab_height_top, 4);
        sViewsWithIds.put(R.id.vi_tab_height_bottom, 5);
    }
    
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final FrameLayout frameLayout;
    /**
     * Bit 0x1 marks a main change, 0x2 a group change, and 0x4 is set by invalidateAll. The value
     * is -1 until then, so hasPendingBindings reports true from the start.
     */
    public long mDirtyFlags = -1L;

    public PopNegativeFeedbackNoArrowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public PopNegativeFeedbackNoArrowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields are reserved: id 0 for main and id 1 for group, as onFieldChange
        // expects.
        super(bindingComponent, root, 2
            , (com.elririx.feed.databinding.PopNegativeFeedbackGroupBinding) bindings[3]
            , (com.elririx.feed.databinding.PopNegativeFeedbackMainBinding) bindings[2]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[4]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.frameLayout = (FrameLayout) bindings[1];
        this.frameLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning rather than OR-ing replaces any earlier change bits with the
            // full-invalidate bit.
            mDirtyFlags = 4L;
        }
        // Each include keeps its own flags, so it is invalidated separately here.
        mainBinding.invalidateAll();
        groupBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Returns true while this binding or either include still has work.
        if (mainBinding.hasPendingBindings()) {
            return true;
        }
        if (groupBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mainBinding.setLifecycleOwner(lifecycleOwner);
        groupBinding.setLifecycleOwner(lifecycleOwner);
    }

    // local field 0 is the main include, 1 the group include
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMainBinding((com.elririx.feed.databinding.PopNegativeFeedbackMainBinding) object, fieldId);
            case 1 :
                return onChangeGroupBinding((com.elririx.feed.databinding.PopNegativeFeedbackGroupBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeMainBinding(PopNegativeFeedbackMainBinding MainBinding, int fieldId) {
        // Example: when main reports field 0, the flags go from 0 to 0x1 and true is returned. Any
        // other field id leaves them unchanged and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeGroupBinding(PopNegativeFeedbackGroupBinding GroupBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Cleared before the includes run, so a change reported while they run sets a new bit
            // that is not wiped here.
            mDirtyFlags = 0;
        }
        // Runs the includes' pending bindings within this pass, main first.
        executeBindingsOn(mainBinding);
        executeBindingsOn(groupBinding);
    }
}
