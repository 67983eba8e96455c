/*
 * Applies a text and two visibility switches to a search history row. Each setter stores its
 * value, sets its own dirty bit (text 0x1, divider 0x2, icon 0x4), notifies the property and
 * requests a rebind; invalidateAll sets 0x8. executeBindings then updates only the views whose
 * bit, or 0x8, is set.
 */
package com.elririx.feed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.elririx.feed.ui.view.TextSizeTextView;

public class ListitemSearchHistoryBindingImpl extends ListitemSearchHistoryBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final View divider;

    public ListitemSearchHistoryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The four slots hold the root, text view, icon and divider, matching the casts below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ListitemSearchHistoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (TextSizeTextView) bindings[1]
            );
        this.icon.setTag(null);
        this.contentLayout = (LinearLayout) bindings[0];
        this.contentLayout.setTag(null);
        this.divider = (View) bindings[3];
        this.divider.setTag(null);
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock lets a setter that runs during the pass set its bit again
            // for the next pass.
            mDirtyFlags = 0;
        }
        String text = mText;
        Boolean showDivider = mShowDivider;
        Boolean showIcon = mShowIcon;
        int showDividerVISIBLEGONE = 0;
        int showIconVISIBLEGONE = 0;

        if ((dirtyFlags & 0xaL) != 0) {
                // safeUnbox turns a null Boolean into false, so null or false gives GONE and only
                // true gives VISIBLE.
                showDividerVISIBLEGONE = ((ViewDataBinding.safeUnbox(showDivider)) ? (View.VISIBLE) : (View.GONE));
        }
        // Mask 0xc is the icon bit plus the invalidate-all bit. Example: after setShowIcon alone
        // the flags are 0x4, which passes 0xc but fails 0xa and 0x9, so only the icon's visibility
        // is touched.
        if ((dirtyFlags & 0xcL) != 0) {
                showIconVISIBLEGONE = ((ViewDataBinding.safeUnbox(showIcon)) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.icon.setVisibility(showIconVISIBLEGONE);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.divider.setVisibility(showDividerVISIBLEGONE);
        }
        // Mask 0x9 is the text bit or invalidate-all; TextViewBindingAdapter.setText leaves the
        // view alone when the new text equals what it already shows.
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.textView, text);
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
                // 0x8 is included in every mask in executeBindings, so a full invalidation
                // refreshes the text, icon and divider.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Each id here matches the one its setter notifies; unknown ids return false.
            if (70 == variableId) {
                setText((String) variable);
            }
            else if (53 == variableId) {
                setShowDivider((Boolean) variable);
            }
            else if (61 == variableId) {
                setShowIcon((Boolean) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setText(@Nullable String Text) {
        this.mText = Text;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(70);
        super.requestRebind();
    }
    @Override
    public void setShowIcon(@Nullable Boolean ShowIcon) {
        this.mShowIcon = ShowIcon;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }
    @Override
    public void setShowDivider(@Nullable Boolean ShowDivider) {
        this.mShowDivider = ShowDivider;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flags; all bits set until the first binding pass
    public long mDirtyFlags = -1L;
}
