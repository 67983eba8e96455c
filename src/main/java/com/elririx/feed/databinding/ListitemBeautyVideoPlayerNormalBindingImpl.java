/*
 * Binds a VideoListItemViewModel to one normal video row: time, avatar, source, location, debug
 * text, title, a posted line and a delete button. The view model is the only observed local field:
 * setViewModel registers it in slot 0, and its property callbacks reach onChangeViewModel, which
 * turns field ids into dirty bits 0 to 2. executeBindings() copies and clears the bits, then
 * recomputes by mask: 0x9 for values read from the view model and its nested NewsDetailModel, 0xb
 * for the posted text, 0xd for the title, and 0x8 for location and the production check. Only
 * invalidateAll() sets bit 3.
 */
package com.elririx.feed.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.fresh.feed.R;
import com.elririx.feed.common.BindingAdapters;
import com.elririx.feed.data.model.NewsDetailModel;
import com.elririx.feed.data.viewmodel.VideoListItemViewModel;
import com.elririx.feed.ui.view.DopamListDeleteImgBtn;
import com.elririx.feed.ui.view.DopamListSubTitleTextView;
import com.elririx.feed.ui.view.DopamListTitleTextView;
import com.elririx.feed.utils.DistributionChannelUtils;
import com.elririx.feed.utils.LocationUtils;
import com.elririx.feed.utils.TimeUtils;
import com.elririx.mediaplayersupport.NormalVideoPlayer;

