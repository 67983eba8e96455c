/*
 * Binds a refresh header's view model to its icon, progress view and status text. setViewModel
 * registers the model as an observable at local field 0, so its property changes come back through
 * onFieldChange and onViewModelChanged, which set dirty bits. setViewModel and invalidateAll also
 * set bits and request a rebind. executeBindings then takes and clears the bits under the instance
 * lock and derives every view value from the model's state alone. Every access to the flags is
 * synchronized, so setting bits never interleaves with the read-and-clear.
 */
package com.elririx.feed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.fresh.feed.R;
import com.elririx.feed.common.BindingAdapters;
import com.elririx.feed.ui.view.RefreshHeaderView;

public class WidgetRefreshHeaderBindingImpl extends WidgetRefreshHeaderBinding   {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;

    public WidgetRefreshHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // With no ids or includes, mapBindings finds all four views by binding tag: index 0 is the
        // container, 1 the icon, 2 the progress view and 3 the status text, matching the casts in
        // the next constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public WidgetRefreshHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; slot 0 holds the view model registered in
        // setViewModel.
        super(bindingComponent, root, 1
            , (ImageView) bindings[1]
            , (ImageView) bindings[2]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[3]
            );
        this.iconView.setTag(null);
        this.progressView.setTag(null);
        this.container.setTag(null);
        this.statusTextView.setTag(null);
        setRootTag(root);
        // Until a model is set, a pass shows the null-state defaults: icon visible, progress view
        // gone and the pull-down text.
        invalidateAll();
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 34 is accepted; any other id returns false.
        if (34 == variableId) {
            setViewModel((RefreshHeaderView.ViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable RefreshHeaderView.ViewModel ViewModel) {
        // Registering first moves the listener from any previous model to this one, so the new
        // model's property changes arrive at onFieldChange with local field id 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing replaces pending bits with 0x4, which lies inside
                // the 0x7 mask that executeBindings tests, so every view is refreshed.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onViewModelChanged((RefreshHeaderView.ViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 sets the same bit as a new model (0x1) and field id 19 sets 0x2. Returning true
     * lets the base class schedule a rebind; other field ids are ignored.
     */
    public final boolean onViewModelChanged(RefreshHeaderView.ViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 19) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing together under the lock means a change flagged during the view
            // updates sets a fresh bit and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelStateNotRefreshing = false;
        String viewModelStateText = null;
        RefreshHeaderView.ViewModel.State viewModelState = null;
        boolean viewModelStateRefreshing = false;
        RefreshHeaderView.ViewModel viewModel = mViewModel;

        int progressViewVisibility = 0;
        int iconViewVisibility = 0;
        // Any of the three bits recomputes everything; a null model leaves the state null, which
        // counts as not refreshing.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.state
                    viewModelState = viewModel.getState();
                }

                viewModelStateNotRefreshing = viewModelState != RefreshHeaderView.ViewModel.State.REFRESHING;
                viewModelStateRefreshing = viewModelState == RefreshHeaderView.ViewModel.State.REFRESHING;
            if ((dirtyFlags & 0x7L) != 0) {
                    // These bits go only into the local copy; of them only 0x8, set when not
                    // refreshing, is read below to choose the idle text.
                    dirtyFlags |= viewModelStateNotRefreshing ? 0x1000L : 0x800L;
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelStateRefreshing) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
            }

                // the icon shows while not refreshing, the progress view while refreshing
                iconViewVisibility = ((viewModelStateNotRefreshing) ? (0) : (8));
                progressViewVisibility = ((viewModelStateRefreshing) ? (0) : (8));
        }
        if ((0x8L & dirtyFlags) != 0) {
                // Example: COMPLETE is not REFRESHING, so 0x8 is set and the text becomes
                // refresh_finished; any other non-refreshing state, null included, gets
                // pull_down_to_refresh.
                boolean viewModelStateComplete = viewModelState == RefreshHeaderView.ViewModel.State.COMPLETE;
            if ((0x8L & dirtyFlags) != 0) {
                    dirtyFlags |= viewModelStateComplete ? 0x400L : 0x200L;
            }

                // text while not refreshing
                viewModelStateText = ((viewModelStateComplete) ? (statusTextView.getResources().getString(R.string.refresh_finished)) : (statusTextView.getResources().getString(R.string.pull_down_to_refresh)));
        }
        if ((0x7L & dirtyFlags) != 0) {
                if (viewModelStateRefreshing) {
                    viewModelStateText = statusTextView.getResources().getString(R.string.refreshing);
                }
        }
        else {
                viewModelStateText = null;
        }
        if ((0x7L & dirtyFlags) != 0) {

                this.iconView.setVisibility(iconViewVisibility);
                this.progressView.setVisibility(progressViewVisibility);
                // bindPlaying gets the same refreshing flag that makes the progress view visible,
                // so the two stay in step.
                BindingAdapters.bindPlaying(this.progressView, viewModelStateRefreshing);
                TextViewBindingAdapter.setText(this.statusTextView, viewModelStateText);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
