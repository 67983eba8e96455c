/*
 * Declares the debugging screen binding. It holds one check box, three text fields and the bound
 * DebuggingViewModel, and leaves setViewModel to a concrete binding.
 */
package com.elririx.feed.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.elririx.feed.data.viewmodel.DebuggingViewModel;

public abstract class ActivityDebuggingBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final EditText editText;

  @NonNull
  public final EditText editText2;

  @NonNull
  public final EditText editText3;

  @Bindable
  public DebuggingViewModel mViewModel;

  /**
   * Each view argument is stored unchanged in the field of the same name, and _localFieldCount
   * goes to the base class.
   */
  public ActivityDebuggingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkBox, EditText editText, EditText editText2, EditText editText3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
    this.editText = editText;
    this.editText2 = editText2;
    this.editText3 = editText3;
  }

  public abstract void setViewModel(@Nullable DebuggingViewModel viewModel);

  @Nullable
  public DebuggingViewModel getViewModel() {
    return mViewModel;
  }
}
