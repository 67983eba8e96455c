/*
 * Declares the Agreement screen binding. It holds the toolbar container and toolbar views and the
 * bound AgreementViewModel, and leaves setViewModel to a concrete binding that also refreshes the
 * views.
 */
package com.elririx.feed.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.elririx.feed.data.viewmodel.AgreementViewModel;

public abstract class ActivityAgreementBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout toolbarLayout;

  @NonNull
  public final Toolbar toolbar;

  @Bindable
  public AgreementViewModel mViewModel;

  /**
   * Called by the concrete binding with views taken from its mapped array; _localFieldCount is
   * passed on to the base class.
   */
  public ActivityAgreementBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View fakeStatusBar, LinearLayout toolbarLayout, Toolbar toolbar, RelativeLayout toolbarLayout2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbarLayout = toolbarLayout;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable AgreementViewModel viewModel);

  @Nullable
  public AgreementViewModel getViewModel() {
    return mViewModel;
  }
}