public class ListitemBeautyVideoPlayerNormalBindingImpl extends ListitemBeautyVideoPlayerNormalBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Views with ids but no bound expression take the fixed slots 9 to 11. The video player at
        // slot 10 is reached only through the base field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.video_player_part, 9);
        sViewsWithIds.put(R.id.video_player, 10);
        sViewsWithIds.put(R.id.fl_remove_item, 11);
    }
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView debuggingInfoText;

    public ListitemBeautyVideoPlayerNormalBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the size of the bindings array, covering slots 0 to 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    public ListitemBeautyVideoPlayerNormalBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, slot 0, which setViewModel fills through updateRegistration.
        super(bindingComponent, root, 1
            , (TextView) bindings[8]
            , (FrameLayout) bindings[11]
            , (DopamListDeleteImgBtn) bindings[6]
            , (AppCompatImageView) bindings[3]
            , (DopamListSubTitleTextView) bindings[5]
            , (DopamListSubTitleTextView) bindings[4]
            , (TextView) bindings[7]
            , (DopamListTitleTextView) bindings[1]
            , (NormalVideoPlayer) bindings[10]
            , (ConstraintLayout) bindings[9]
            );
        // Tags are cleared on the bound views only. The three id-only slots are not touched here.
        this.timeText.setTag(null);
        this.deleteButton.setTag(null);
        this.avatar.setTag(null);
        this.locationText.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.debuggingInfoText = (TextView) bindings[2];
        this.debuggingInfoText.setTag(null);
        this.sourceText.setTag(null);
        this.titleText.setTag(null);
        this.postedText.setTag(null);
        setRootTag(root);
        // Called last, after every field is set, because executeBindings() uses every bound view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 3 is set. The masks 0x9, 0x8, 0xd and 0xb each include it, so the next
                // executeBindings() rewrites every bound view.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any remaining bit counts as pending, including bits 1 and 2, which only property
        // callbacks set.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only id 34 is accepted and routed to setViewModel. Other ids return false and change
        // nothing.
        boolean variableSet = true;
        if (34 == variableId) {
            setViewModel((VideoListItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable VideoListItemViewModel ViewModel) {
        // Must come before the flag: it drops the listener on the previous view model and listens
        // to the new one in local slot 0, so its later property changes reach onFieldChange. A
        // null argument only removes the listener.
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
        // Slot 0 is the only registered local field. Other ids return false, which asks for no
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((VideoListItemViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps a view-model property id to a dirty bit: 0 to bit 0, which redoes the whole 0x9 group,
     * 11 to bit 1 and 41 to bit 2. For field 11, dirty is 0x2: 0x2 & 0x9 = 0, 0x2 & 0xb = 0x2 and
     * 0x2 & 0xd = 0, so only the posted text is rewritten. Unknown ids leave the flags alone and
     * return false.
     */
    public final boolean onChangeViewModel(VideoListItemViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 11) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 41) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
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
        // The view model is read into a local once. The nested NewsDetailModel is fetched from it
        // only in the 0x9 group.
        VideoListItemViewModel viewModel = mViewModel;
        boolean viewModelIsBeautyChannel = false;
        boolean viewModelHasPersonalizedRecommendation = false;
        boolean viewModelShowDebuggingInfo = false;
        boolean modelIsLocalBeauty = false;
        NewsDetailModel viewModelModel = null;
        String viewModelGetDebuggingInfo = null;
        String viewModelGetTitle = null;
        String modelSource = null;
        String modelAvatarUrl = null;
        String timeTextString = null;
        String sourceTextString = null;
        String postedTextString = null;
        String locationTextString = null;
        int titleTextVisibility = 0;
        int deleteButtonVisibility = 0;
        int debuggingInfoVisibility = 0;
        int postedTextVisibility = 0;
        int locationTextVisibility = 0;
        int sourceTextVisibility = 0;

        // The last location and the production flag are read only for bit 3, so they refresh only
        // when invalidateAll() runs. In production the title view is GONE; otherwise it is
        // VISIBLE.
        if ((dirtyFlags & 0x8L) != 0) {
                LocationUtils.Location location = LocationUtils.INSTANCE.getLastLocation();
                boolean production = DistributionChannelUtils.INSTANCE.isProduction();
            if ((dirtyFlags & 0x8L) != 0) {
                if (production) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
                // A null location leaves the string null, which clears the location text.
                locationTextString = location != null ? location.getName() : null;
                titleTextVisibility = (production) ? View.GONE : View.VISIBLE;
        }
        // 0xf covers bits 0 to 3, so any dirty input enters here; the inner masks pick which
        // values to compute.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0x9L) != 0) {
                // A null view model leaves every value false or null: the delete button and debug
                // text become GONE and the posted line stays VISIBLE.
                if (viewModel != null) {
                    viewModelHasPersonalizedRecommendation = viewModel.getHasPersonalizedRecommendation();
                    viewModelModel = viewModel.getModel();
                    viewModelShowDebuggingInfo = viewModel.getShowDebuggingInfo();
                    viewModelGetDebuggingInfo = viewModel.getDebuggingInfo();
                    viewModelIsBeautyChannel = viewModel.isBeautyChannel();
                }
            if ((dirtyFlags & 0x9L) != 0) {
                if (viewModelHasPersonalizedRecommendation) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if ((dirtyFlags & 0x9L) != 0) {
                if (viewModelShowDebuggingInfo) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            if ((dirtyFlags & 0x9L) != 0) {
                if (viewModelIsBeautyChannel) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }

                deleteButtonVisibility = (viewModelHasPersonalizedRecommendation) ? View.VISIBLE : View.GONE;
                // viewModelModel can be null here, since it stays null whenever the view model is
                // null.
                timeTextString = TimeUtils.formatNewsTime(viewModelModel);
                debuggingInfoVisibility = (viewModelShowDebuggingInfo) ? View.VISIBLE : View.GONE;
                postedTextVisibility = (viewModelIsBeautyChannel) ? View.GONE : View.VISIBLE;
                // With no nested model, source, avatar URL and the local flag keep their defaults,
                // so the source and location lines become GONE.
                if (viewModelModel != null) {
                    modelSource = viewModelModel.getSource();
                    modelAvatarUrl = viewModelModel.getAvatarUrl();
                    modelIsLocalBeauty = viewModelModel.isLocalBeauty();
                }
            if ((dirtyFlags & 0x9L) != 0) {
                if (modelIsLocalBeauty) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
                boolean modelSourceEmpty = TextUtils.isEmpty(modelSource);
                sourceTextString = sourceText.getResources().getString(R.string.media_from, modelSource);
                locationTextVisibility = (modelIsLocalBeauty) ? View.VISIBLE : View.GONE;
            if ((dirtyFlags & 0x9L) != 0) {
                if (modelSourceEmpty) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
                sourceTextVisibility = (modelSourceEmpty) ? View.GONE : View.VISIBLE;
            }
            // The posted text uses the view model's own getSource(), not the nested model's source
            // read above. It is recomputed for bit 1 as well as for bits 0 and 3.
            if ((dirtyFlags & 0xbL) != 0) {
                String viewModelSource = viewModel != null ? viewModel.getSource() : null;
                postedTextString = postedText.getResources().getString(R.string.beauty_posted_video, viewModelSource);
            }
            // The title is read only from a non-null view model. Otherwise viewModelGetTitle stays
            // null and the title text is cleared.
            if ((dirtyFlags & 0xdL) != 0 && viewModel != null) {
                viewModelGetTitle = viewModel.getTitle();
            }
        }
        // Bit 1 or bit 2 alone skips these writes, leaving every view in this group as it was.
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.timeText, timeTextString);
            this.deleteButton.setVisibility(deleteButtonVisibility);
            BindingAdapters.bindAvatar(this.avatar, modelAvatarUrl);
            this.locationText.setVisibility(locationTextVisibility);
            TextViewBindingAdapter.setText(this.debuggingInfoText, viewModelGetDebuggingInfo);
            this.debuggingInfoText.setVisibility(debuggingInfoVisibility);
            TextViewBindingAdapter.setText(this.sourceText, sourceTextString);
            this.sourceText.setVisibility(sourceTextVisibility);
            this.postedText.setVisibility(postedTextVisibility);
        }
        // The location text and title visibility come only from the full-rebind group.
        if ((dirtyFlags & 0x8L) != 0) {
            TextViewBindingAdapter.setText(this.locationText, locationTextString);
            this.titleText.setVisibility(titleTextVisibility);
        }
        // Bits 0, 2 or 3 rewrite the title text. Bit 1 alone does not.
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.titleText, viewModelGetTitle);
        }
        // Bits 0, 1 or 3 rewrite the posted text. Bit 2 alone does not.
        if ((dirtyFlags & 0xbL) != 0) {
            this.postedText.setText(postedTextString);
        }
    }
    // bit 0: viewModel, bits 1-2: observed viewModel fields, bit 3: full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;
}
