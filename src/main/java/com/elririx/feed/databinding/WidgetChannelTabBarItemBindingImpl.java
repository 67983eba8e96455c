/*
 * Binds a ChannelTabItemViewModel to a channel tab item: the title text, the title's color and
 * typeface from the selected state, and the icon's visibility from hasBadge. It uses the same
 * deferred scheme as the category tab binding: setters and callbacks set bits in mDirtyFlags and
 * request a rebind, and executeBindings consumes those bits. Here 0x1 is a new view model; 0x2,
 * 0x4 and 0x8 come from fieldIds 41, 23 and 63; and 0x10 is invalidateAll.
 */
package com.elririx.feed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.fresh.feed.R;
import com.elririx.feed.common.BindingAdapters;
import com.elririx.feed.data.viewmodel.ChannelTabItemViewModel;
import com.elririx.feed.ui.view.ChannelTabBarItem;
import com.elririx.feed.ui.view.TopTabTextView;

public class WidgetChannelTabBarItemBindingImpl extends WidgetChannelTabBarItemBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = null;

  @NonNull
  public final ChannelTabBarItem mboundView0;

  public long mDirtyFlags = -1;

  public WidgetChannelTabBarItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Three slots: the root at 0, the title at 1 and the icon at 2. There are no id-only views, so
    // sViewsWithIds is null.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  public WidgetChannelTabBarItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 1
        , (ImageView) bindings[2]
        , (TopTabTextView) bindings[1]
        );
    // Clearing each tag after mapping leaves the views without the marker that mapBindings used to
    // find them.
    this.iconView.setTag(null);
    this.mboundView0 = (ChannelTabBarItem) bindings[0];
    this.mboundView0.setTag(null);
    this.titleTextView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 16 is bit 0x10, which is present in all three update masks: 0x13, 0x15 and 0x19.
        mDirtyFlags = 16;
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
    // Only the view model's variable id is accepted; any other id returns false.
    if (34 == variableId) {
      setViewModel((ChannelTabItemViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable ChannelTabItemViewModel ViewModel) {
    // Registers the new model in observed slot 0, so its property changes come back through
    // onFieldChange.
    updateRegistration(0, ViewModel);
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(34);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onViewModelFieldChanged((ChannelTabItemViewModel) object, fieldId);
    }
    return false;
  }

  public final boolean onViewModelFieldChanged(ChannelTabItemViewModel object, int fieldId) {
    // fieldId 41 dirties the title (mask 0x13), 23 the selected styling (0x15), 63 the icon
    // visibility (0x19), and 0 dirties everything through 0x1. For example, fieldId 23 sets 0x4,
    // so only the text color and typeface are rewritten.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == 41) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    else if (fieldId == 23) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    else if (fieldId == 63) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    int viewModelSelectedTextColor = 0;
    int viewModelHasBadgeViewVISIBLEViewINVISIBLE = 0;
    String viewModelSelectedBoldNormal = null;
    String viewModelTitle = null;
    boolean viewModelSelected = false;
    boolean viewModelHasBadge = false;

    synchronized(this) {
      // The snapshot is taken and zeroed under the lock, so bits set during binding survive for
      // the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ChannelTabItemViewModel viewModel = mViewModel;
    if ((dirtyFlags & 0x1fL) != 0) {



        // A null view model leaves selected false, which gives the tabItemTextColor resource and
        // the "normal" typeface; getColorFromResource resolves the color through the title view's
        // context.
        if ((dirtyFlags & 0x15L) != 0) {

                if (viewModel != null) {
                    // read viewModel.selected
                    viewModelSelected = viewModel.getSelected();
                }
            if((dirtyFlags & 0x15L) != 0) {
                if(viewModelSelected) {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x20L;
                }
            }


                // read viewModel.selected ? "bold" : "normal"
                viewModelSelectedBoldNormal = viewModelSelected ? "bold" : "normal";
                // read viewModel.selected ? @color/tabItemTextSelectedColor : @color/tabItemTextColor
                viewModelSelectedTextColor = getColorFromResource(this.titleTextView, viewModelSelected ? R.color.tabItemTextSelectedColor : R.color.tabItemTextColor);
        }
        // The icon follows hasBadge, not a text view, and INVISIBLE keeps the icon's layout space
        // when it is hidden.
        if ((dirtyFlags & 0x19L) != 0) {

                if (viewModel != null) {
                    // read viewModel.hasBadge
                    viewModelHasBadge = viewModel.getHasBadge();
                }
            if((dirtyFlags & 0x19L) != 0) {
                if(viewModelHasBadge) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }


                // read viewModel.hasBadge ? View.VISIBLE : View.INVISIBLE
                viewModelHasBadgeViewVISIBLEViewINVISIBLE = viewModelHasBadge ? View.VISIBLE : View.INVISIBLE;
        }
        if ((dirtyFlags & 0x13L) != 0) {

                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                }
        }
    }
    if ((dirtyFlags & 0x19L) != 0) {

        this.iconView.setVisibility(viewModelHasBadgeViewVISIBLEViewINVISIBLE);
    }
    if ((dirtyFlags & 0x13L) != 0) {

        TextViewBindingAdapter.setText(this.titleTextView, viewModelTitle);
    }
    // Color and typeface are always written together because both depend only on selected.
    if ((dirtyFlags & 0x15L) != 0) {

        this.titleTextView.setTextColor(viewModelSelectedTextColor);
        BindingAdapters.bindTypeface(this.titleTextView, viewModelSelectedBoldNormal);
    }
  }


}
