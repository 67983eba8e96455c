/*
 * Keeps the rating dialog's views in step with a RatingActivity.ViewModel. setViewModel registers
 * the model as observed local field 0, stores it, marks bit 0x1 and requests a rebind;
 * property-change callbacks arrive through onFieldChange and onChangeViewModel, which turn each
 * property id into its own dirty bit. executeBindings then snapshots and clears the mask under the
 * lock. It derives texts, colours, a background, visibilities and click listeners only for groups
 * whose bits are set, and writes each group to its views. Six listener holder classes forward
 * clicks to the model and are re-pointed at the current model on each bind.
 */
package com.elririx.feed.databinding;

import android.graphics.drawable.Drawable;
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
import androidx.databinding.adapters.ViewBindingAdapter;

import com.fresh.feed.R;
import com.google.android.material.textfield.TextInputEditText;
import com.elririx.feed.ui.activity.RatingActivity;

public class ActivityRatingDialogBindingImpl extends ActivityRatingDialogBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // This layout includes no other layouts, so there are no child bindings to invalidate or
        // execute.
        sIncludes = null;
        // The four views found only by id take slots 19 to 22, which the second constructor passes
        // up as the name, phone and address inputs and the header image.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.et_name, 19);
        sViewsWithIds.put(R.id.et_phone, 20);
        sViewsWithIds.put(R.id.et_address, 21);
        sViewsWithIds.put(R.id.header_image, 22);
    }

    /**
     * Click holders start null, are created on the first bind that has a model, and are then
     * reused; later binds only change the model they point to.
     */
    public OnClickListenerImpl mOnSubmitRowClickListener;
    public OnClickListenerImpl1 mOnCloseClickListener;
    public OnClickListenerImpl2 mOnSubmitClickListener;
    public OnClickListenerImpl3 mOnConfirmClickListener;
    public OnClickListenerImpl4 mOnBackClickListener;
    public OnClickListenerImpl5 mOnActionClickListener;
    /**
     * Dirty bit mask: 0x1 means the model was replaced or changed as a whole, 0x2 to 0x200 each
     * mean one model property changed, and 0x400 means full invalidation. Starting at -1 leaves
     * every bit set until the first bind.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final RelativeLayout backButton;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final LinearLayout formLayout;
    @NonNull
    public final RelativeLayout closeButton;
    @NonNull
    public final RelativeLayout confirmButton;
    @NonNull
    public final TextView confirmText;
    @NonNull
    public final RelativeLayout retryButton;
    @NonNull
    public final TextView retryText;
    @NonNull
    public final RelativeLayout submitRow;
    @NonNull
    public final TextView hintText;
    /**
     * Visible only while the model's serviceWechatText is non-null.
     */
    @NonNull
    public final ConstraintLayout serviceWechatRow;
    @NonNull
    public final RelativeLayout actionButton;
    @NonNull
    public final TextView actionText;

    public ActivityRatingDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 slots: slot 0 is the root, 1 to 18 are the views this binding writes to, and 19 to 22
        // are the views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }

    public ActivityRatingDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; only the view model, at index 0, is ever
        // registered.
        super(bindingComponent, root, 1
                , (TextInputEditText) bindings[19]
                , (TextInputEditText) bindings[20]
                , (TextInputEditText) bindings[21]
                , (ImageView) bindings[22]
                , (LinearLayout) bindings[1]
                , (LinearLayout) bindings[3]
                , (LinearLayout) bindings[11]
                , (RelativeLayout) bindings[7]
                , (TextView) bindings[6]
        );
        // Clears the tag of each view mapped from the layout now that it sits in its slot.
        this.completeLayout.setTag(null);
        this.orderFormLayout.setTag(null);
        this.requestRateLayout.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.backButton = (RelativeLayout) bindings[10];
        this.backButton.setTag(null);
        this.titleText = (TextView) bindings[12];
        this.titleText.setTag(null);
        this.formLayout = (LinearLayout) bindings[13];
        this.formLayout.setTag(null);
        this.closeButton = (RelativeLayout) bindings[14];
        this.closeButton.setTag(null);
        this.confirmButton = (RelativeLayout) bindings[15];
        this.confirmButton.setTag(null);
        this.confirmText = (TextView) bindings[16];
        this.confirmText.setTag(null);
        this.retryButton = (RelativeLayout) bindings[17];
        this.retryButton.setTag(null);
        this.retryText = (TextView) bindings[18];
        this.retryText.setTag(null);
        this.submitRow = (RelativeLayout) bindings[2];
        this.submitRow.setTag(null);
        this.hintText = (TextView) bindings[4];
        this.hintText.setTag(null);
        this.serviceWechatRow = (ConstraintLayout) bindings[5];
        this.serviceWechatRow.setTag(null);
        this.actionButton = (RelativeLayout) bindings[8];
        this.actionButton.setTag(null);
        this.actionText = (TextView) bindings[9];
        this.actionText.setTag(null);
        this.submitButton.setTag(null);
        this.submitText.setTag(null);
        setRootTag(root);
        // Schedules the first bind, so every view shows the model's values, or the null defaults,
        // even before setViewModel is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 1024 is 0x400; since every group mask tested in executeBindings contains 0x400, the
            // next bind refreshes all groups. Assigning rather than or-ing drops any bits already
            // set, which 0x400 covers anyway.
            mDirtyFlags = 1024L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any id other than 34 returns false, telling the caller this layout has no such variable.
        if (34 == variableId) {
            setViewModel((RatingActivity.ViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable RatingActivity.ViewModel ViewModel) {
        // Moves change-callback registration for local field 0 from the previous model to this
        // one, so only the current model's property changes reach onChangeViewModel.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x1 is in every group mask, so replacing the model refreshes every view,
            // listeners included.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists; anything else is reported as unhandled.
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((RatingActivity.ViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps a property id to one dirty bit, and each bit selects one group in executeBindings: 69
     * sets 0x2 (three section visibilities), 28 sets 0x4 (hint text), 62 sets 0x8
     * (serviceWechatRow and submitText), 39 sets 0x10 (action label), 65 sets 0x20 (title), 3 sets
     * 0x40 (form visibility), 74 sets 0x80 (close button and confirm styling), 49 sets 0x100
     * (confirm text) and 6 sets 0x200 (retry text). Id 0 sets 0x1 and refreshes everything; other
     * ids return false without touching the mask.
     */
    public final boolean onChangeViewModel(RatingActivity.ViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 69) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 28) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 62) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 39) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 65) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 3) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 74) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 49) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 6) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The mask is read and zeroed under the lock, so a property change arriving mid-pass sets
        // a fresh bit that is kept for the next bind rather than being wiped.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RatingActivity.ViewModel viewModel = mViewModel;
        int formLayoutVisibility = 0;
        OnClickListenerImpl viewModelOnSubmitRowClick;
        OnClickListenerImpl1 viewModelOnCloseClick;
        OnClickListenerImpl2 viewModelOnSubmitClick;
        OnClickListenerImpl3 viewModelOnConfirmClick;
        OnClickListenerImpl4 viewModelOnBackClick;
        OnClickListenerImpl5 viewModelOnActionClick;
        int closeButtonVisibility;
        int completeLayoutVisibility;
        int orderFormLayoutVisibility;
        int requestRateLayoutVisibility;
        int confirmTextColor;
        String viewModelRetryText;
        String viewModelHintText;
        String viewModelTitleText;
        int serviceWechatRowVisibility;
        String viewModelConfirmText;
        String actionTextString;
        String viewModelServiceWechatText;
        Drawable confirmButtonBackground;

        // 0x7ff covers bits 0x1 through 0x400. When none is set the else branch fills
        // placeholders, and since every write below tests a subset of these bits, none of them is
        // applied.
        if ((dirtyFlags & 0x7ffL) != 0) {
            // Listeners are rebuilt only when the whole model changed (0x1) or on full
            // invalidation (0x400), never for a single property. A null model leaves all six null,
            // so the writes below clear every click handler.
            if ((dirtyFlags & 0x401L) != 0 && viewModel != null) {
                // Each holder is created on first use, then re-pointed at the current model;
                // setValue returns the holder itself because the model is non-null here.
                viewModelOnSubmitRowClick = (((mOnSubmitRowClickListener == null) ? (mOnSubmitRowClickListener = new OnClickListenerImpl()) : mOnSubmitRowClickListener).setValue(viewModel));
                viewModelOnCloseClick = (((mOnCloseClickListener == null) ? (mOnCloseClickListener = new OnClickListenerImpl1()) : mOnCloseClickListener).setValue(viewModel));
                viewModelOnSubmitClick = (((mOnSubmitClickListener == null) ? (mOnSubmitClickListener = new OnClickListenerImpl2()) : mOnSubmitClickListener).setValue(viewModel));
                viewModelOnConfirmClick = (((mOnConfirmClickListener == null) ? (mOnConfirmClickListener = new OnClickListenerImpl3()) : mOnConfirmClickListener).setValue(viewModel));
                viewModelOnBackClick = (((mOnBackClickListener == null) ? (mOnBackClickListener = new OnClickListenerImpl4()) : mOnBackClickListener).setValue(viewModel));
                viewModelOnActionClick = (((mOnActionClickListener == null) ? (mOnActionClickListener = new OnClickListenerImpl5()) : mOnActionClickListener).setValue(viewModel));
            }
            else {
                viewModelOnSubmitRowClick = null;
                viewModelOnCloseClick = null;
                viewModelOnSubmitClick = null;
                viewModelOnConfirmClick = null;
                viewModelOnBackClick = null;
                viewModelOnActionClick = null;
            }

            // Title text is getDescription; it stays null when the model is null or none of 0x20,
            // 0x1 and 0x400 is set.
            viewModelTitleText = ((dirtyFlags & 0x421L) != 0 && viewModel != null) ? viewModel.getDescription() : null;

            if ((dirtyFlags & 0x481L) != 0) {
                // A null model gives a null state, which is never RATE_SUCCESS, so the non-success
                // styling applies.
                boolean viewModelRateSuccess = (viewModel != null ? viewModel.getState() : null) == RatingActivity.ViewModel.RatingState.RATE_SUCCESS;
                if ((dirtyFlags & 0x481L) != 0) {
                    if (viewModelRateSuccess) {
                        dirtyFlags |= 0x400000L;
                        dirtyFlags |= 0x4000000L;
                        dirtyFlags |= 0x10000000L;
                    }
                    else {
                        dirtyFlags |= 0x200000L;
                        dirtyFlags |= 0x2000000L;
                        dirtyFlags |= 0x8000000L;
                    }
                }
                // Example: in RATE_SUCCESS the confirm button takes the cancel background and
                // ratingNegativeButtonTextColor text and the close button is VISIBLE; in any other
                // state it takes the confirm background and white text and the close button is
                // GONE.
                confirmButtonBackground = ViewDataBinding.getDrawableFromResource(confirmButton,
                        viewModelRateSuccess ? R.drawable.dlg_cancel_button_background : R.drawable.dlg_confirm_button_background);
                closeButtonVisibility = viewModelRateSuccess ? View.VISIBLE : View.GONE;
                confirmTextColor = ViewDataBinding.getColorFromResource(confirmText,
                        viewModelRateSuccess ? R.color.ratingNegativeButtonTextColor : android.R.color.white);
            }
            else {
                // Placeholders only; the styling writes below use the same 0x481 test and so skip
                // them.
                confirmButtonBackground = null;
                confirmTextColor = 0;
                closeButtonVisibility = 0;
            }

            // Retry label is getNegativeButtonText, refreshed on bit 0x200.
            viewModelRetryText = ((dirtyFlags & 0x601L) != 0 && viewModel != null) ? viewModel.getNegativeButtonText() : null;

            if ((dirtyFlags & 0x411L) != 0) {
                // getLoading picks the label: true gives the submitting string, while false or a
                // null model gives the submit string. Example: a change of property 39 sets 0x10,
                // mask 0x411 matches, and only actionText is rewritten.
                boolean viewModelSubmitting = viewModel != null ? viewModel.getLoading() : false;
                if ((dirtyFlags & 0x411L) != 0) {
                    dirtyFlags |= viewModelSubmitting ? 0x10000L : 0x8000L;
                }
                actionTextString = actionText.getResources()
                        .getString(viewModelSubmitting ? R.string.submitting : R.string.submit);
            }
            else {
                actionTextString = null;
            }

            if ((dirtyFlags & 0x409L) != 0) {
                // A non-null serviceWechatText both shows serviceWechatRow and becomes the
                // submitText label; null hides the row and clears the label.
                viewModelServiceWechatText = viewModel != null ? viewModel.getServiceWechatText() : null;
                boolean viewModelServiceWechatTextNonNull = viewModelServiceWechatText != null;
                if ((dirtyFlags & 0x409L) != 0) {
                    dirtyFlags |= viewModelServiceWechatTextNonNull ? 0x100000L : 0x80000L;
                }
                serviceWechatRowVisibility = viewModelServiceWechatTextNonNull ? View.VISIBLE : View.GONE;
            }
            else {
                viewModelServiceWechatText = null;
                serviceWechatRowVisibility = 0;
            }

            // Confirm label is getPositiveButtonText, refreshed on bit 0x100.
            viewModelConfirmText = ((dirtyFlags & 0x501L) != 0 && viewModel != null) ? viewModel.getPositiveButtonText() : null;

            if ((dirtyFlags & 0x403L) != 0) {
                // A null model gives a null state that equals none of the three values, so all
                // three sections end up GONE.
                RatingActivity.ViewModel.UIState viewModelUiState = viewModel != null ? viewModel.getUiState() : null;
                boolean uiStateComplete = viewModelUiState == RatingActivity.ViewModel.UIState.COMPLETE;
                boolean uiStateFillOrderForm = viewModelUiState == RatingActivity.ViewModel.UIState.FILL_ORDER_FORM;
                boolean uiStateRequestRate = viewModelUiState == RatingActivity.ViewModel.UIState.REQUEST_RATE;
                if ((dirtyFlags & 0x403L) != 0) {
                    dirtyFlags |= uiStateComplete ? 0x1000L : 0x800L;
                }
                if ((dirtyFlags & 0x403L) != 0) {
                    dirtyFlags |= uiStateFillOrderForm ? 0x4000L : 0x2000L;
                }
                if ((dirtyFlags & 0x403L) != 0) {
                    dirtyFlags |= uiStateRequestRate ? 0x40000L : 0x20000L;
                }
                // Each part follows exactly one state: completeLayout COMPLETE, orderFormLayout
                // FILL_ORDER_FORM, requestRateLayout REQUEST_RATE. So at most one part is visible.
                completeLayoutVisibility = uiStateComplete ? View.VISIBLE : View.GONE;
                orderFormLayoutVisibility = uiStateFillOrderForm ? View.VISIBLE : View.GONE;
                requestRateLayoutVisibility = uiStateRequestRate ? View.VISIBLE : View.GONE;
            }
            else {
                completeLayoutVisibility = 0;
                orderFormLayoutVisibility = 0;
                requestRateLayoutVisibility = 0;
            }

            if ((dirtyFlags & 0x441L) != 0) {
                // isImploreDone controls formLayout; a null model counts as false and hides it.
                // formLayoutVisibility keeps its initial 0 when this group is not dirty, but is
                // then not written.
                boolean viewModelFormVisible = viewModel != null ? viewModel.isImploreDone() : false;
                if ((dirtyFlags & 0x441L) != 0) {
                    dirtyFlags |= viewModelFormVisible ? 0x1000000L : 0x800000L;
                }
                formLayoutVisibility = viewModelFormVisible ? View.VISIBLE : View.GONE;
            }

            // Hint text is getAddressDesc, refreshed on bit 0x4.
            viewModelHintText = ((dirtyFlags & 0x405L) != 0 && viewModel != null) ? viewModel.getAddressDesc() : null;
        }
        else {
            viewModelOnCloseClick = null;
            viewModelOnSubmitRowClick = null;
            viewModelOnSubmitClick = null;
            viewModelOnConfirmClick = null;
            viewModelTitleText = null;
            viewModelOnBackClick = null;
            viewModelOnActionClick = null;
            confirmButtonBackground = null;
            viewModelConfirmText = null;
            viewModelRetryText = null;
            viewModelHintText = null;
            viewModelServiceWechatText = null;
            actionTextString = null;
            completeLayoutVisibility = 0;
            orderFormLayoutVisibility = 0;
            requestRateLayoutVisibility = 0;
            formLayoutVisibility = 0;
            closeButtonVisibility = 0;
            confirmTextColor = 0;
            serviceWechatRowVisibility = 0;
        }

        // Each write tests the same mask used to compute its value, so views outside the changed
        // groups are left untouched.
        if ((dirtyFlags & 0x403L) != 0) {
            this.completeLayout.setVisibility(completeLayoutVisibility);
            this.orderFormLayout.setVisibility(orderFormLayoutVisibility);
            this.requestRateLayout.setVisibility(requestRateLayoutVisibility);
        }
        // Seven views get listeners from six holders.
        if ((dirtyFlags & 0x401L) != 0) {
            this.backButton.setOnClickListener(viewModelOnBackClick);
            this.closeButton.setOnClickListener(viewModelOnCloseClick);
            this.confirmButton.setOnClickListener(viewModelOnConfirmClick);
            // retryButton reuses the back listener, so both buttons call onCancelClicked.
            this.retryButton.setOnClickListener(viewModelOnBackClick);
            // submitRow calls onCopyWechatClicked, while submitButton below calls onSubmitClicked.
            this.submitRow.setOnClickListener(viewModelOnSubmitRowClick);
            this.actionButton.setOnClickListener(viewModelOnActionClick);
            this.submitButton.setOnClickListener(viewModelOnSubmitClick);
        }
        if ((dirtyFlags & 0x421L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, viewModelTitleText);
        }
        if ((dirtyFlags & 0x441L) != 0) {
            this.formLayout.setVisibility(formLayoutVisibility);
        }
        if ((dirtyFlags & 0x481L) != 0) {
            this.closeButton.setVisibility(closeButtonVisibility);
            ViewBindingAdapter.setBackground(this.confirmButton, confirmButtonBackground);
            this.confirmText.setTextColor(confirmTextColor);
        }
        if ((dirtyFlags & 0x501L) != 0) {
            TextViewBindingAdapter.setText(this.confirmText, viewModelConfirmText);
        }
        if ((dirtyFlags & 0x601L) != 0) {
            TextViewBindingAdapter.setText(this.retryText, viewModelRetryText);
        }
        if ((dirtyFlags & 0x405L) != 0) {
            TextViewBindingAdapter.setText(this.hintText, viewModelHintText);
        }
        if ((dirtyFlags & 0x409L) != 0) {
            this.serviceWechatRow.setVisibility(serviceWechatRowVisibility);
            // submitText shows the serviceWechatText, not a submit label; it shares the 0x409
            // group with the row's visibility.
            TextViewBindingAdapter.setText(this.submitText, viewModelServiceWechatText);
        }
        if ((dirtyFlags & 0x411L) != 0) {
            TextViewBindingAdapter.setText(this.actionText, actionTextString);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        public RatingActivity.ViewModel value;
        /**
         * Returns null when given a null model, so a view never receives a holder without a model;
         * otherwise it returns this holder for passing straight to setOnClickListener.
         */
        public OnClickListenerImpl setValue(RatingActivity.ViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Sends the click to the model's onCopyWechatClicked; this holder is attached to
            // submitRow.
            this.value.onCopyWechatClicked(view);
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        public RatingActivity.ViewModel value;
        /**
         * Same null rule as the other holders; this one is attached to closeButton and forwards to
         * onDismissClicked.
         */
        public OnClickListenerImpl1 setValue(RatingActivity.ViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onDismissClicked(view);
        }
    }
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        public RatingActivity.ViewModel value;
        /**
         * Attached to submitButton; forwards to onSubmitClicked.
         */
        public OnClickListenerImpl2 setValue(RatingActivity.ViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onSubmitClicked(view);
        }
    }
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        public RatingActivity.ViewModel value;
        /**
         * Attached to confirmButton; forwards to onConfirmClicked.
         */
        public OnClickListenerImpl3 setValue(RatingActivity.ViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onConfirmClicked(view);
        }
    }
    public static class OnClickListenerImpl4 implements android.view.View.OnClickListener{
        public RatingActivity.ViewModel value;
        /**
         * Attached to both backButton and retryButton; forwards to onCancelClicked.
         */
        public OnClickListenerImpl4 setValue(RatingActivity.ViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onCancelClicked(view);
        }
    }
    public static class OnClickListenerImpl5 implements android.view.View.OnClickListener{
        public RatingActivity.ViewModel value;
        /**
         * Attached to actionButton; forwards to onActionClicked.
         */
        public OnClickListenerImpl5 setValue(RatingActivity.ViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onActionClicked(view);
        }
    }
}
