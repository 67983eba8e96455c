/*
 * Declares the views and the bindable ShareActivity.ViewModel of a layout binding: three text
 * input fields, a cover image, three linear layouts and a cancel text view. The constructor passes
 * the binding component, root and observed-field count to ViewDataBinding, then keeps each view
 * the caller supplies. setViewModel is left abstract for a concrete binding.
 */
package com.elririx.feed.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.elririx.feed.ui.activity.ShareActivity;

public abstract class ActivityShareDialogBinding extends ViewDataBinding {
 @Bindable
	public ShareActivity.ViewModel mViewModel;
 @NonNull
  public final TextInputEditText titleEdit;
 @NonNull
  public final TextInputEditText contentEdit;
 @NonNull
  public final TextInputEditText linkEdit;
 @NonNull
  public final ImageView coverImage;
 @NonNull
  public final LinearLayout topLayout;
 @NonNull
  public final LinearLayout midLayout;
 @NonNull
  public final LinearLayout bottomLayout;
 @NonNull
  public final TextView cancelText;
 public ActivityShareDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
 ,TextInputEditText titleEdit, TextInputEditText contentEdit, TextInputEditText linkEdit, ImageView coverImage, LinearLayout topLayout, LinearLayout midLayout, LinearLayout bottomLayout, TextView cancelText
 ) {
        super(_bindingComponent, _root,  _localFieldCount);
    this.titleEdit = titleEdit;
        this.contentEdit = contentEdit;
        this.linkEdit = linkEdit;
        this.coverImage = coverImage;
        this.topLayout = topLayout;
        this.midLayout = midLayout;
        this.bottomLayout = bottomLayout;
        this.cancelText = cancelText;
    }

 /**
  * The concrete binding decides how the view model is observed and when the views refresh.
  */
 public abstract void setViewModel(@Nullable ShareActivity.ViewModel ViewModel);

  @Nullable
  public ShareActivity.ViewModel getViewModel() {
    return mViewModel;
  }
}
