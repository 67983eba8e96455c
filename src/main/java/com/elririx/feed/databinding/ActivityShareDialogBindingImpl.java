package com.elririx.feed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.textfield.TextInputEditText;
import com.elririx.feed.common.BindingAdapters;
import com.elririx.feed.ui.activity.ShareActivity;

/**
 * Binds the share dialog layout to ShareActivity.ViewModel. Each dirty bit stands for one view
 * model property. A view is rewritten only when its own property bit is set, or the view model bit
 * 0x1, or the full-rebind bit 0x100.
 */
public class ActivityShareDialogBindingImpl extends ActivityShareDialogBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Views that have an id but no expression go into fixed slots of the bindings array. These
        // slot numbers (16 to 19) must match the casts in the constructor.
        sViewsWithIds.put(com.fresh.feed.R.id.et_name, 16);
        sViewsWithIds.put(com.fresh.feed.R.id.et_phone, 17);
        sViewsWithIds.put(com.fresh.feed.R.id.et_address, 18);
        sViewsWithIds.put(com.fresh.feed.R.id.order_status, 19);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    public final android.widget.RelativeLayout mboundView10;
    @NonNull
    public final android.widget.TextView mboundView12;
    @NonNull
    public final android.widget.RelativeLayout mboundView13;
    @NonNull
    public final android.widget.TextView mboundView14;
    @NonNull
    public final android.widget.RelativeLayout mboundView15;
    @NonNull
    public final android.widget.TextView mboundView3;
    @NonNull
    public final android.widget.RelativeLayout mboundView4;
    @NonNull
    public final android.widget.TextView mboundView5;
    @NonNull
    public final android.widget.RelativeLayout mboundView6;
    @NonNull
    public final android.widget.RelativeLayout mboundView8;
    @NonNull
    public final android.widget.TextView mboundView9;
    public OnClickListenerImpl mViewModelClickAndSaveOnlyAndroidViewViewOnClickListener;
    public OnClickListenerImpl1 mViewModelClickCancelAndroidViewViewOnClickListener;
    public OnClickListenerImpl2 mViewModelClickShareAndroidViewViewOnClickListener;
    public OnClickListenerImpl3 mViewModelOnSubmitClickAndroidViewViewOnClickListener;

    public ActivityShareDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 is the size of the bindings array, covering slots 0 to 19 used by the constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    public ActivityShareDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observed local fields. Only slot 0, the view model registered in
        // setViewModel, is used.
        super(bindingComponent, root, 1
            , (TextInputEditText) bindings[18]
            , (TextInputEditText) bindings[16]
            , (TextInputEditText) bindings[17]
            , (ImageView) bindings[2]
            , (LinearLayout) bindings[7]
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[11]
            , (TextView) bindings[19]
        );
        // mapBindings found these views by their layout tags; the tags are cleared once the views
        // are held in fields.
        this.coverImage.setTag(null);
        this.topLayout.setTag(null);
        this.midLayout.setTag(null);
        this.bottomLayout.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (RelativeLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView12 = (TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (RelativeLayout) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (RelativeLayout) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (RelativeLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (RelativeLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (RelativeLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (TextView) bindings[9];
        this.mboundView9.setTag(null);
        // Attaches this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // The field starts with every bit set. This replaces it with only the full-rebind bit
        // 0x100, which every mask in executeBindings contains, so the first pass writes every
        // view.
        invalidateAll();
    }

    @Override
    public void setViewModel(@Nullable ShareActivity.ViewModel ViewModel) {
        // Observes the new view model at local slot 0 in place of any previous one, so its
        // property changes arrive in onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is part of every mask, so a new view model rewrites all views, and clears
            // them when it is null.
            mDirtyFlags |= 0x1L;
        }
        // 34 must match the id accepted by setVariable.
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs: 0x100 alone already satisfies every mask.
            mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 34 belongs to this layout. Other ids return false so the caller knows
        // the value was not applied.
        if (34 == variableId) {
            setViewModel((ShareActivity.ViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field: the view model registered in setViewModel.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((ShareActivity.ViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps a property change to its dirty bit and returns true to request a rebind. Unknown field
     * ids return false and leave the flags unchanged.
     */
    public final boolean onChangeViewModel(ShareActivity.ViewModel ViewModel, int fieldId) {
        // Field id 0 means the whole object changed, so it sets the view model bit 0x1 that every
        // mask includes.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 69) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 79) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 18) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 1) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 39) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 32) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 24) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags under the lock. A change arriving during this pass then sets
        // fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ShareActivity.ViewModel viewModel = mViewModel;
        boolean viewModelLoading = false;
        java.lang.String viewModelButtonText = null;
        java.lang.String viewModelPromotionMessage = null;
        java.lang.String viewModelItemDesc = null;
        java.lang.String viewModelExpressInfo = null;
        java.lang.String viewModelItemImage = null;
        java.lang.String viewModelLoadingStringSubmittingStringSubmit = null;
        int viewModelUiStateShowExpressInformationViewVISIBLEViewGONE = 0;
        int viewModelUiStateRequestShareViewVISIBLEViewGONE = 0;
        int viewModelUiStateFillOrderFormViewVISIBLEViewGONE = 0;
        OnClickListenerImpl shareOnlyClickListener = null;
        OnClickListenerImpl1 cancelClickListener = null;
        OnClickListenerImpl2 shareClickListener = null;
        OnClickListenerImpl3 submitClickListener = null;

        // 0x1ff covers the eight property bits plus full rebind. When none is set, nothing is read
        // from the view model.
        if ((dirtyFlags & 0x1ffL) != 0) {
            // Each mask joins one property bit with 0x1 and 0x100, for example 0x111 = buttonText
            // 0x10 | viewModel 0x1 | full rebind 0x100.
            if ((dirtyFlags & 0x111L) != 0 && viewModel != null) {
                viewModelButtonText = viewModel.getButtonText();
            }
            // The listener objects are created once and reused; setValue points them at the
            // current view model. With a null view model the locals stay null, so the
            // setOnClickListener calls below clear the handlers.
            if ((dirtyFlags & 0x101L) != 0 && viewModel != null) {
                if (mViewModelClickAndSaveOnlyAndroidViewViewOnClickListener == null) {
                    mViewModelClickAndSaveOnlyAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }
                shareOnlyClickListener = mViewModelClickAndSaveOnlyAndroidViewViewOnClickListener.setValue(viewModel);
                if (mViewModelClickCancelAndroidViewViewOnClickListener == null) {
                    mViewModelClickCancelAndroidViewViewOnClickListener = new OnClickListenerImpl1();
                }
                cancelClickListener = mViewModelClickCancelAndroidViewViewOnClickListener.setValue(viewModel);
                if (mViewModelClickShareAndroidViewViewOnClickListener == null) {
                    mViewModelClickShareAndroidViewViewOnClickListener = new OnClickListenerImpl2();
                }
                shareClickListener = mViewModelClickShareAndroidViewViewOnClickListener.setValue(viewModel);
                if (mViewModelOnSubmitClickAndroidViewViewOnClickListener == null) {
                    mViewModelOnSubmitClickAndroidViewViewOnClickListener = new OnClickListenerImpl3();
                }
                submitClickListener = mViewModelOnSubmitClickAndroidViewViewOnClickListener.setValue(viewModel);
            }
            // A null view model gives a null uiState, so all three layouts become GONE. Each
            // comparison checks a different state, so at most one layout is VISIBLE.
            if ((dirtyFlags & 0x103L) != 0) {
                ShareActivity.ViewModel.UIState viewModelUiState = null;
                if (viewModel != null) {
                    viewModelUiState = viewModel.getUiState();
                }
                boolean isShowExpressInformation = viewModelUiState == ShareActivity.ViewModel.UIState.SHOW_EXPRESS_INFORMATION;
                boolean isRequestShare = viewModelUiState == ShareActivity.ViewModel.UIState.REQUEST_SHARE;
                boolean isFillOrderForm = viewModelUiState == ShareActivity.ViewModel.UIState.FILL_ORDER_FORM;
                if ((dirtyFlags & 0x103L) != 0) {
                    dirtyFlags |= isShowExpressInformation ? 0x1000L : 0x800L;
                }
                if ((dirtyFlags & 0x103L) != 0) {
                    dirtyFlags |= isRequestShare ? 0x400L : 0x200L;
                }
                if ((dirtyFlags & 0x103L) != 0) {
                    dirtyFlags |= isFillOrderForm ? 0x4000L : 0x2000L;
                }
                // 0 is View.VISIBLE, 8 is View.GONE
                viewModelUiStateShowExpressInformationViewVISIBLEViewGONE = isShowExpressInformation ? 0 : 8;
                viewModelUiStateRequestShareViewVISIBLEViewGONE = isRequestShare ? 0 : 8;
                viewModelUiStateFillOrderFormViewVISIBLEViewGONE = isFillOrderForm ? 0 : 8;
            }
            if ((dirtyFlags & 0x121L) != 0) {
                if (viewModel != null) {
                    viewModelLoading = viewModel.isLoading();
                }
                if ((dirtyFlags & 0x121L) != 0) {
                    dirtyFlags |= viewModelLoading ? 0x10000L : 0x8000L;
                }
                // The label uses the submitting string while loading and the submit string
                // otherwise, looked up through mboundView9's resources.
                viewModelLoadingStringSubmittingStringSubmit = mboundView9.getResources()
                        .getString(viewModelLoading ? com.fresh.feed.R.string.submitting : com.fresh.feed.R.string.submit);
            }
            if ((dirtyFlags & 0x141L) != 0 && viewModel != null) {
                viewModelPromotionMessage = viewModel.getPromotionMessage();
            }
            if ((dirtyFlags & 0x109L) != 0 && viewModel != null) {
                viewModelItemDesc = viewModel.getItemDesc();
            }
            if ((dirtyFlags & 0x181L) != 0 && viewModel != null) {
                viewModelExpressInfo = viewModel.getExpressInfo();
            }
            if ((dirtyFlags & 0x105L) != 0 && viewModel != null) {
                viewModelItemImage = viewModel.getItemImage();
            }
        }
            // Each view is written only when its own mask matches, so a change to one property
            // touches only the views bound to it.
            if ((dirtyFlags & 0x105L) != 0) {
                BindingAdapters.bindIconUrl(this.coverImage, viewModelItemImage);
            }
            if ((dirtyFlags & 0x103L) != 0) {
                this.topLayout.setVisibility(viewModelUiStateFillOrderFormViewVISIBLEViewGONE);
                this.midLayout.setVisibility(viewModelUiStateRequestShareViewVISIBLEViewGONE);
                this.bottomLayout.setVisibility(viewModelUiStateShowExpressInformationViewVISIBLEViewGONE);
            }
            // The cancel listener is shared by three views: mboundView10, mboundView15 and
            // mboundView6.
            if ((dirtyFlags & 0x101L) != 0) {
                this.mboundView10.setOnClickListener(cancelClickListener);
                this.mboundView13.setOnClickListener(shareOnlyClickListener);
                this.mboundView15.setOnClickListener(cancelClickListener);
                this.mboundView4.setOnClickListener(shareClickListener);
                this.mboundView6.setOnClickListener(cancelClickListener);
                this.mboundView8.setOnClickListener(submitClickListener);
            }
            if ((dirtyFlags & 0x141L) != 0) {
                TextViewBindingAdapter.setText(this.mboundView12, viewModelPromotionMessage);
            }
            if ((dirtyFlags & 0x181L) != 0) {
                TextViewBindingAdapter.setText(this.mboundView14, viewModelExpressInfo);
            }
            if ((dirtyFlags & 0x109L) != 0) {
                TextViewBindingAdapter.setText(this.mboundView3, viewModelItemDesc);
            }
            if ((dirtyFlags & 0x111L) != 0) {
                TextViewBindingAdapter.setText(this.mboundView5, viewModelButtonText);
            }
            if ((dirtyFlags & 0x121L) != 0) {
                TextViewBindingAdapter.setText(this.mboundView9, viewModelLoadingStringSubmittingStringSubmit);
            }
    }
    /**
     * Reusable click adapter that forwards to the view model's onShareOnlyClick.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        public ShareActivity.ViewModel value;
        public OnClickListenerImpl setValue(ShareActivity.ViewModel value) {
            this.value = value;
            // Returning null for a null view model makes the caller set a null listener. onClick
            // itself does not check value for null.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onShareOnlyClick(arg0);
        }
    }
    /**
     * Forwards clicks to onCancelClick. Like the other adapters, it returns null from setValue
     * when given null.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        public ShareActivity.ViewModel value;
        public OnClickListenerImpl1 setValue(ShareActivity.ViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onCancelClick(arg0);
        }
    }
    /**
     * Forwards clicks to onShareClick.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        public ShareActivity.ViewModel value;
        public OnClickListenerImpl2 setValue(ShareActivity.ViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onShareClick(arg0);
        }
    }
    /**
     * Forwards clicks to onSubmitClick.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        public ShareActivity.ViewModel value;
        public OnClickListenerImpl3 setValue(ShareActivity.ViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onSubmitClick(arg0);
        }
    }
    /* dirty flags
        0x1L: viewModel
        0x2L: viewModel.uiState
        0x4L: viewModel.itemImage
        0x8L: viewModel.itemDesc
        0x10L: viewModel.buttonText
        0x20L: viewModel.loading
        0x40L: viewModel.promotionMessage
        0x80L: viewModel.expressInfo
        0x100L: full rebind
    */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
