/*
 * Binds the detail container layout to a CommonWebDetailViewModel and two Boolean flags, and
 * forwards those flags into the included toolbar binding. Setters and view-model change callbacks
 * set bits in mDirtyFlags, and executeBindings takes and clears those bits. It switches the
 * toolbar background color and the visibility of the video help area on the view model's hasVideo,
 * passes the flags to the toolbar, then runs the toolbar's own pending bindings. invalidateAll,
 * hasPendingBindings and setLifecycleOwner also act on the included toolbar.
 */
package com.elririx.feed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.fresh.feed.R;

public class ActivityDetailContainerBindingImpl extends ActivityDetailContainerBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven binding slots: the view in slot 2 contains the included toolbar layout, whose
        // binding fills slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(2, 
            new String[] {"toolbar_has_text_size_and_share"},
            new int[] {3},
            new int[] {com.fresh.feed.R.layout.toolbar_has_text_size_and_share});
        // Views found by id rather than by binding tag fill slots 4 to 6, becoming contentLayout,
        // gifView and videoFullScreenHelpButton.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.fresh.feed.R.id.root_layout, 4);
        sViewsWithIds.put(R.id.swipe_help_button, 5);
        sViewsWithIds.put(R.id.video_full_screen_help_button, 6);
    }
    /**
     * Root RelativeLayout, taken from slot 0.
     */
    @NonNull
    public final android.widget.RelativeLayout mboundView1;

    public ActivityDetailContainerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public ActivityDetailContainerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2: onFieldChange treats id 0 as the toolbar binding and id 1 as the
        // view model; toolbarView comes from slot 1.
        super(bindingComponent, root, 2
            , (android.view.View) bindings[1]
            , (com.elririx.feed.databinding.ToolbarHasTextSizeAndShareBinding) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (pl.droidsonroids.gif.GifImageView) bindings[5]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[6]
            );
        // Tags are cleared on the root and on the views that have binding expressions; the
        // id-mapped views are not touched.
        this.toolbarView.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView1.setTag(null);
        this.videoHelpLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the full-refresh bit and is part of every mask in executeBindings; the
                // toolbar is invalidated too, so it redraws when executeBindingsOn runs.
                mDirtyFlags = 0x20L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Bindings are pending if this binding or the included toolbar still has bits set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passes the same owner to the toolbar so both bindings follow one lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable ids: 2 is shareVisible, 26 is toolbarVisible and 34 is viewModel; any other id
        // returns false.
        if (2 == variableId) {
            setShareVisible((java.lang.Boolean) variable);
        }
        else if (26 == variableId) {
            setToolbarVisible((java.lang.Boolean) variable);
        }
        else if (34 == variableId) {
            setViewModel((com.elririx.feed.data.viewmodel.CommonWebDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.elririx.feed.data.viewmodel.CommonWebDetailViewModel ViewModel) {
        // The view model is observed as local field 1, so its notifications reach
        // onChangeViewModel; bit 0x2 makes executeBindings read hasVideo again.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }
    @Override
    public void setToolbarVisible(@Nullable java.lang.Boolean ToolbarVisible) {
        // A plain value that is not observed; bit 0x8 forwards it to the toolbar's text-size
        // visibility.
        this.mToolbarVisible = ToolbarVisible;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }
    @Override
    public void setShareVisible(@Nullable java.lang.Boolean ShareVisible) {
        // Bit 0x4 forwards the value to the toolbar's share visibility.
        this.mShareVisible = ShareVisible;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((com.elririx.feed.databinding.ToolbarHasTextSizeAndShareBinding) object, fieldId);
            case 1 :
                return onChangeViewModel((com.elririx.feed.data.viewmodel.CommonWebDetailViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeToolbar(ToolbarHasTextSizeAndShareBinding Toolbar, int fieldId) {
        // A whole-object change on the toolbar sets 0x1 and returns true, so a rebind is
        // scheduled.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModel(com.elririx.feed.data.viewmodel.CommonWebDetailViewModel ViewModel, int fieldId) {
        // fieldId 0 sets 0x2 like a new view model, and fieldId 57 sets 0x10 for a hasVideo
        // change; either bit matches mask 0x32.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 57) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With no view model bound, hasVideo stays false, so the help layout is shown and the
        // toolbar uses webNewsDetailToolbarColor.
        java.lang.Boolean shareVisible = mShareVisible;
        int toolbarViewBackgroundColor = 0;
        java.lang.Boolean toolbarVisible = mToolbarVisible;
        com.elririx.feed.data.viewmodel.CommonWebDetailViewModel viewModel = mViewModel;
        int videoHelpLayoutVisibility = 0;
        boolean viewModelHasVideo = false;

        // Mask 0x32 is the view model bit 0x2, the hasVideo bit 0x10 and the full-refresh bit
        // 0x20.
        if ((dirtyFlags & 0x32L) != 0) {


                if (viewModel != null) {
                    // read viewModel.hasVideo
                    viewModelHasVideo = viewModel.getHasVideo();
                }
            if((dirtyFlags & 0x32L) != 0) {
                if(viewModelHasVideo) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
            }


                    // the video help is hidden and the toolbar turns black while a video is shown
                    videoHelpLayoutVisibility = ((viewModelHasVideo) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // The color is resolved from resources against the toolbar view: for example,
                    // hasVideo true gives black here and GONE for the help layout.
                    toolbarViewBackgroundColor = getColorFromResource(this.toolbarView, viewModelHasVideo ? R.color.black : R.color.webNewsDetailToolbarColor);
        }

        if ((dirtyFlags & 0x32L) != 0) {

            // The resolved color is wrapped in a drawable before it is set as the background.
            ViewBindingAdapter.setBackground(this.toolbarView, Converters.convertColorToDrawable(toolbarViewBackgroundColor));
            this.videoHelpLayout.setVisibility(videoHelpLayoutVisibility);
        }
        if ((dirtyFlags & 0x28L) != 0) {

            // toolbarVisible is passed to setTextSizeVisible unchanged, even when it is null.
            this.toolbar.setTextSizeVisible(toolbarVisible);
        }
        if ((dirtyFlags & 0x24L) != 0) {

            this.toolbar.setShareVisible(shareVisible);
        }
        // Runs the included toolbar's pending bindings after the values above have been handed to
        // it.
        executeBindingsOn(toolbar);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
