/*
 * Turns a NewsDetailModel and a ChannelModel into the state of one image-list row: three images,
 * an avatar, title, source, location and debug text, and a delete button. Each setter stores its
 * argument, ORs its own bit into mDirtyFlags under the instance lock and calls requestRebind();
 * the binding library later runs executeBindings(). Model-driven views use mask 0x5, title
 * visibility uses the channel mask 0x6, and the location text uses 0x4, which only invalidateAll()
 * sets. Neither variable is registered for change callbacks, so edits made inside a model object
 * show only after a setter or invalidateAll() runs again.
 */
package com.elririx.feed.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
import com.elririx.feed.data.model.ChannelModel;
import com.elririx.feed.data.model.NewsDetailModel;
import com.elririx.feed.ui.view.DopamListDeleteImgBtn;
import com.elririx.feed.ui.view.DopamListSubTitleTextView;
import com.elririx.feed.ui.view.DopamListTitleTextView;
import com.elririx.feed.utils.LocationUtils;

/**
 * Binds one image-list row. executeBindings() takes a snapshot of mModel and mChannel, clears mDirtyFlags, and
 * then writes only the view groups whose inputs are flagged dirty.
 */
public class ListitemBeautyImageListBindingImpl extends ListitemBeautyImageListBinding {

    /**
     * No included layouts, so mapBindings has no nested bindings to build.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Views that have ids but no bound expression get the fixed slots 10 and 11 of the
        // bindings array; the bound views fill slots 0 to 9.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_image_list_layout, 10);
        sViewsWithIds.put(R.id.fl_remove_item, 11);
    }
    /**
     * Slot 0, the row's root. Like debuggingInfoText in slot 5, it is a field of this class only,
     * not of the base binding.
     */
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView debuggingInfoText;

