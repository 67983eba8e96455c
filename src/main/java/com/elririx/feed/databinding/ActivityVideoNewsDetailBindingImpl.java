/*
 * Concrete binding for the video news detail screen: it resolves the inflated views, wires an
 * included info-group binding, and pushes cover visibility, title and the news model into the
 * views. Setters and observed changes from the view model or the included binding set bits in
 * dirtyFlags. executeBindings copies and clears those bits, updates only the views whose masks
 * match, and then runs the included binding's own pending work. invalidateAll resets both this
 * binding and the child, so a full pass follows construction.
 */
package com.elririx.feed.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fresh.feed.R;
import com.elririx.feed.data.viewmodel.detailviewmodel.VideoNewsDetailViewModel;

public class ActivityVideoNewsDetailBindingImpl extends ActivityVideoNewsDetailBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // The root, at slot 0, includes the widget_video_info_group layout, whose binding lands at
        // slot 3 of the 11-slot array; the ids below fill slots 4 to 10.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, new String[]{"widget_video_info_group"},
                new int[]{3}, new int[]{R.layout.widget_video_info_group});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fake_status_bar, 4);
        sViewsWithIds.put(R.id.video_player_part, 5);
        sViewsWithIds.put(R.id.video_player, 6);
        sViewsWithIds.put(R.id.toolbar, 7);
        sViewsWithIds.put(R.id.divider_line, 8);
        sViewsWithIds.put(R.id.content_layout, 9);
        sViewsWithIds.put(R.id.rv_related_item, 10);
    }

    public ActivityVideoNewsDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 11 slots cover indices 0 to 10, which are used by sIncludes and sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts, because executeBindings ends by
        // running it.
        if (videoInfoGroup.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is the full-rebind bit included in every mask in executeBindings. The child is
            // invalidated too, so its views refresh in the same pass.
            dirtyFlags = 0x20;
        }
        videoInfoGroup.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local field 0 is the included binding and local field 1 is the view model,
                // matching the index that setViewModel registers under.
                return onChangeVideoInfoGroup((com.elririx.feed.databinding.WidgetVideoInfoGroupBinding) object, fieldId);
            case 1:
                return onChangeViewModel((VideoNewsDetailViewModel) object, fieldId);
        }
        return false;
    }

    public final boolean onChangeVideoInfoGroup(com.elririx.feed.databinding.WidgetVideoInfoGroupBinding VideoInfoGroup, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModel(VideoNewsDetailViewModel ViewModel, int fieldId) {
        // Field id 0 marks the whole view model changed (0x2), which refreshes both the title and
        // the info-group model. Field id 41 sets only 0x10, which refreshes just the title.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 41) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Accepts variable ids 2, 72 and 34; only these three return true.
        if (2 == variableId) {
            setCoverVisible((Boolean) variable);
        }
        else if (72 == variableId) {
            setLayoutManager((androidx.recyclerview.widget.RecyclerView.LayoutManager) variable);
        }
        else if (34 == variableId) {
            setViewModel((VideoNewsDetailViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable VideoNewsDetailViewModel ViewModel) {
        // Registers the new view model on local field 1, so its notifications reach
        // onChangeViewModel.
        updateRegistration(1, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }
    @Override
    public void setCoverVisible(@Nullable Boolean CoverVisible) {
        // This value is not observed for changes; it takes effect only when this setter is called
        // again.
        this.coverVisible = CoverVisible;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public void setLayoutManager(@Nullable RecyclerView.LayoutManager LayoutManager) {
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the lifecycle owner on, so the included binding shares this binding's lifecycle.
        videoInfoGroup.setLifecycleOwner(lifecycleOwner);
    }

    public ActivityVideoNewsDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
                , (android.view.View) bindings[8]
                , (android.view.View) bindings[4]
                , (android.widget.RelativeLayout) bindings[0]
                , (androidx.recyclerview.widget.RecyclerView) bindings[10]
                , (android.widget.ImageView) bindings[1]
                , (androidx.appcompat.widget.Toolbar) bindings[7]
                , (com.elririx.feed.databinding.WidgetVideoInfoGroupBinding) bindings[3]
                , (android.widget.TextView) bindings[2]
                , (com.elririx.mediaplayersupport.NormalVideoPlayer) bindings[6]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
        );
        // Tags are cleared on the bound views, and invalidateAll runs only after every field is
        // assigned.
        this.rootLayout.setTag(null);
        this.coverImage.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so changes that arrive mid-pass are
            // kept for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.elririx.feed.data.model.NewsDetailModel viewModelModel = null;
        int coverVisibleViewVISIBLEViewGONE = 0;
        java.lang.String videoNewsDetailViewModelTitle = null;
        java.lang.Boolean coverVisible = this.coverVisible;
        VideoNewsDetailViewModel viewModel = this.viewModel;
        boolean safeUnboxCoverVisible = false;

        if ((dirtyFlags & 0x24L) != 0) {
                // safeUnbox turns a null Boolean into false, so a null coverVisible hides the
                // cover.
                safeUnboxCoverVisible = ViewDataBinding.safeUnbox(coverVisible);
                if((dirtyFlags & 0x24L) != 0) {
                    if(safeUnboxCoverVisible) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }

                // true gives View.VISIBLE; false or null gives View.GONE.
                coverVisibleViewVISIBLEViewGONE = ((safeUnboxCoverVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // 0x32 = 0x20|0x10|0x2, so the title is fetched on a full rebind, a new view model or a
        // field id 41 change. The model needs 0x22, so a title-only change does not push the model
        // to the info group again.
        if ((dirtyFlags & 0x32L) != 0) {
                if (viewModel != null) {
                    videoNewsDetailViewModelTitle = viewModel.getTitle();
                }
                if ((dirtyFlags & 0x22L) != 0 && viewModel != null) {
                    viewModelModel = viewModel.getModel();
                }
        }
        if ((dirtyFlags & 0x24L) != 0) {
            this.coverImage.setVisibility(coverVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            // A null view model passes null here.
            this.videoInfoGroup.setModel(viewModelModel);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, videoNewsDetailViewModelTitle);
        }
        // Runs the included binding after its model is set, so it applies the new value in this
        // same pass.
        executeBindingsOn(videoInfoGroup);
    }
    // Bit 0x1: video info group, 0x2: view model, 0x4: cover visibility, 0x10: title, 0x20: full rebind
    public  long dirtyFlags = 0xffffffffffffffffL;
}
