/*
 * Binds a video news list item to an observable VideoListItemViewModel. The item has a title, a
 * debugging-info text, an included video info group and a player view that is only held, never
 * written here. setViewModel registers the view model as observed field 0, so its change notices
 * arrive through onFieldChange and set dirty bits. executeBindings then uses those bits to refresh
 * either only the title or every bound view. Bit 0x1 is set by a new view model or a whole-object
 * change, bit 0x2 by field 41, and bit 0x4 by invalidateAll.
 */
package com.elririx.feed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.fresh.feed.R;
import com.elririx.feed.data.viewmodel.VideoListItemViewModel;

public class ListitemNewsVideoPlayerNormalBindingImpl extends ListitemNewsVideoPlayerNormalBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Six slots: 0 root, 1 title, 2 debugging text, 3 included video info group, 4 player
        // container, 5 player.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"widget_video_info_group"},
            new int[] {3},
            new int[] {R.layout.widget_video_info_group});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.video_player_part, 4);
        // The player and its container are found by id and passed to the parent constructor; no
        // value is bound to them.
        sViewsWithIds.put(R.id.video_player, 5);
    }
    // views
    @NonNull
    public final LinearLayout rootLayout;
    @Nullable
    public final com.elririx.feed.databinding.WidgetVideoInfoGroupBinding infoGroup;
    @NonNull
    public final android.widget.TextView debuggingInfoView;

    public ListitemNewsVideoPlayerNormalBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public ListitemNewsVideoPlayerNormalBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed-field slot, which setViewModel fills with index 0.
        super(bindingComponent, root, 1
            , (com.elririx.feed.ui.view.DopamListTitleTextView) bindings[1]
            , (com.elririx.mediaplayersupport.NormalVideoPlayer) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.infoGroup = (com.elririx.feed.databinding.WidgetVideoInfoGroupBinding) bindings[3];
        setContainedBinding(this.infoGroup);
        this.debuggingInfoView = (android.widget.TextView) bindings[2];
        this.debuggingInfoView.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value of mDirtyFlags with 0x4, the invalidate-all bit, and
        // requests a first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        infoGroup.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (infoGroup.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (34 == variableId) {
            setViewModel((VideoListItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * updateRegistration moves the change listener from the old view model to the new one, or
     * drops it for null. Bit 0x1 then schedules a full refresh.
     */
    public void setViewModel(@Nullable VideoListItemViewModel ViewModel) {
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
                return onChangeViewModel((VideoListItemViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 sets 0x1 and refreshes everything, while id 41 sets only 0x2, which refreshes
     * only the title. Other ids return false and mark nothing.
     */
    public final boolean onChangeViewModel(VideoListItemViewModel ViewModel, int fieldId) {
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
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        infoGroup.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.elririx.feed.data.viewmodel.VideoListItemViewModel viewModel = mViewModel;
        boolean viewModelShowDebuggingInfo = false;
        java.lang.String viewModelTitle = null;
        java.lang.String viewModelDebuggingInfo = null;
        com.elririx.feed.data.model.NewsDetailModel viewModelModel = null;
        int viewModelShowDebuggingInfoViewVISIBLEViewGONE = 0;

        // Mask 0x5 covers a new view model (0x1) and invalidate all (0x4), but not a field-41
        // change.
        if ((dirtyFlags & 0x5L) != 0) {

                if (viewModel != null) {
                    // read viewModel.showDebuggingInfo
                    viewModelShowDebuggingInfo = viewModel.getShowDebuggingInfo();
                    // read viewModel.debuggingInfo
                    viewModelDebuggingInfo = viewModel.getDebuggingInfo();
                    // read viewModel.model
                    viewModelModel = viewModel.getModel();
                }
            if((dirtyFlags & 0x5L) != 0) {
                if(viewModelShowDebuggingInfo) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read viewModel.showDebuggingInfo ? View.VISIBLE : View.GONE
                viewModelShowDebuggingInfoViewVISIBLEViewGONE = ((viewModelShowDebuggingInfo) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Mask 0x7 adds bit 0x2, so the title is re-read on any of the three triggers.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                }
        }
        // With a null view model, the group gets null, the debugging text is cleared and the
        // debugging view becomes GONE.
        if ((dirtyFlags & 0x5L) != 0) {

            this.infoGroup.setModel(viewModelModel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.debuggingInfoView, viewModelDebuggingInfo);
            this.debuggingInfoView.setVisibility(viewModelShowDebuggingInfoViewVISIBLEViewGONE);
        }
        // The title is written to the view whenever any of the three bits was set.
        if ((dirtyFlags & 0x7L) != 0) {

            this.titleView.setText(viewModelTitle);
        }
        // Runs the included group after it has received its model, in this same pass.
        executeBindingsOn(infoGroup);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
