/*
 * Shows a keyword string, parsed as HTML, in a text view. setKeyword stores the string, sets bit
 * 0x1, notifies the property and requests a rebind; invalidateAll sets 0x2. Either bit makes
 * executeBindings parse the keyword with Html.fromHtml and pass the resulting Spanned to the view.
 */
package com.elririx.feed.databinding;

import android.text.Html;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.elririx.feed.ui.view.TextSizeTextView;

public class ListitemSearchKeywordBindingImpl extends ListitemSearchKeywordBinding  {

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

    public ListitemSearchKeywordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root LinearLayout in slot 0 and the keyword view in slot 1, as the casts
        // below expect.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public ListitemSearchKeywordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextSizeTextView) bindings[1]
            );
        this.contentLayout = (LinearLayout) bindings[0];
        this.contentLayout.setTag(null);
        this.keywordView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and zeroing the flags inside the lock means a setKeyword during the pass
            // leaves 0x1 set for a later pass.
            mDirtyFlags = 0;
        }
        String keyword = mKeyword;
        Spanned keywordAndroidTextHtmlFromHtmlKeyword = null;

        // Mask 0x3 covers both the keyword bit and invalidate-all. Example: after setKeyword the
        // flags are 0x1, and 0x1 & 0x3 = 0x1, so the text is parsed and set.
        if ((dirtyFlags & 0x3L) != 0) {
                // the keyword carries HTML markup for the highlighted part
                keywordAndroidTextHtmlFromHtmlKeyword = Html.fromHtml(keyword);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The adapter skips the update when the new text equals what the view already shows.
            TextViewBindingAdapter.setText(this.keywordView, keywordAndroidTextHtmlFromHtmlKeyword);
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
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // 22 is the id that setKeyword notifies; other ids return false without storing
            // anything.
            if (22 == variableId) {
                setKeyword((String) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setKeyword(@Nullable String Keyword) {
        this.mKeyword = Keyword;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flags; all bits set until the first binding pass
    public long mDirtyFlags = -1L;
}
