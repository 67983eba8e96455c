/*
 * Binds a CategoryViewModel to views of a layout. It shows or hides a status-bar view, a toolbar
 * container, a feedback image button, a search area and a plain View; it also sets the status
 * bar's background color and the button's icon, and sends button clicks to the view model's
 * goToSettingsActivity. setViewModel, invalidateAll and onChangeViewModel only set bits in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits and pushes
 * the view model's current values into the views. The view model is observed as local field 0, so
 * a whole-object change notification from it follows the same path.
 */
package com.elririx.feed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentSingleChannelViewBindingImpl extends FragmentSingleChannelViewBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(com.fresh.feed.R.id.toolbar, 6);
        sViewsWithIds.put(com.fresh.feed.R.id.imageView, 7);
        sViewsWithIds.put(com.fresh.feed.R.id.view_container, 8);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.view.View mboundView3;
    @NonNull
    public final android.widget.LinearLayout mboundView4;
    // listeners
    public FragmentSingleChannelViewBindingImpl.OnClickListenerImpl mViewModelGoToSettingsActivityAndroidViewViewOnClickListener;

    /**
     * Bit 0x1 means the view model reference or its whole state changed, and 0x2 means
     * invalidateAll. Starting at -1 sets every bit, so hasPendingBindings reports true until the
     * first pass.
     */
    public long mDirtyFlags = -1L;

    public FragmentSingleChannelViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for 9 slots, one for each index 0 to 8 read by the other constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    public FragmentSingleChannelViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, used for the view model at index 0 by
        // setViewModel.
        super(bindingComponent, root, 1
                , (android.view.View) bindings[1]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.ImageView) bindings[5]
                , (androidx.appcompat.widget.Toolbar) bindings[6]
                , (android.widget.RelativeLayout) bindings[2]
                , (android.widget.FrameLayout) bindings[8]
                );
        // Clears the binding tags on views that mapBindings located through them.
        this.rootView.setTag(null);
        this.imgStatusBar.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.view.View) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.toolbarContainer.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view.
        setRootTag(root);
        // Queues the first full bind; without it the views keep their layout defaults until a
        // variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs the flags, dropping the initial -1 so that only 0x2
                // marks the pending full refresh.
                mDirtyFlags = 0x2L;
        }
        // requestRebind schedules executeBindings instead of running it now, so several setters in
        // a row lead to one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock the setters use when they write the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 34 is the id under which this binding accepts the view model. Any other id returns false
        // and changes nothing, while a value of the wrong type fails on the cast.
        if (34 == variableId) {
            setViewModel((com.elririx.feed.data.viewmodel.CategoryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.elririx.feed.data.viewmodel.CategoryViewModel CategoryViewModel) {
        // Stops observing the previous view model and observes the new one as local field 0, so
        // its change notifications arrive through onFieldChange; null just stops observing.
        updateRegistration(0, CategoryViewModel);
        this.mViewModel = CategoryViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding itself that property 34 changed.
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is registered, so any other index returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.elririx.feed.data.viewmodel.CategoryViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModel(com.elririx.feed.data.viewmodel.CategoryViewModel ViewModel, int fieldId) {
        // fieldId 0 is the notification that all of the object's properties changed. A
        // notification naming a single property id returns false and sets no bit, so the views
        // refresh only on that whole-object signal, a new view model or invalidateAll.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags in one locked step; anything that marks the binding
            // dirty during this pass sets fresh bits and causes another pass rather than being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelStatusBarBgColor = 0;
        android.view.View.OnClickListener viewModelGoToSettingsActivityAndroidViewViewOnClickListener = null;
        boolean viewModelIsShowSearchBtn = false;
        int viewModelIsShowSearchBtnViewVISIBLEViewGONE = 0;
        boolean viewModelIsHideToolbar = false;
        int viewModelIsHideStatusBarViewVISIBLEViewGONE = 0;
        boolean notViewModelIsShowSearchBtn = false;
        com.elririx.feed.data.viewmodel.CategoryViewModel viewModel = mViewModel;
        int viewModelIsHideFeedBackImgBtnViewGONEViewVISIBLE = 0;
        boolean viewModelIsHideStatusBar = false;
        boolean viewModelIsHideFeedBackImgBtn = false;
        java.lang.String viewModelFeedBackIconUrl = null;
        int viewModelIsHideToolbarViewVISIBLEViewGONE = 0;

        // 0x3 covers both a view-model change and invalidateAll, so either one recomputes every
        // value below.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null view model the defaults stand: color 0, no click listener and all
                // booleans false. That leaves the status bar, toolbar and feedback button VISIBLE
                // and the search area GONE.
                if (viewModel != null) {
                    // read viewModel.statusBarBgColor
                    viewModelStatusBarBgColor = viewModel.getStatusBarBgColor();
                    // read viewModel.showSearchBtn
                    viewModelIsShowSearchBtn = viewModel.isShowSearchBtn();
                    // read viewModel.hideStatusBar
                    viewModelIsHideStatusBar = viewModel.isHideStatusBar();
                    // read viewModel.hideToolbar
                    viewModelIsHideToolbar = viewModel.isHideToolbar();
                    // read viewModel.hideFeedBackImgBtn
                    viewModelIsHideFeedBackImgBtn = viewModel.isHideFeedBackImgBtn();
                    // read viewModel.feedBackIconUrl
                    viewModelFeedBackIconUrl = viewModel.getFeedBackIconUrl();


                    // One listener object is created on first use and then reused, with its target
                    // replaced by setValue on each pass.
                    if (mViewModelGoToSettingsActivityAndroidViewViewOnClickListener == null) {
                        mViewModelGoToSettingsActivityAndroidViewViewOnClickListener = new FragmentSingleChannelViewBindingImpl.OnClickListenerImpl();
                    }
                    viewModelGoToSettingsActivityAndroidViewViewOnClickListener = mViewModelGoToSettingsActivityAndroidViewViewOnClickListener.setValue(viewModel);
                }
            // Bits 0x4 through 0x1000 only record which branch each boolean took and nothing later
            // reads them, whereas 0x2000 gates the feedback-button read below.
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelIsShowSearchBtn) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelIsHideStatusBar) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelIsHideToolbar) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelIsHideFeedBackImgBtn) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
                viewModelIsShowSearchBtnViewVISIBLEViewGONE = ((viewModelIsShowSearchBtn) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                notViewModelIsShowSearchBtn = !viewModelIsShowSearchBtn;
                // The hide flags map true to GONE and false to VISIBLE, the reverse of the
                // show-search mapping above.
                viewModelIsHideStatusBarViewVISIBLEViewGONE = ((viewModelIsHideStatusBar) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                viewModelIsHideToolbarViewVISIBLEViewGONE = ((viewModelIsHideToolbar) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                viewModelIsHideFeedBackImgBtnViewGONEViewVISIBLE = ((viewModelIsHideFeedBackImgBtn) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            if((dirtyFlags & 0x3L) != 0) {
                if(notViewModelIsShowSearchBtn) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
        }

        boolean mboundView3Visible = false;
        // mboundView3 ends up VISIBLE only when the search button is not shown and the feedback
        // button is not hidden. For example, showSearchBtn false and hideFeedBackImgBtn false set
        // 0x2000 and give true, while showSearchBtn true forces false at the check below whatever
        // the feedback flag says.
        if ((dirtyFlags & 0x2000L) != 0) {
                // read !viewModel.isHideFeedBackImgBtn()
                mboundView3Visible = !viewModelIsHideFeedBackImgBtn;
        }
        int mboundView3ViewVISIBLEViewGONE = 0;
        if ((dirtyFlags & 0x3L) != 0) {
            // mboundView3 is shown only while both the search button and the feedback button are hidden
            if (!notViewModelIsShowSearchBtn) {
                mboundView3Visible = false;
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(mboundView3Visible) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            mboundView3ViewVISIBLEViewGONE = ((mboundView3Visible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // All views are written together whenever 0x3 is set, even if only one property changed.
        if ((dirtyFlags & 0x3L) != 0) {
            this.rootView.setVisibility(viewModelIsHideStatusBarViewVISIBLEViewGONE);
            // The color is boxed and handed to BindingAdapters.bindBackgroundColor rather than set
            // on the view directly.
            com.elririx.feed.common.BindingAdapters.bindBackgroundColor(this.rootView, java.lang.Integer.valueOf(viewModelStatusBarBgColor));
            this.imgStatusBar.setOnClickListener(viewModelGoToSettingsActivityAndroidViewViewOnClickListener);
            this.imgStatusBar.setVisibility(viewModelIsHideFeedBackImgBtnViewGONEViewVISIBLE);
            com.elririx.feed.common.BindingAdapters.bindIconUrl(this.imgStatusBar, viewModelFeedBackIconUrl);
            this.mboundView3.setVisibility(mboundView3ViewVISIBLEViewGONE);
            this.mboundView4.setVisibility(viewModelIsShowSearchBtnViewVISIBLEViewGONE);
            this.toolbarContainer.setVisibility(viewModelIsHideToolbarViewVISIBLEViewGONE);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The view model that clicks are forwarded to; it is replaced on every bind pass that has
         * a non-null view model.
         */
        public com.elririx.feed.data.viewmodel.CategoryViewModel value;
        /**
         * Returns null for a null view model, so the button then gets no listener; otherwise it
         * returns this same object.
         */
        public OnClickListenerImpl setValue(com.elririx.feed.data.viewmodel.CategoryViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Passes the clicked view on to the view model's goToSettingsActivity.
            this.value.goToSettingsActivity(view);
        }
    }
}
