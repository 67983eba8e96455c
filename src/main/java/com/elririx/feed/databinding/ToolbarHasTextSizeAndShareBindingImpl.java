/*
 * Each setter stores its Boolean, ORs its own dirty bit and requests a rebind. executeBindings
 * snapshots and clears the bits, then writes only the buttons whose bit or the full-rebind bit 0x4
 * is set. Nothing observable is registered, so the setters and setVariable are the only way the
 * values change.
 */
package com.elririx.feed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fresh.feed.R;

/**
 * Sets the visibility of textSizeButton and shareButton from two nullable Booleans.
 */
public class ToolbarHasTextSizeAndShareBindingImpl extends ToolbarHasTextSizeAndShareBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * toolbar_title carries an id but no binding expression, so this entry is what puts it into
     * slot 3 of the mapped array.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar_title, 3);
    }
    // bit 0: shareVisible, bit 1: textSizeVisible, bit 2: rebind everything
    public long mDirtyFlags = -1L;

    public ToolbarHasTextSizeAndShareBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots match the indexes 0 to 3 that the other constructor casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ToolbarHasTextSizeAndShareBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots: toolbar 0, textSizeButton 1, shareButton 2, title 3.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[0]
            , (android.widget.TextView) bindings[3]
            );
        // Each bound view's tag is cleared once mapping is done, and setRootTag then ties the root
        // view to this binding.
        this.shareButton.setTag(null);
        this.textSizeButton.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces pending bits with 0x4. Both 0x5 and 0x6 contain it, so the next pass
                // writes both buttons.
                mDirtyFlags = 0x4L;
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
        // Ids 2 and 26 go to setShareVisible and setTextSizeVisible. Other ids return false
        // without storing anything.
        if (2 == variableId) {
            setShareVisible((Boolean) variable);
        }
        else if (26 == variableId) {
            setTextSizeVisible((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTextSizeVisible(@Nullable Boolean TextSizeVisible) {
        this.mTextSizeVisible = TextSizeVisible;
        synchronized(this) {
            // Bit 1 alone means only the 0x6 block runs, leaving shareButton untouched.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }
    @Override
    public void setShareVisible(@Nullable Boolean ShareVisible) {
        this.mShareVisible = ShareVisible;
        synchronized(this) {
            // Bit 0 alone selects only the 0x5 block.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable slots are registered, so there is never a field change to mark dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copying and clearing under the lock means a setter call during this pass leaves its
            // bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean shareVisible = mShareVisible;
        Boolean textSizeVisible = mTextSizeVisible;
        // Example: setShareVisible(true) sets 0x1. 0x1 & 0x5 is nonzero, so shareButton becomes 0
        // (VISIBLE). 0x1 & 0x6 is zero, so textSizeButton keeps its current visibility.
        long shareDirty = dirtyFlags & 0x5L;
        int shareButtonVisibility = 0;
        int textSizeButtonVisibility = 0;
        // shareVisible sets shareButton's visibility here: 8 (GONE) when false or null, 0
        // otherwise.
        if (shareDirty != 0) {
            boolean shareVisibleGet = ViewDataBinding.safeUnbox(shareVisible);
            if (shareDirty != 0) {
                dirtyFlags |= shareVisibleGet ? 0x40L : 0x20L;
            }
            shareButtonVisibility = !shareVisibleGet ? 8 : 0;
        }
        long textSizeDirty = dirtyFlags & 0x6L;
        if (textSizeDirty != 0) {
            // A null value counts as false, so an unset textSizeVisible hides textSizeButton.
            boolean textSizeHidden = !ViewDataBinding.safeUnbox(textSizeVisible);
            if (textSizeDirty != 0) {
                dirtyFlags |= textSizeHidden ? 0x10L : 0x8L;
            }
            if (textSizeHidden) {
                textSizeButtonVisibility = 8;
            }
        }
        // textSizeButton is written only when textSizeVisible or the full-rebind bit is dirty.
        if ((dirtyFlags & 0x6L) != 0) {
            this.textSizeButton.setVisibility(textSizeButtonVisibility);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.shareButton.setVisibility(shareButtonVisibility);
        }
    }
}
