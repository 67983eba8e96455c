/*
 * Abstract base for a search keyword row binding. It holds the keyword text view and the bindable
 * keyword string, and leaves setKeyword to the subclass, which stores the value and requests a
 * rebind.
 */
package com.elririx.feed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.elririx.feed.ui.view.TextSizeTextView;

public abstract class ListitemSearchKeywordBinding extends ViewDataBinding {
  @Bindable
  public String mKeyword;

  @NonNull
  public final TextSizeTextView keywordView;

  public ListitemSearchKeywordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextSizeTextView keywordView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.keywordView = keywordView;
  }

  public abstract void setKeyword(@Nullable String keyword);

  @Nullable
  public String getKeyword() {
    return mKeyword;
  }
}
