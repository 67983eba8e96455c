/*
 * Shows a StickViewModel's text as the title and its source as the subtitle, and follows changes
 * to the model. setViewModel registers the model in observer slot 0 and sets bit 0x1;
 * onChangeViewModel turns change notices into bits 0x1, 0x2 or 0x4; invalidateAll sets 0x8.
 * executeBindings calls only the getters whose bits are dirty and updates the matching views.
 */
package com.elririx.feed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.elririx.feed.data.viewmodel.StickViewModel;
import com.elririx.feed.ui.view.DopamListSubTitleTextView;
import com.elririx.feed.ui.view.DopamListTitleTextView;

public class ListitemStickBindingImpl extends ListitemStickBinding  {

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

    public ListitemStickBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public ListitemStickBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the single observer slot that setViewModel fills.
        super(bindingComponent, root, 1
            , (DopamListSubTitleTextView) bindings[2]
            , (DopamListTitleTextView) bindings[1]
            );
        this.contentLayout = (LinearLayout) bindings[0];
        this.contentLayout.setTag(null);
        this.subtitleView.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        StickViewModel viewModel = mViewModel;
        String viewModelSource = null;
        String viewModelText = null;

        // Mask 0xf matches any of the four bits; the inner masks decide which getter to call.
        if ((dirtyFlags & 0xfL) != 0) {
                // Mask 0xb is replace (0x1), text (0x2) or invalidate-all (0x8). Example: a
                // text-only notice leaves 0x2, so getText runs, while 0x2 & 0xd is zero and the
                // subtitle is left as it is.
                if ((dirtyFlags & 0xbL) != 0 && viewModel != null) {
                    viewModelText = viewModel.getText();
                }
                // A null view model leaves the source null, so the subtitle is set to null.
                if ((dirtyFlags & 0xdL) != 0 && viewModel != null) {
                    viewModelSource = viewModel.getSource();
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.subtitleView, viewModelSource);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            this.titleView.setText(viewModelText);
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
                // 0x8 is included in both the 0xb and 0xd masks, so a full invalidation refreshes
                // the title and subtitle.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (34 == variableId) {
                setViewModel((StickViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setViewModel(@Nullable StickViewModel ViewModel) {
        // Moves observer slot 0 to the new model, so notices from the previous model no longer
        // reach onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only slot, so any other local id is not handled.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeViewModel((StickViewModel) object, fieldId);
    }
    public final boolean onChangeViewModel(StickViewModel ViewModel, int fieldId) {
        // whole view model changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                    return true;
            }
        }
        // text changed
        if (fieldId == 21) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
                    return true;
            }
        }
        // source changed
        if (fieldId == 11) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
                    return true;
            }
        }
        // Other field ids are ignored and return false, so they request no rebind.
        return false;
    }

    // dirty flags; all bits set until the first binding pass
    public long mDirtyFlags = -1L;
}
