/*
 * Binds an AgreementViewModel's title to the title view on the Agreement screen. setViewModel and
 * field-change callbacks set bits in dirtyFlags and ask for a rebind. executeBindings later takes
 * and clears those bits under the lock and, when either bit is set, reads the title and sets the
 * text. The view model is observed as local field 0, so a change it reports with field id 0 marks
 * it dirty again.
 */
package com.elririx.feed.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fresh.feed.R;
import com.elririx.feed.data.viewmodel.AgreementViewModel;
import com.elririx.feed.ui.view.TextSizeTextView;

public class ActivityAgreementBindingImpl extends ActivityAgreementBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps view ids to slots 2–4 of the array mapBindings fills; slots 0 and 1 are not in this
        // map.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fake_status_bar, 2);
        sViewsWithIds.put(R.id.toolbar_layout, 3);
        sViewsWithIds.put(R.id.toolbar, 4);
    }
    // views
    @NonNull
    public final TextSizeTextView titleView;

    /**
     * Bit 0x1 marks a new or changed view model and 0x2 a full invalidate. Starting at -1 keeps
     * every bit set until the constructor's invalidateAll replaces it with 0x2.
     */
    public long dirtyFlags = -1L;

    public ActivityAgreementBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots, matching indices 0–4 read by the second constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public ActivityAgreementBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.view.View) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            , (android.widget.RelativeLayout) bindings[3]
            );
        this.titleView = (com.elririx.feed.ui.view.TextSizeTextView) bindings[1];
        // Clears the views' tags once they have been mapped into fields.
        this.titleView.setTag(null);
        this.toolbarLayout.setTag(null);
        setRootTag(root);
        // Starts with a pending binding, so the title is set on the first pass even if no view
        // model is ever given.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so earlier bits are dropped; 0x2 alone still passes the
                // 0x3 test in executeBindings.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 34 is handled; any other id returns false and leaves the binding
        // unchanged.
        if (34 == variableId) {
            setViewModel((com.elririx.feed.data.viewmodel.AgreementViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.elririx.feed.data.viewmodel.AgreementViewModel ViewModel) {
        // Observes the new view model as local field 0, which routes its change events to
        // onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Notifies this binding's observers under the same id 34 that setVariable accepts.
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the view model, is observed here.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeViewModel((AgreementViewModel) object, fieldId);
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Reading and clearing the bits together under the lock means a change arriving
            // mid-bind sets fresh bits for the next pass instead of being lost.
            this.dirtyFlags = 0;
        }
        java.lang.String viewModelTitle = null;
        com.elririx.feed.data.viewmodel.AgreementViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null view model the title stays null, and the title view is given null.
                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, viewModelTitle);
        }
    }

    public final boolean onChangeViewModel(com.elririx.feed.data.viewmodel.AgreementViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            // Field id 0 marks the view model dirty; any other field id returns false without
            // touching dirtyFlags.
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
}
