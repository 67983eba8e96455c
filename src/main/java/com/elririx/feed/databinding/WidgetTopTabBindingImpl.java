/*
 * Binds a TopTabViewModel to a single TopTabTextView, pushing its title text, bold flag and text
 * color into the view. setViewModel and the three observable-change callbacks each set one bit in
 * mDirtyFlags, and a rebind follows. executeBindings then snapshots and clears those bits and
 * re-reads only the affected observables. It re-registers listeners on them under local ids 0 to 2
 * and calls the matching binding adapters. The view model reference and the dirty bits are the
 * shared state, and the bits are guarded by synchronizing on this.
 */
package com.elririx.feed.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class WidgetTopTabBindingImpl extends WidgetTopTabBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No child ids are needed: mapBindings with count 2 puts the root in slot 0 and the tagged
        // text view in slot 1.
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public WidgetTopTabBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private WidgetTopTabBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observables this binding can listen to, matching local ids 0, 1 and 2
        // in onFieldChange.
        super(bindingComponent, root, 3
            , (com.elririx.view.ui.views.TopTabTextView) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvBottomTab.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only flag 4 (0x10). Every mask in executeBindings includes 0x10, so this
                // forces all three properties to be re-read and reapplied.
                mDirtyFlags = 0x10L;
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
        // 11 is the id this binding uses for its viewModel variable; any other id is ignored and
        // reported as not set.
        if (11 == variableId) {
            setViewModel((com.elririx.feed.data.viewmodel.TopTabViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.elririx.feed.data.viewmodel.TopTabViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 3 (0x8) is in all three masks (0x19, 0x1a, 0x1c), so a new view model re-reads
            // every property and moves the listeners off the old observables.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitleTextStyle((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelTitleTextColor((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeViewModelTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTitleTextStyle(androidx.databinding.ObservableBoolean ViewModelTitleTextStyle, int fieldId) {
        // Only fieldId 0 marks the flag and returns true, which tells the base class a rebind is
        // needed; other field ids leave the flags alone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitleTextColor(androidx.databinding.ObservableInt ViewModelTitleTextColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitle(androidx.databinding.ObservableField<java.lang.String> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing under the lock means a change that arrives while bindings run sets
        // fresh bits for another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelTitleTextStyleGet = false;
        com.elririx.feed.data.viewmodel.TopTabViewModel viewModel = mViewModel;
        java.lang.String viewModelTitleGet = null;
        androidx.databinding.ObservableBoolean viewModelTitleTextStyle = null;
        androidx.databinding.ObservableInt viewModelTitleTextColor = null;
        int viewModelTitleTextColorGet = 0;
        androidx.databinding.ObservableField<java.lang.String> viewModelTitle = null;

        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 is flag 0, flag 3 and flag 4, so the style is re-read when its observable
            // fired, the view model changed or everything was invalidated. For example, if only
            // the color changed (0x2), this block and the title block are skipped and only the
            // color block runs.
            if((dirtyFlags & 0x19L) != 0) {
                if (viewModel != null) {
                    // read viewModel.titleTextStyle
                    viewModelTitleTextStyle = viewModel.getTitleTextStyle();
                }
                // Registration runs even with a null observable, which drops any listener held in
                // slot 0 from an earlier view model.
                updateRegistration(0, viewModelTitleTextStyle);


                if (viewModelTitleTextStyle != null) {
                    // read viewModel.titleTextStyle.get()
                    viewModelTitleTextStyleGet = viewModelTitleTextStyle.get();
                }
            }
            if((dirtyFlags & 0x1aL) != 0) {
                if (viewModel != null) {
                    // read viewModel.titleTextColor
                    viewModelTitleTextColor = viewModel.getTitleTextColor();
                }
                updateRegistration(1, viewModelTitleTextColor);


                // Without a view model or with a null observable the color stays 0, and that 0 is
                // still passed to the adapter below.
                if (viewModelTitleTextColor != null) {
                    // read viewModel.titleTextColor.get()
                    viewModelTitleTextColorGet = viewModelTitleTextColor.get();
                }
            }
            if((dirtyFlags & 0x1cL) != 0) {
                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                }
                updateRegistration(2, viewModelTitle);


                if (viewModelTitle != null) {
                    // read viewModel.title.get()
                    viewModelTitleGet = viewModelTitle.get();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x1cL) != 0) {

            // When there is no view model, a null title is passed straight to the adapter.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBottomTab, viewModelTitleGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            com.elririx.view.databindadatper.BindingAdapters.bindTextStyleBold(this.tvBottomTab, viewModelTitleTextStyleGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            com.elririx.view.databindadatper.BindingAdapters.bindTextViewTextColor(this.tvBottomTab, viewModelTitleTextColorGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.titleTextStyle
        flag 1 (0x2L): viewModel.titleTextColor
        flag 2 (0x4L): viewModel.title
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
        flag mapping end*/
}
