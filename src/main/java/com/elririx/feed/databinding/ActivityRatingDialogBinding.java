/*
 * Declares the binding for the rating dialog: it keeps the name, phone and address inputs, the
 * header image, the complete, order-form and request-rate sections, and the submit button with its
 * label. It also holds the view model that implementations store in setViewModel; getViewModel
 * returns it, and it is null until set.
 */
package com.elririx.feed.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.elririx.feed.ui.activity.RatingActivity;

public abstract class ActivityRatingDialogBinding extends ViewDataBinding {

    /**
     * Read by the implementation's executeBindings to fill every bound view; a null model leaves
     * texts null and click listeners cleared.
     */
    @Bindable
    public RatingActivity.ViewModel mViewModel;
    @NonNull
    public final TextInputEditText nameInput;
    @NonNull
    public final TextInputEditText phoneInput;
    @NonNull
    public final TextInputEditText addressInput;
    @NonNull
    public final ImageView headerImage;
    @NonNull
    public final LinearLayout completeLayout;
    @NonNull
    public final LinearLayout orderFormLayout;
    @NonNull
    public final LinearLayout requestRateLayout;
    @NonNull
    public final RelativeLayout submitButton;
    @NonNull
    public final TextView submitText;

    /**
     * Views arrive already resolved from the implementation's slot array; this constructor only
     * stores them.
     */
    public ActivityRatingDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextInputEditText nameInput, TextInputEditText phoneInput, TextInputEditText addressInput
            , ImageView headerImage, LinearLayout completeLayout, LinearLayout orderFormLayout, LinearLayout requestRateLayout
            , RelativeLayout submitButton, TextView submitText) {
        super(_bindingComponent, _root, _localFieldCount);

        this.nameInput = nameInput;
        this.phoneInput = phoneInput;
        this.addressInput = addressInput;
        this.headerImage = headerImage;
        this.completeLayout = completeLayout;
        this.orderFormLayout = orderFormLayout;
        this.requestRateLayout = requestRateLayout;
        this.submitButton = submitButton;
        this.submitText = submitText;
    }

    /**
     * The implementation shown also registers the model for property-change callbacks, marks every
     * view group dirty and requests a rebind.
     */
    public abstract void setViewModel(@Nullable RatingActivity.ViewModel viewModel);

  @Nullable
  public RatingActivity.ViewModel getViewModel() {
    return mViewModel;
  }
}
