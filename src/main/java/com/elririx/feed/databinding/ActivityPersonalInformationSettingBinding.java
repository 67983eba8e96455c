/*
 * Declares the typed view references and the view-model variable of the personal information
 * setting layout. These are the switches for traceless reading and traceless search and for three
 * permissions, their row layouts, a guidelines row, a status-bar spacer, the toolbar and the
 * title. A concrete subclass fills these fields through the constructor and implements
 * setViewModel, which stores the model in mViewModel and schedules a rebind. getViewModel only
 * returns the stored model.
 */
package com.elririx.feed.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.elririx.feed.data.viewmodel.PersonalInformationSettingViewModel;

public abstract class ActivityPersonalInformationSettingBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivTracelessReading;

  @NonNull
  public final LinearLayout tracelessSearchLayout;

  @NonNull
  public final ImageView ivTracelessSearch;

  @NonNull
  public final LinearLayout accessFineLocationLayout;

  @NonNull
  public final ImageView accessFineLocationSwitch;

  @NonNull
  public final LinearLayout readPhoneStateLayout;

  @NonNull
  public final ImageView readPhoneStateSwitch;

  @NonNull
  public final LinearLayout writeExternalStorageLayout;

  @NonNull
  public final ImageView writeExternalStorageSwitch;

  @NonNull
  public final LinearLayout guidelinesLayout;

  @NonNull
  public final View fakeStatusBar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvTitle;

  /**
   * Null until setViewModel runs; the subclass reads it each time bindings execute.
   */
  @Bindable
  public PersonalInformationSettingViewModel mViewModel;

  /**
   * _localFieldCount is how many observable objects the subclass tracks; the view arguments arrive
   * in the order of the subclass's bindings array.
   */
  public ActivityPersonalInformationSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivTracelessReading, LinearLayout tracelessSearchLayout,
      ImageView ivTracelessSearch, LinearLayout accessFineLocationLayout,
      ImageView accessFineLocationSwitch, LinearLayout readPhoneStateLayout,
      ImageView readPhoneStateSwitch, LinearLayout writeExternalStorageLayout,
      ImageView writeExternalStorageSwitch, LinearLayout guidelinesLayout, View fakeStatusBar,
      Toolbar toolbar, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivTracelessReading = ivTracelessReading;
    this.tracelessSearchLayout = tracelessSearchLayout;
    this.ivTracelessSearch = ivTracelessSearch;
    this.accessFineLocationLayout = accessFineLocationLayout;
    this.accessFineLocationSwitch = accessFineLocationSwitch;
    this.readPhoneStateLayout = readPhoneStateLayout;
    this.readPhoneStateSwitch = readPhoneStateSwitch;
    this.writeExternalStorageLayout = writeExternalStorageLayout;
    this.writeExternalStorageSwitch = writeExternalStorageSwitch;
    this.guidelinesLayout = guidelinesLayout;
    this.fakeStatusBar = fakeStatusBar;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
  }

  /**
   * Implementations store the model and request a rebind; passing null makes the next bind clear
   * every value taken from it.
   */
  public abstract void setViewModel(@Nullable PersonalInformationSettingViewModel viewModel);

  @Nullable
  public PersonalInformationSettingViewModel getViewModel() {
    return mViewModel;
  }
}
