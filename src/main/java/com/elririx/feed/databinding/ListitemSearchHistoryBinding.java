/*
 * Abstract base for a search history row binding. It keeps the icon and text views plus three
 * bindable values (text, show-icon and show-divider), each with a getter, while the subclass
 * implements the setters that store a value and schedule a rebind.
 */
package com.elririx.feed.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.elririx.feed.ui.view.TextSizeTextView;

public abstract class ListitemSearchHistoryBinding extends ViewDataBinding {
  /**
   * Boxed Booleans may be null; the subclass treats null as false and hides the related view.
   */
  @Bindable
  public Boolean mShowDivider;

  @Bindable
  public String mText;

  @Bindable
  public Boolean mShowIcon;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextSizeTextView textView;

  public ListitemSearchHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, TextSizeTextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.textView = textView;
  }

  public abstract void setText(@Nullable String text);

  public abstract void setShowIcon(@Nullable Boolean showIcon);

  public abstract void setShowDivider(@Nullable Boolean showDivider);

  @Nullable
  public String getText() {
    return mText;
  }

  @Nullable
  public Boolean getShowIcon() {
    return mShowIcon;
  }

  @Nullable
  public Boolean getShowDivider() {
    return mShowDivider;
  }
}