    public ListitemBeautyImageListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the size of the bindings array, matching slots 0 to 11 read by the three-argument
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    public ListitemBeautyImageListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields, since neither variable is registered. Each cast must match
        // the view type at its slot; a layout change that moves a view to another slot makes the
        // cast throw ClassCastException.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[10]
            , (FrameLayout) bindings[11]
            , (DopamListDeleteImgBtn) bindings[9]
            , (AppCompatImageView) bindings[6]
            , (ImageView) bindings[2]
            , (ImageView) bindings[3]
            , (ImageView) bindings[4]
            , (DopamListSubTitleTextView) bindings[8]
            , (DopamListSubTitleTextView) bindings[7]
            , (DopamListTitleTextView) bindings[1]
            );
        // Each bound view's tag is cleared once the view has been mapped into the array.
        this.deleteButton.setTag(null);
        this.avatar.setTag(null);
        this.imageOne.setTag(null);
        this.imageTwo.setTag(null);
        this.imageThree.setTag(null);
        this.locationText.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.debuggingInfoText = (TextView) bindings[5];
        this.debuggingInfoText.setTag(null);
        this.sourceText.setTag(null);
        this.titleText.setTag(null);
        // Stores this binding on the root view so the library can find it again from that view.
        setRootTag(root);
        // This must run last, after every field is set, because it marks a full rebind and executeBindings()
        // dereferences all of these views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, leaving only bit 2 set. The masks 0x5, 0x4 and 0x6
                // each include bit 2, for example 0x4 & 0x5 = 0x4. So the next executeBindings() rewrites every
                // view.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending. Reading under the lock pairs with the setters and
            // with executeBindings(), which write mDirtyFlags under the same lock.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Routes a generic variable id to its typed setter: 17 goes to setModel and 9 to
        // setChannel. Any other id changes nothing and returns false. A known id with an object of
        // the wrong type throws ClassCastException.
        boolean variableSet = true;
        if (17 == variableId) {
            setModel((NewsDetailModel) variable);
        }
        else if (9 == variableId) {
            setChannel((ChannelModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Null is accepted. executeBindings() then keeps its defaults: the delete button, location, debug info and
     * source all become GONE, and the image and avatar URLs are null.
     */
    public void setModel(@Nullable NewsDetailModel Model) {
        // The field is written before the flag and before requestRebind(), so the
        // executeBindings() that gets scheduled sees both the new model and bit 0.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    /**
     * Sets bit 1, which only the 0x6 mask tests, so a channel change rewrites the title's
     * visibility and nothing else. For dirty 0x2: 0x2 & 0x5 = 0 and 0x2 & 0x4 = 0, but 0x2 & 0x6 =
     * 0x2.
     */
    public void setChannel(@Nullable ChannelModel Channel) {
        this.mChannel = Channel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false in every case, because no local field is registered. Changes arrive only
        // through the two setters.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock means a setter that runs during binding sets its bit
        // in the fresh mDirtyFlags and schedules another pass, rather than having its bit wiped
        // here.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both variables are read into locals once, and every group below works from these locals.
        NewsDetailModel model = mModel;
        ChannelModel channel = mChannel;
        String modelGetImageUrlIndex0 = null;
        String modelGetImageUrlIndex1 = null;
        String modelGetImageUrlIndex2 = null;
        String modelGetAvatarUrl = null;
        String modelSource = null;
        String modelDebuggingInfo = null;
        boolean modelIsClicked = false;
        boolean modelIsLocalBeauty = false;
        boolean modelShowDebuggingInfo = false;
        boolean modelHasPersonalizedRecommendation = false;
        boolean channelIsBeautyChannel = false;
        // Starts at 0, but it is replaced inside the 0x5 group before the only write that uses it,
        // which sits under the same mask.
        int titleTextColor = 0;
        String sourceTextString = null;
        String titleTextString = null;
        String locationTextString = null;
        int locationTextVisibility = 0;
        int debuggingInfoVisibility = 0;
        int deleteButtonVisibility = 0;
        int sourceTextVisibility = 0;
        int titleTextVisibility = 0;

        // Model group, entered for bit 0 (setModel) or bit 2 (full rebind). With a null model
        // every local keeps its default.
        if ((dirtyFlags & 0x5L) != 0) {
                if (model != null) {
                    modelGetImageUrlIndex0 = model.getImageUrl(0);
                    modelGetAvatarUrl = model.getAvatarUrl();
                    modelGetImageUrlIndex1 = model.getImageUrl(1);
                    modelIsClicked = model.isClicked();
                    modelSource = model.getSource();
                    modelIsLocalBeauty = model.isLocalBeauty();
                    modelDebuggingInfo = model.getDebuggingInfo();
                    modelShowDebuggingInfo = model.getShowDebuggingInfo();
                    modelGetImageUrlIndex2 = model.getImageUrl(2);
                    modelHasPersonalizedRecommendation = model.getHasPersonalizedRecommendation();
                }
            if ((dirtyFlags & 0x5L) != 0) {
                if (modelIsClicked) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
            if ((dirtyFlags & 0x5L) != 0) {
                if (modelIsLocalBeauty) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if ((dirtyFlags & 0x5L) != 0) {
                if (modelShowDebuggingInfo) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if ((dirtyFlags & 0x5L) != 0) {
                if (modelHasPersonalizedRecommendation) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }

                // already-read items use a dimmer title color
                titleTextColor = ViewDataBinding.getColorFromResource(titleText, modelIsClicked
                    ? R.color.colorNewsHasRead
                    : R.color.textColorPrimary);
                // The source line and the title are both formatted from the same source value. The
                // title text never comes from a model title.
                sourceTextString = sourceText.getResources().getString(R.string.media_from, modelSource);
                // TextUtils.isEmpty is true for null or length 0. For a source of "" the result is
                // true, so sourceTextVisibility becomes GONE.
                boolean modelSourceEmpty = TextUtils.isEmpty(modelSource);
                titleTextString = titleText.getResources().getString(R.string.beauty_posted_photo, modelSource);
                // GONE rather than INVISIBLE, so a hidden view gives up its space in the row.
                locationTextVisibility = (modelIsLocalBeauty) ? View.VISIBLE : View.GONE;
                debuggingInfoVisibility = (modelShowDebuggingInfo) ? View.VISIBLE : View.GONE;
                deleteButtonVisibility = (modelHasPersonalizedRecommendation) ? View.VISIBLE : View.GONE;
            if ((dirtyFlags & 0x5L) != 0) {
                if (modelSourceEmpty) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
                sourceTextVisibility = (modelSourceEmpty) ? View.GONE : View.VISIBLE;
        }

        // Runs only for bit 2, which neither setter sets. After a later setModel, the row keeps
        // whatever location name the last full rebind read from LocationUtils.
        if ((dirtyFlags & 0x4L) != 0) {
                LocationUtils.Location location = LocationUtils.INSTANCE.getLastLocation();
                // With no last location the string stays null and the text is cleared. The view's
                // visibility still follows isLocalBeauty from the model group.
                if (location != null) {
                    locationTextString = location.getName();
                }
        }
        // Channel group, entered for bit 1 or bit 2. A null channel counts as not a beauty
        // channel, so the title stays VISIBLE.
        if ((dirtyFlags & 0x6L) != 0) {
                if (channel != null) {
                    channelIsBeautyChannel = channel.isBeautyChannel();
                }
            if ((dirtyFlags & 0x6L) != 0) {
                if (channelIsBeautyChannel) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }

                titleTextVisibility = (channelIsBeautyChannel) ? View.GONE : View.VISIBLE;
        }
        // Views are written only for the masks that matched. Views outside those masks keep their
        // earlier values instead of being reset to the defaults above.
        if ((dirtyFlags & 0x5L) != 0) {
            this.deleteButton.setVisibility(deleteButtonVisibility);
            BindingAdapters.bindAvatar(this.avatar, modelGetAvatarUrl);
            // Each image view takes a fixed index, 0, 1 or 2, of the model's image URLs, with the
            // placeholder and error drawables looked up again on every model bind.
            BindingAdapters.bindImageUrl(this.imageOne, modelGetImageUrlIndex0, ViewDataBinding.getDrawableFromResource(this.imageOne, R.drawable.ic_image_placeholder), ViewDataBinding.getDrawableFromResource(this.imageOne, R.drawable.ic_error_outline_black_24dp));
            BindingAdapters.bindImageUrl(this.imageTwo, modelGetImageUrlIndex1, ViewDataBinding.getDrawableFromResource(this.imageTwo, R.drawable.ic_image_placeholder), ViewDataBinding.getDrawableFromResource(this.imageTwo, R.drawable.ic_error_outline_black_24dp));
            BindingAdapters.bindImageUrl(this.imageThree, modelGetImageUrlIndex2, ViewDataBinding.getDrawableFromResource(this.imageThree, R.drawable.ic_image_placeholder), ViewDataBinding.getDrawableFromResource(this.imageThree, R.drawable.ic_error_outline_black_24dp));
            this.locationText.setVisibility(locationTextVisibility);
            TextViewBindingAdapter.setText(this.debuggingInfoText, modelDebuggingInfo);
            this.debuggingInfoText.setVisibility(debuggingInfoVisibility);
            TextViewBindingAdapter.setText(this.sourceText, sourceTextString);
            this.sourceText.setVisibility(sourceTextVisibility);
            this.titleText.setTextColor(titleTextColor);
            this.titleText.setText(titleTextString);
        }
        // On a full rebind, 0x4 passes this test and the 0x5 test above, so the location text and
        // its visibility are written in the same pass.
        if ((dirtyFlags & 0x4L) != 0) {
            TextViewBindingAdapter.setText(this.locationText, locationTextString);
        }
        // On a full rebind, or with only bit 1 set, title visibility is written here.
        if ((dirtyFlags & 0x6L) != 0) {
            this.titleText.setVisibility(titleTextVisibility);
        }
    }
    // bit 0: model, bit 1: channel, bit 2: full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;
}
