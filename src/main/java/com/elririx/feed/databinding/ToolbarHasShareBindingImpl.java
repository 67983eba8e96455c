/*
 * Shows or hides two toolbar icons from the share and text-size Booleans. Each setter stores its
 * value, ORs one dirty bit and requests a rebind. executeBindings then turns each value into GONE
 * or VISIBLE, only for the views whose own bit or the full-rebind bit is set. Nothing observable
 * is registered, so every update comes through the setters or setVariable.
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

public class ToolbarHasShareBindingImpl extends ToolbarHasShareBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The title has an id but no binding expression, so listing it here places it at slot 3 of the
     * four-slot array that mapBindings fills.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar_title, 3);
    }
    /**
     * Icon at slot 1 whose visibility follows textSizeVisible.
     */
    @NonNull
    public final ImageView mboundView1;

    // bit 0: shareVisible, bit 1: textSizeVisible, bit 2: rebind everything
    public long mDirtyFlags = -1L;

    public ToolbarHasShareBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ToolbarHasShareBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots: toolbar 0, this class's own icon 1, shareButton 2, title 3. Zero observable
        // fields matches onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[0]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.shareButton.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is in both the 0x5 and 0x6 masks, so a full rebind writes both icons.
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
        // Variable ids 2 and 26 route to the two setters. The Boolean cast throws for a non-null
        // value of any other type.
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
    public void setShareVisible(@Nullable Boolean ShareVisible) {
        this.mShareVisible = ShareVisible;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public void setTextSizeVisible(@Nullable Boolean TextSizeVisible) {
        this.mTextSizeVisible = TextSizeVisible;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean shareVisible = mShareVisible;
        Boolean textSizeVisible = mTextSizeVisible;
        long shareDirty = dirtyFlags & 0x5L;
        int textSizeVisibility = 0;
        int shareVisibility = 0;
        if (shareDirty != 0) {
            // safeUnbox turns null into false, so an unset shareVisible hides the button: null or
            // false gives 8 (GONE), and true gives 0 (VISIBLE).
            boolean shareVisibleGet = ViewDataBinding.safeUnbox(shareVisible);
            if (shareDirty != 0) {
                dirtyFlags |= shareVisibleGet ? 0x40L : 0x20L;
            }
            shareVisibility = !shareVisibleGet ? 8 : 0;
        }
        long textSizeDirty = dirtyFlags & 0x6L;
        if (textSizeDirty != 0) {
            // The other icon follows the same rule. With both values null, invalidateAll's 0x4
            // runs both blocks and both icons end up GONE.
            boolean textSizeVisibleGet = ViewDataBinding.safeUnbox(textSizeVisible);
            if (textSizeDirty != 0) {
                dirtyFlags |= textSizeVisibleGet ? 0x10L : 0x8L;
            }
            if (!textSizeVisibleGet) {
                textSizeVisibility = 8;
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.mboundView1.setVisibility(textSizeVisibility);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.shareButton.setVisibility(shareVisibility);
        }
    }
}
