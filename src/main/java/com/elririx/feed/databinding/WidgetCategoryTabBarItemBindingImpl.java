/*
 * Binds a CategoryTabItemViewModel to a category tab item: the badge text and its visibility, the
 * icon, and the title. setViewModel and property callbacks only record bits in mDirtyFlags and
 * request a rebind. executeBindings then takes and clears those bits and rereads only the
 * properties whose bits are set. Bit 0x1 marks a new view model, 0x2 to 0x10 mark single
 * properties, and 0x20 marks invalidateAll, so every update mask contains 0x1 and 0x20. After
 * construction, every read and write of mDirtyFlags sits inside synchronized(this).
 */
package com.elririx.feed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.fresh.feed.R;
import com.elririx.feed.common.BindingAdapters;
import com.elririx.feed.data.viewmodel.CategoryTabItemViewModel;
import com.elririx.feed.ui.view.BottomTabBadgeTextView;
import com.elririx.feed.ui.view.BottomTabTextView;
import com.elririx.feed.ui.view.CategoryTabBarItem;

public class WidgetCategoryTabBarItemBindingImpl extends WidgetCategoryTabBarItemBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // R.id.lin_view has no bound expression; listing it here makes mapBindings put that view at
    // index 4 of the five-slot array that the constructor reads.
    sViewsWithIds.put(R.id.lin_view, 4);
  }

  @NonNull
  public final CategoryTabBarItem mboundView0;

  public long mDirtyFlags = -1;

  public WidgetCategoryTabBarItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  public WidgetCategoryTabBarItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 1
        , (BottomTabBadgeTextView) bindings[3]
        , (ImageView) bindings[1]
        , (LinearLayout) bindings[4]
        , (BottomTabTextView) bindings[2]
        );
    this.badgeTextView.setTag(null);
    this.iconView.setTag(null);
    this.mboundView0 = (CategoryTabBarItem) bindings[0];
    this.mboundView0.setTag(null);
    this.titleTextView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Nothing else sets 0x20, and it lies in every update mask, so the next executeBindings
        // rewrites all views.
        mDirtyFlags = 32;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (34 == variableId) {
      setViewModel((CategoryTabItemViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable CategoryTabItemViewModel ViewModel) {
    // Moves the observer in local field slot 0 to the new model, so the model's property callbacks
    // arrive in onFieldChange with localFieldId 0.
    updateRegistration(0, ViewModel);
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Notifies observers of the binding itself, then schedules executeBindings instead of binding
    // at once.
    notifyPropertyChanged(34);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onViewModelFieldChanged((CategoryTabItemViewModel) object, fieldId);
    }
    return false;
  }

  public final boolean onViewModelFieldChanged(CategoryTabItemViewModel object, int fieldId) {
    // Each known property id sets one dirty bit and returns true, which makes the base class
    // request a rebind. fieldId 0 sets 0x1, the same bit as a new model, so every view refreshes.
    // For example, fieldId 33 sets 0x4, which appears only in the title mask 0x25. Unknown ids
    // return false and change nothing.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == 20) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    else if (fieldId == 33) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    else if (fieldId == 64) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    else if (fieldId == 63) {
      synchronized(this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    int viewModelHasBadgeViewVISIBLEViewINVISIBLE = 0;
    Integer viewModelIconResourceId = null;
    String viewModelIconUrl = null;
    String viewModelBadgeValue = null;
    boolean viewModelHasBadge = false;
    String viewModelName = null;

    synchronized(this) {
      // The snapshot is taken and cleared under the lock, so a change reported during binding sets
      // a fresh bit for another pass instead of being wiped by this one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    CategoryTabItemViewModel viewModel = mViewModel;
    // With a null view model every read is skipped. That leaves null badge text, a null icon id
    // and url, and hasBadge false, so the badge ends up empty and invisible.
    if ((dirtyFlags & 0x3fL) != 0) {



        if ((dirtyFlags & 0x29L) != 0) {

                if (viewModel != null) {
                    // read viewModel.badgeValue
                    viewModelBadgeValue = viewModel.getBadgeValue();
                }
        }
        if ((dirtyFlags & 0x23L) != 0) {

                if (viewModel != null) {
                    // read viewModel.iconResourceId
                    viewModelIconResourceId = viewModel.getIconResourceId();
                    // read viewModel.iconUrl
                    viewModelIconUrl = viewModel.getIconUrl();
                }
        }
        // The badge uses INVISIBLE rather than GONE, so it keeps its layout space when hidden; bit
        // 0x10 from fieldId 63 reaches it through mask 0x31.
        if ((dirtyFlags & 0x31L) != 0) {

                if (viewModel != null) {
                    // read viewModel.hasBadge
                    viewModelHasBadge = viewModel.getHasBadge();
                }
            if((dirtyFlags & 0x31L) != 0) {
                if(viewModelHasBadge) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read viewModel.hasBadge ? View.VISIBLE : View.INVISIBLE
                viewModelHasBadgeViewVISIBLEViewINVISIBLE = viewModelHasBadge ? View.VISIBLE : View.INVISIBLE;
        }
        if ((dirtyFlags & 0x25L) != 0) {

                if (viewModel != null) {
                    // read viewModel.name
                    viewModelName = viewModel.getName();
                }
        }
    }
    // The writes recheck the snapshot masks, so a view is touched only when one of its inputs is
    // dirty; for example, dirty 0x8 from fieldId 64 updates only the badge text.
    if ((dirtyFlags & 0x29L) != 0) {

        TextViewBindingAdapter.setText(this.badgeTextView, viewModelBadgeValue);
    }
    if ((dirtyFlags & 0x31L) != 0) {

        this.badgeTextView.setVisibility(viewModelHasBadgeViewVISIBLEViewINVISIBLE);
    }
    if ((dirtyFlags & 0x23L) != 0) {

        BindingAdapters.bindIcon(this.iconView, viewModelIconResourceId, viewModelIconUrl);
    }
    if ((dirtyFlags & 0x25L) != 0) {

        TextViewBindingAdapter.setText(this.titleTextView, viewModelName);
    }
  }


}
