/*
 * Binds the markdown news detail layout and passes the share-visibility value down to the included
 * share toolbar. setShareVisible stores the value, sets bit 4 in mDirtyFlags and requests a
 * rebind; invalidateAll sets bit 8 and also invalidates the toolbar. executeBindings snapshots and
 * clears the mask under the lock, pushes the value into the toolbar when bit 4 or 8 is set, then
 * runs the toolbar's own pending bindings.
 */
package com.elririx.feed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.fresh.feed.R;
import com.elririx.feed.data.viewmodel.detailviewmodel.MarkdownNewsDetailViewModel;
import com.elririx.feed.ui.view.SmoothScrollBarRecyclerView;

public class ActivityMarkdownNewsDetailBindingImpl extends ActivityMarkdownNewsDetailBinding {

    @Nullable
    public static final IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Six slots: slot 1 holds an include whose toolbar_has_share binding goes into slot 2.
        sIncludes = new IncludedLayouts(6);
        sIncludes.setIncludes(1,
                new String[]{"toolbar_has_share"},
                new int[]{2},
                new int[]{R.layout.toolbar_has_share});
        // Views found by id take slots 3 to 5, which the second constructor passes up as the fake
        // status bar, root layout and recycler view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fake_status_bar, 3);
        sViewsWithIds.put(com.fresh.feed.R.id.root_layout, 4);
        sViewsWithIds.put(R.id.rv_content, 5);
    }

    /**
     * Dirty bits: 1 is a toolbar field change, 2 a view model field change, 4 a share value set
     * and 8 full invalidation; -1 starts with every bit set.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final RelativeLayout contentLayout;

    public ActivityMarkdownNewsDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public ActivityMarkdownNewsDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields, matching the two cases in onFieldChange.
        super(bindingComponent, root, 2
                , (View) bindings[3]
                , (ToolbarHasShareBinding) bindings[2]
                , (LinearLayout) bindings[4]
                , (SmoothScrollBarRecyclerView) bindings[5]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (RelativeLayout) bindings[1];
        this.contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 8 remains; executeBindings tests 0xc (4 | 8), so a full invalidation
            // re-sends the share value.
            mDirtyFlags = 8L;
        }
        // The toolbar keeps its own dirty mask, so it needs its own invalidation.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending toolbar work counts too, because executeBindings runs it as part of this
        // binding.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 59 routes to setShareVisible and 34 to setViewModel; any other id returns false.
        if (59 == variableId) {
            setShareVisible((Boolean) variable);
        }
        else if (34 == variableId) {
            setViewModel((MarkdownNewsDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable MarkdownNewsDetailViewModel ViewModel) {
    }

    @Override
    public void setShareVisible(@Nullable Boolean ShareVisible) {
        this.mShareVisible = ShareVisible;
        synchronized (this) {
            // Bit 4 is inside the 0xc test, so the next executeBindings pushes this value to the
            // toolbar.
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeToolbar((ToolbarHasShareBinding) object, fieldId);
            case 1:
                return onChangeViewModel((MarkdownNewsDetailViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeToolbar(ToolbarHasShareBinding Toolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModel(MarkdownNewsDetailViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean shareVisible = mShareVisible;
        // Example: a mask of 4 or 8 passes the share value on, while a mask of 1 or 2 alone does
        // not.
        if ((dirtyFlags & 0xcL) != 0) {
            this.toolbar.setShareVisible(shareVisible);
        }
        // Runs after the value is set, so the toolbar shows it in the same pass.
        ViewDataBinding.executeBindingsOn(this.toolbar);
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }
}
