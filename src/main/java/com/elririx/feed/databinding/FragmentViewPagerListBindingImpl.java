/*
 * Binds a ViewPagerFeedViewModel to a list layout and drives two views: a RelativeLayout shown
 * while the view model reports swipe tips, and a ProgressBar shown while it is loading and empty.
 * setViewModel and property notifications set separate dirty bits, so executeBindings recomputes
 * only the view whose inputs changed. Bit 0x4 (property 25) feeds the progress bar and bit 0x8
 * (property 58) the tips view, while 0x1 (a new view model or whole-object change) and 0x10
 * (invalidateAll) refresh both.
 */
package com.elririx.feed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentViewPagerListBindingImpl extends FragmentViewPagerListBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slots 3 to 5 come from ids: root_layout fills the ConstraintLayout parameter, easylayout
        // the refresh layout and recycler_view the RecyclerView. Slots 0 to 2 hold the root
        // CoordinatorLayout, the ProgressBar and the RelativeLayout, found by mapBindings from
        // their binding tags, for 6 slots in all.
        sViewsWithIds.put(com.fresh.feed.R.id.root_layout, 3);
        sViewsWithIds.put(com.fresh.feed.R.id.easylayout, 4);
        sViewsWithIds.put(com.fresh.feed.R.id.recycler_view, 5);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout mboundView0;

    /**
     * Bits: 0x1 view model, 0x4 property 25, 0x8 property 58, 0x10 invalidateAll; -1 keeps them
     * all set until the constructor's invalidateAll.
     */
    public long mDirtyFlags = -1L;

    public FragmentViewPagerListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public FragmentViewPagerListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 local field, index 0, used for observing the view model.
        super(bindingComponent, root, 1
                , (com.ajguan.library.EasyRefreshLayout) bindings[4]
                , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
                , (android.widget.ProgressBar) bindings[1]
                , (androidx.recyclerview.widget.RecyclerView) bindings[5]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
                );
        this.coordinatorLayout.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[2];
        this.mboundView0.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags with 0x10 alone, which both masks in executeBindings include,
                // so both views are recomputed.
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
        // Id 72 is routed to setLayoutManager and 34 to setViewModel; other ids return false, and
        // a value of the wrong type fails on the cast.
        if (72 == variableId) {
            setLayoutManager((androidx.recyclerview.widget.RecyclerView.LayoutManager) variable);
        }
        else if (34 == variableId) {
            setViewModel((com.elririx.feed.data.viewmodel.feedviewmodel.ViewPagerFeedViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setLayoutManager(@Nullable androidx.recyclerview.widget.RecyclerView.LayoutManager LayoutManager) {
    }

    @Override
    public void setViewModel(@Nullable com.elririx.feed.data.viewmodel.feedviewmodel.ViewPagerFeedViewModel ViewModel) {
        // Swaps the object observed at local field 0, so later notifications from this view model
        // reach onChangeViewModel.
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
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.elririx.feed.data.viewmodel.feedviewmodel.ViewPagerFeedViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModel(com.elririx.feed.data.viewmodel.feedviewmodel.ViewPagerFeedViewModel ViewModel, int fieldId) {
        // Each recognised field id sets its own bit: 0 (all properties) sets 0x1, 25 sets 0x4 and
        // 58 sets 0x8. Any other id returns false and causes no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 25) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 58) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear under the lock so that bits set during this pass trigger a new one
            // instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelShowSwipeTipsViewVISIBLEViewGONE = 0;
        boolean viewModelLoading = false;
        boolean viewModelEmpty = false;
        boolean viewModelShowSwipeTips = false;
        com.elririx.feed.data.viewmodel.feedviewmodel.ViewPagerFeedViewModel viewModel = mViewModel;
        int viewModelLoadingViewModelIsEmptyViewVISIBLEViewGONE = 0;

        // 0x1d is the union of every input bit: 0x1, 0x4, 0x8 and 0x10.
        if ((dirtyFlags & 0x1dL) != 0) {


            // 0x15 (0x1, 0x4, 0x10) gates the loading read and the progress bar, and 0x19 below
            // (0x1, 0x8, 0x10) gates the swipe-tips read and mboundView0. A notification for
            // property 58 alone sets only 0x8, so the loading branch and the progress bar are
            // skipped.
            if ((dirtyFlags & 0x15L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loading
                        viewModelLoading = viewModel.isLoading();
                    }
                if((dirtyFlags & 0x15L) != 0) {
                    if(viewModelLoading) {
                            // 0x100 marks loading as true and is the only branch bit read later,
                            // to decide whether isEmpty is called; 0x20, 0x40, 0x80, 0x200 and
                            // 0x400 are only recorded.
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
            }
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showSwipeTips
                        viewModelShowSwipeTips = viewModel.getShowSwipeTips();
                    }
                if((dirtyFlags & 0x19L) != 0) {
                    if(viewModelShowSwipeTips) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                // read viewModel.showSwipeTips ? View.VISIBLE : View.GONE
                viewModelShowSwipeTipsViewVISIBLEViewGONE = ((viewModelShowSwipeTips) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }

        // isEmpty is asked only when loading is true; with loading false it is not called at all.
        if ((dirtyFlags & 0x100L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isEmpty()
                        viewModelEmpty = viewModel.isEmpty();
                    }
        }
        // Example: loading true and isEmpty true give VISIBLE; loading false forces empty to false
        // and gives GONE; a null view model leaves both false, so GONE.
        if ((dirtyFlags & 0x15L) != 0) {
            // the progress bar shows only while loading with no content yet
            if (!viewModelLoading) {
                viewModelEmpty = false;
            }
            if((dirtyFlags & 0x15L) != 0) {
                if(viewModelEmpty) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            viewModelLoadingViewModelIsEmptyViewVISIBLEViewGONE = ((viewModelEmpty) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // With a null view model showSwipeTips stays false and the view is GONE.
            this.mboundView0.setVisibility(viewModelShowSwipeTipsViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            this.progressBar.setVisibility(viewModelLoadingViewModelIsEmptyViewVISIBLEViewGONE);
        }
    }
}
