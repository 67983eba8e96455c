/*
 * Declares the view fields and the bindable SearchViewModel that the search layout's binding
 * exposes, and leaves setViewModel to the subclass that tracks changes. The constructor passes the
 * binding component, root and observed-field count to ViewDataBinding. It then keeps the views
 * supplied by the caller.
 */
package com.elririx.feed.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elririx.feed.data.viewmodel.SearchViewModel;

public abstract class ActivitySearchBinding extends ViewDataBinding {
 @Bindable
	public SearchViewModel mViewModel;
 @NonNull
  public final FrameLayout associationalLayout;
 @NonNull
  public final EditText searchEdit;
 @NonNull
  public final RecyclerView keyWordsRecycler;
 @NonNull
  public final RecyclerView historyRecycler;
 @NonNull
  public final FrameLayout rootLayout;
 @NonNull
  public final Toolbar toolbar;
 public ActivitySearchBinding(Object _bindingComponent, View _root, int _localFieldCount
 ,FrameLayout associationalLayout, EditText searchEdit, View fakeStatusBar, RecyclerView keyWordsRecycler, RecyclerView historyRecycler, FrameLayout rootLayout, Toolbar toolbar
 ) {
        super(_bindingComponent, _root,  _localFieldCount);
    this.associationalLayout = associationalLayout;
        this.searchEdit = searchEdit;
        this.keyWordsRecycler = keyWordsRecycler;
        this.historyRecycler = historyRecycler;
        this.rootLayout = rootLayout;
        this.toolbar = toolbar;
    }

 /**
  * The concrete binding decides how the view model is observed and when the views refresh.
  */
 public abstract void setViewModel(@Nullable SearchViewModel ViewModel);

  @Nullable
  public SearchViewModel getViewModel() {
    return mViewModel;
  }
}
