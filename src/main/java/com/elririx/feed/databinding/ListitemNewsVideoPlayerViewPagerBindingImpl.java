/*
 * Binds a VideoListItemViewModel to the video row's views by tracking what changed in a bit set,
 * mDirtyFlags, and redrawing only the views tied to those bits. setViewModel sets bits under a
 * lock and requests a rebind, and so does onFieldChange, which is fed by the listener that
 * updateRegistration attaches to the view model. executeBindings later copies and clears the bits,
 * reads the view model and its NewsDetailModel, and applies text and visibility. Bit 0 reaches
 * every view block except the media-from text's content, bits 1 and 2 refresh only the mask views
 * or the source-and-title layout, and bit 3 refreshes everything.
 */
package com.elririx.feed.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fresh.feed.R;
import com.elririx.feed.data.model.NewsDetailModel;
import com.elririx.feed.data.viewmodel.VideoListItemViewModel;
import com.elririx.feed.utils.LocationUtils;
import com.elririx.feed.utils.NumberUtils;

public class ListitemNewsVideoPlayerViewPagerBindingImpl extends ListitemNewsVideoPlayerViewPagerBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts; the three views listed have ids but no bound expressions,
        // so mapBindings finds them by id and stores them in slots 9, 10 and 11 of the bindings
        // array.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.video_player_layout, 9);
        sViewsWithIds.put(R.id.video_player, 10);
        sViewsWithIds.put(R.id.source_and_title_layout, 11);
    }

    public ListitemNewsVideoPlayerViewPagerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the size of the bindings array, one slot for each view index from 0 to 11 that the
        // other constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    public ListitemNewsVideoPlayerViewPagerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields, used only by the view model registered as
        // field 0 in setViewModel.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (com.elririx.feed.ui.view.DopamListTitleTextView) bindings[6]
            , (com.elririx.feed.ui.view.DopamListTitleTextView) bindings[4]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[3]
            , (android.view.View) bindings[1]
            , (com.elririx.mediaplayersupport.ViewPagerVideoPlayer) bindings[10]
            , (android.widget.RelativeLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.elririx.feed.ui.view.DopamListTitleTextView) bindings[7]
            , (com.elririx.feed.ui.view.DopamListTitleTextView) bindings[5]
            );
        // Clears the tags that mapBindings used to locate the bound views.
        this.maskView.setTag(null);
        this.debugInfoText.setTag(null);
        this.mediaFromText.setTag(null);
        this.sourceText.setTag(null);
        this.sourceAndTitleLayout.setTag(null);
        this.maskBackground.setTag(null);
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.watchingTimesText.setTag(null);
        setRootTag(root);
        // The field initializer has set mDirtyFlags to all ones by this point. invalidateAll
        // replaces that with bit 3 alone, which every mask tested in executeBindings contains, so
        // the first pass binds every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 34 is the only variable id this binding accepts, the view model's; any other id changes
        // nothing and returns false so the caller can tell.
        if (34 == variableId) {
            setViewModel((com.elririx.feed.data.viewmodel.VideoListItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.elririx.feed.data.viewmodel.VideoListItemViewModel ViewModel) {
        // Registers this binding as a listener on the new view model as local field 0, so its
        // property changes come back through onFieldChange.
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
                return onChangeViewModel((com.elririx.feed.data.viewmodel.VideoListItemViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModel(com.elririx.feed.data.viewmodel.VideoListItemViewModel ViewModel, int fieldId) {
        // Maps a property id to a dirty bit: 0 (the whole object) sets bit 0, 36 sets bit 1 and 48
        // sets bit 2; any other id returns false and schedules nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 36) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 48) {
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
        // Copy and clear under the lock, so a change that arrives while the views are being
        // updated sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        VideoListItemViewModel viewModel = mViewModel;
        String mediaFromString = null;
        String debuggingInfo = null;
        String modelSource = null;
        String modelTitle = null;
        String watchingTimesString = null;
        int maskViewVisibility = 0;
        int infoViewVisibility = 0;
        int debugInfoTextVisibility = 0;
        int mediaFromTextVisibility = 0;
        int sourceTextVisibility = 0;
        int titleTextVisibility = 0;
        int watchingTimesTextVisibility = 0;

        if ((dirtyFlags & 0x8L) != 0) {
            // the "media from" text depends only on the current location
            LocationUtils.Location location = LocationUtils.INSTANCE.getLastLocation();
            String locationName = location != null ? location.getName() : null;
            mediaFromString = this.mediaFromText.getResources().getString(R.string.media_from, locationName);
        }
        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd holds bits 0, 2 and 3; a null view model leaves the flag false, so the
            // source-and-title layout turns INVISIBLE and keeps its space.
            if ((dirtyFlags & 0xdL) != 0) {
                boolean infoViewVisible = false;
                if (viewModel != null) {
                    infoViewVisible = viewModel.getInfoViewVisible();
                }
                if ((dirtyFlags & 0xdL) != 0) {
                    dirtyFlags |= infoViewVisible ? 0x20L : 0x10L;
                }
                infoViewVisibility = infoViewVisible ? View.VISIBLE : View.INVISIBLE;
            }
            if ((dirtyFlags & 0x9L) != 0) {
                NewsDetailModel model = null;
                boolean showDebuggingInfo = false;
                // With a null view model or model, every default hides its view: debug info off
                // gives GONE, a read count of 0 hides the watching-times text, and a null source
                // or title counts as empty and is GONE.
                if (viewModel != null) {
                    model = viewModel.getModel();
                    showDebuggingInfo = viewModel.getShowDebuggingInfo();
                    debuggingInfo = viewModel.getDebuggingInfo();
                }
                if ((dirtyFlags & 0x9L) != 0) {
                    dirtyFlags |= showDebuggingInfo ? 0x2000L : 0x1000L;
                }
                long modelReadCount = 0;
                boolean modelLocalBeauty = false;
                if (model != null) {
                    modelReadCount = model.getReadCount();
                    modelSource = model.getSource();
                    modelTitle = model.getTitle();
                    modelLocalBeauty = model.isLocalBeauty();
                }
                if ((dirtyFlags & 0x9L) != 0) {
                    dirtyFlags |= modelLocalBeauty ? 0x8000L : 0x4000L;
                }
                debugInfoTextVisibility = showDebuggingInfo ? View.VISIBLE : View.GONE;
                // For example, a read count of 0 gives GONE even though the text is still
                // formatted; any nonzero count shows the watching_times string built from
                // NumberUtils.format of that count.
                boolean noReadCount = modelReadCount == 0;
                String readCountText = NumberUtils.format(modelReadCount);
                boolean sourceEmpty = TextUtils.isEmpty(modelSource);
                boolean titleEmpty = TextUtils.isEmpty(modelTitle);
                mediaFromTextVisibility = modelLocalBeauty ? View.VISIBLE : View.GONE;
                if ((dirtyFlags & 0x9L) != 0) {
                    dirtyFlags |= noReadCount ? 0x80L : 0x40L;
                }
                if ((dirtyFlags & 0x9L) != 0) {
                    dirtyFlags |= sourceEmpty ? 0x800L : 0x400L;
                }
                if ((dirtyFlags & 0x9L) != 0) {
                    dirtyFlags |= titleEmpty ? 0x200L : 0x100L;
                }
                watchingTimesTextVisibility = noReadCount ? View.GONE : View.VISIBLE;
                watchingTimesString = this.watchingTimesText.getResources().getString(R.string.watching_times, readCountText);
                sourceTextVisibility = sourceEmpty ? View.GONE : View.VISIBLE;
                titleTextVisibility = titleEmpty ? View.GONE : View.VISIBLE;
            }
            // 0xb holds bits 0, 1 and 3, so a change with property id 36 alone (dirty 0x2) reaches
            // only this block and the mask views below.
            if ((dirtyFlags & 0xbL) != 0) {
                boolean maskViewVisible = false;
                if (viewModel != null) {
                    maskViewVisible = viewModel.getMaskViewVisible();
                }
                if ((dirtyFlags & 0xbL) != 0) {
                    dirtyFlags |= maskViewVisible ? 0x20000L : 0x10000L;
                }
                maskViewVisibility = maskViewVisible ? View.VISIBLE : View.INVISIBLE;
            }
        }
        if ((dirtyFlags & 0xbL) != 0) {
            this.maskView.setVisibility(maskViewVisibility);
            this.maskBackground.setVisibility(maskViewVisibility);
        }
        // Runs for bit 0 or bit 3, for example dirty 0x1 after setViewModel; bit 1 or bit 2 alone
        // skips it and leaves these texts as they were.
        if ((dirtyFlags & 0x9L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.debugInfoText, debuggingInfo);
            this.debugInfoText.setVisibility(debugInfoTextVisibility);
            this.mediaFromText.setVisibility(mediaFromTextVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sourceText, modelSource);
            this.sourceText.setVisibility(sourceTextVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, modelTitle);
            this.titleText.setVisibility(titleTextVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.watchingTimesText, watchingTimesString);
            this.watchingTimesText.setVisibility(watchingTimesTextVisibility);
        }
        // Only a full rebind rewrites the media-from text, so a new view model changes its
        // visibility through isLocalBeauty but keeps the location name from the last full pass.
        if ((dirtyFlags & 0x8L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mediaFromText, mediaFromString);
        }
        // Dirty 0x4, from property id 48, reaches only this call.
        if ((dirtyFlags & 0xdL) != 0) {
            this.sourceAndTitleLayout.setVisibility(infoViewVisibility);
        }
    }
    // dirty flag: bit 0 view model, bit 1 mask visibility, bit 2 info visibility, bit 3 full rebind
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
