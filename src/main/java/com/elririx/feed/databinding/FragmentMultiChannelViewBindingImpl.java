/*
 * Binds a CategoryViewModel to the multi-channel layout. It drives the status bar's visibility and
 * background colour, the feedback icon's image, visibility and click handler, two search-related
 * containers, and the toolbar's visibility. Views that carry expressions fill slots 0 to 5, and
 * the plain toolbar, image, tab strip and pager are found by id into slots 6 to 9. A model change
 * sets bit 0x1 and invalidateAll sets 0x2. executeBindings clears both bits, reads every model
 * value in one pass and applies them together, while feedback icon clicks reach
 * goToSettingsActivity through a reused listener.
 */
package com.elririx.feed.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fresh.feed.R;
import com.elririx.feed.data.viewmodel.CategoryViewModel;

public class FragmentMultiChannelViewBindingImpl extends FragmentMultiChannelViewBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views without binding expressions get the fixed slots 6 to 9 of the ten-slot array.
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.imageView, 7);
        sViewsWithIds.put(R.id.tab_layout, 8);
        sViewsWithIds.put(R.id.channel_view_pager, 9);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.view.View mboundView3;
    @NonNull
    public final android.widget.LinearLayout mboundView4;
    // listeners
    public OnClickListenerImpl mViewModelGoToSettingsActivityAndroidViewViewOnClickListener;

    public FragmentMultiChannelViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    /**
     * The superclass gets slot 1 as the status bar view, slot 5 as the feedback image and slot 2
     * as the toolbar layout, with slots 9, 8, 6 and 7 for the pager, tabs, toolbar and plain
     * image. Slots 0, 3 and 4 are kept here as extra bound containers. A local field count of 1
     * means only the view model is observed.
     */
    public FragmentMultiChannelViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.elririx.feed.ui.view.ViewPagerRepairSysTemBug) bindings[9]
            , (android.view.View) bindings[1]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[5]
            , (com.ogaclejapan.smarttablayout.SmartTabLayout) bindings[8]
            , (androidx.appcompat.widget.Toolbar) bindings[6]
            , (android.widget.RelativeLayout) bindings[2]
            );
        this.statusBarView.setTag(null);
        this.feedBackImageView.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.view.View) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.toolbarLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This overwrites all bits with the full-rebind bit instead of adding it.
                mDirtyFlags = 0x2L;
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
        // Variable id 34 is the only one handled, and it is the same id passed to
        // notifyPropertyChanged in setViewModel. Any other id returns false.
        if (34 == variableId) {
            setViewModel((com.elririx.feed.data.viewmodel.CategoryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CategoryViewModel ViewModel) {
        // Re-registers observation on local field 0, which moves change callbacks to the new
        // model.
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
            return onChangeViewModel((com.elririx.feed.data.viewmodel.CategoryViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModel(CategoryViewModel ViewModel, int fieldId) {
        // A change with fieldId 0 dirties the whole model; other ids are ignored.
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
            // The bits are copied and cleared together under the lock, so a change made during
            // this pass leaves bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.elririx.feed.data.viewmodel.CategoryViewModel viewModel = mViewModel;
        // These defaults apply when the model is null: status bar and feedback icon visible,
        // colour 0, no icon URL, mboundView3 visible, mboundView4 gone and toolbar visible.
        int viewModelImgStatusBarColor = 0;
        boolean viewModelIsShowSearchSearch = false;
        boolean viewModelIsHideStatusBar = false;
        boolean viewModelIsHideToolbar = false;
        boolean viewModelIsHideFeedBackImgBtn = false;
        OnClickListenerImpl viewModelGoToSettingsActivityAndroidViewViewOnClickListener = null;
        java.lang.String viewModelFeedBackIconUrl = null;

        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.statusBarBgColor
                    viewModelImgStatusBarColor = viewModel.getStatusBarBgColor();
                    // read viewModel.isShowSearchBtn
                    viewModelIsShowSearchSearch = viewModel.isShowSearchBtn();
                    // read viewModel.isHideStatusBar
                    viewModelIsHideStatusBar = viewModel.isHideStatusBar();
                    // read viewModel.isHideToolbar
                    viewModelIsHideToolbar = viewModel.isHideToolbar();
                    // read viewModel.isHideFeedBackImgBtn
                    viewModelIsHideFeedBackImgBtn = viewModel.isHideFeedBackImgBtn();
                    // read viewModel.feedBackIconUrl
                    viewModelFeedBackIconUrl = viewModel.getFeedBackIconUrl();


                    // read viewModel::goToSettingsActivity
                    if (mViewModelGoToSettingsActivityAndroidViewViewOnClickListener == null) {
                        mViewModelGoToSettingsActivityAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    // The cached listener is repointed at the current model instead of being
                    // created again on each pass.
                    viewModelGoToSettingsActivityAndroidViewViewOnClickListener = mViewModelGoToSettingsActivityAndroidViewViewOnClickListener.withViewModel(viewModel);// viewModel::goToSettingsActivity
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Each hide flag maps true to GONE and false to VISIBLE, so a hidden view takes no
            // layout space.
            this.statusBarView.setVisibility((viewModelIsHideStatusBar) ? android.view.View.GONE : android.view.View.VISIBLE);
            com.elririx.feed.common.BindingAdapters.bindBackgroundColor(this.statusBarView, Integer.valueOf(viewModelImgStatusBarColor));
            // With a null model the listener local is still null, so this call removes any earlier
            // click handler.
            this.feedBackImageView.setOnClickListener(viewModelGoToSettingsActivityAndroidViewViewOnClickListener);
            this.feedBackImageView.setVisibility((viewModelIsHideFeedBackImgBtn) ? android.view.View.GONE : android.view.View.VISIBLE);
            com.elririx.feed.common.BindingAdapters.bindIconUrl(this.feedBackImageView, viewModelFeedBackIconUrl);
            // shown only while the search button is hidden and the feedback button is shown
            this.mboundView3.setVisibility((!viewModelIsShowSearchSearch && !viewModelIsHideFeedBackImgBtn) ? android.view.View.VISIBLE : android.view.View.GONE);
            // While the feedback icon is visible, the two containers exclude each other. If
            // isShowSearchBtn is true, mboundView4 is VISIBLE and mboundView3 is GONE; if it is
            // false, the reverse holds. When the feedback icon is hidden, mboundView3 is GONE
            // whatever the search flag says.
            this.mboundView4.setVisibility((viewModelIsShowSearchSearch) ? android.view.View.VISIBLE : android.view.View.GONE);
            this.toolbarLayout.setVisibility((viewModelIsHideToolbar) ? android.view.View.GONE : android.view.View.VISIBLE);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        public CategoryViewModel value;
        public OnClickListenerImpl withViewModel(CategoryViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.goToSettingsActivity(arg0);
        }
    }
    // dirty flag: 0x1L view model changed, 0x2L rebind everything
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
