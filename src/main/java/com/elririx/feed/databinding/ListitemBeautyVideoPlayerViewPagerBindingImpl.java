/*
 * Binds a VideoListItemViewModel onto a video list item, setting the text and visibility of the
 * title, source, read-count subtitle, debugging text, location text, info row, overlay and
 * divider. Setters and observed field changes only OR bits into mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the lock. It then computes each value
 * from the model and its NewsDetailModel and writes only the views whose group bits are set. The
 * location line is filled only on a full rebind, from the last known location at that moment, so
 * model changes alone never refresh it.
 */
package com.elririx.feed.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.fresh.feed.R;
import com.elririx.feed.data.model.NewsDetailModel;
import com.elririx.feed.data.viewmodel.VideoListItemViewModel;
import com.elririx.feed.ui.view.DopamListSubTitleTextView;
import com.elririx.feed.ui.view.DopamListTitleTextView;
import com.elririx.feed.utils.LocationUtils;
import com.elririx.feed.utils.NumberUtils;
import com.elririx.mediaplayersupport.ViewPagerVideoPlayer;

public class ListitemBeautyVideoPlayerViewPagerBindingImpl extends ListitemBeautyVideoPlayerViewPagerBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found only by id take slots 9 to 11 of the bindings array, after the views in
        // slots 0 to 8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.video_player_layout, 9);
        sViewsWithIds.put(R.id.video_player, 10);
        sViewsWithIds.put(R.id.source_and_title_layout, 11);
    }

    public ListitemBeautyVideoPlayerViewPagerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated root into a 12-slot array, one slot per view this binding
        // holds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    public ListitemBeautyVideoPlayerViewPagerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields: only slot 0, the view model registered
        // in setModel, is watched.
        super(bindingComponent, root, 1
            , (View) bindings[2]
            , (TextView) bindings[8]
            , (DopamListSubTitleTextView) bindings[6]
            , (DopamListSubTitleTextView) bindings[4]
            , (LinearLayout) bindings[11]
            , (LinearLayout) bindings[3]
            , (View) bindings[1]
            , (ViewPagerVideoPlayer) bindings[10]
            , (RelativeLayout) bindings[9]
            , (ConstraintLayout) bindings[0]
            , (DopamListTitleTextView) bindings[7]
            , (DopamListSubTitleTextView) bindings[5]
            );
        // Clears the tags that mapBindings used to find these views, leaving them free for other
        // uses.
        this.overlay.setTag(null);
        this.timeText.setTag(null);
        this.locationText.setTag(null);
        this.sourceText.setTag(null);
        this.infoLayout.setTag(null);
        this.divider.setTag(null);
        this.container.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because bit 0x8 alone enables every group in
                // executeBindings: each group mask (0xd, 0x9, 0xb, 0x8) contains it.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether from invalidateAll, a setter or a field change, means
            // executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 34 is the variable id this binding accepts for the model; any other id returns false so
        // the caller knows this layout has no such variable.
        if (34 == variableId) {
            setModel((VideoListItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable VideoListItemViewModel Model) {
        // Registers the model as observable local field 0, so its property changes come back
        // through onFieldChange with that id.
        updateRegistration(0, Model);
        this.mViewModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Announces the change under the same id 34 that setVariable accepts.
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists, so any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((VideoListItemViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeModel(VideoListItemViewModel Model, int fieldId) {
        // Field id 0 means the whole model changed and sets the same bit as setModel; 36 sets only
        // the overlay bit and 48 only the info-row bit, so a single toggle rebinds its own views
        // instead of the whole item. Returning true tells the base class a rebind is needed.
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
        long dirtyFlags;
        synchronized(this) {
            // Snapshot and clear under the lock, so a change arriving during binding sets fresh
            // bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        VideoListItemViewModel model = mViewModel;
        // Declared outside the model branch because the 0x9 write block reads it again, and it
        // must stay null when there is no NewsDetailModel.
        String source = null;
        // Starts visible; only a model whose getMaskViewVisible returns false turns it INVISIBLE.
        int maskVisibility = View.VISIBLE;
        String mediaFromText;
        // The location text depends on no model value, only on the last location read here, so
        // only a full rebind (0x8) reformats it.
        if ((dirtyFlags & 0x8L) != 0) {
            LocationUtils.Location currentLocation = LocationUtils.INSTANCE.getLastLocation();
            String locationName = currentLocation != null ? currentLocation.getName() : null;
            mediaFromText = locationText.getResources().getString(R.string.media_from, locationName);
        } else {
            mediaFromText = null;
        }
        String watchingTimesText;
        String debuggingInfo;
        String title;
        int infoVisibility;
        int debuggingInfoVisibility;
        int localBeautyVisibility;
        int sourceVisibility;
        int titleVisibility;
        int readCountVisibility;
        // 0xf covers the four real bits; when none is set, every value keeps its placeholder and
        // each write below is skipped by its own mask.
        if ((dirtyFlags & 0xfL) != 0) {
            // Info row group: model replaced (0x1), infoViewVisible changed (0x4) or full rebind
            // (0x8).
            long infoDirtyFlags = dirtyFlags & 0xdL;
            if (infoDirtyFlags != 0) {
                boolean infoViewVisible;
                if (model != null) {
                    infoViewVisible = model.getInfoViewVisible();
                } else {
                    infoViewVisible = false;
                }
                if (infoDirtyFlags != 0) {
                    dirtyFlags |= infoViewVisible ? 0x20L : 0x10L;
                }
                // INVISIBLE rather than GONE, so a hidden info row keeps its space in the layout.
                infoVisibility = infoViewVisible ? View.VISIBLE : View.INVISIBLE;
            } else {
                infoVisibility = View.VISIBLE;
            }

            // Text group: only model replacement or a full rebind reaches it; the two single-field
            // bits never do.
            long modelDirtyFlags = dirtyFlags & 0x9L;
            if (modelDirtyFlags != 0) {
                NewsDetailModel detailModel;
                boolean showDebuggingInfo;
                // With a null model every view in this group ends up GONE: read count 0, null
                // title and source, and localBeauty and showDebuggingInfo both false.
                if (model != null) {
                    detailModel = model.getModel();
                    showDebuggingInfo = model.getShowDebuggingInfo();
                    debuggingInfo = model.getDebuggingInfo();
                } else {
                    detailModel = null;
                    debuggingInfo = null;
                    showDebuggingInfo = false;
                }
                if (modelDirtyFlags != 0) {
                    dirtyFlags |= showDebuggingInfo ? 0x2000L : 0x1000L;
                }
                long readCount;
                boolean localBeauty;
                if (detailModel != null) {
                    readCount = detailModel.getReadCount();
                    source = detailModel.getSource();
                    title = detailModel.getTitle();
                    localBeauty = detailModel.isLocalBeauty();
                } else {
                    readCount = 0L;
                    title = null;
                    localBeauty = false;
                }
                if ((dirtyFlags & 0x9L) != 0) {
                    dirtyFlags |= localBeauty ? 0x8000L : 0x4000L;
                }
                // These views use GONE, not INVISIBLE, so a hidden view gives its space to the
                // rest of the row.
                debuggingInfoVisibility = showDebuggingInfo ? View.VISIBLE : View.GONE;
                // Example: a read count of 0 hides the subtitle; 1500 keeps it visible, with
                // NumberUtils.format(1500) inserted into the watching_times string.
                boolean readCountZero = readCount == 0L;
                String readCountText = NumberUtils.format(readCount);
                // TextUtils.isEmpty treats null and "" alike, so a missing source or title hides
                // its view.
                boolean sourceEmpty = TextUtils.isEmpty(source);
                boolean titleEmpty = TextUtils.isEmpty(title);
                localBeautyVisibility = localBeauty ? View.VISIBLE : View.GONE;
                if ((dirtyFlags & 0x9L) != 0) {
                    dirtyFlags |= readCountZero ? 0x80L : 0x40L;
                }
                if ((dirtyFlags & 0x9L) != 0) {
                    dirtyFlags |= sourceEmpty ? 0x800L : 0x400L;
                }
                if ((dirtyFlags & 0x9L) != 0) {
                    dirtyFlags |= titleEmpty ? 0x200L : 0x100L;
                }
                readCountVisibility = readCountZero ? View.GONE : View.VISIBLE;
                watchingTimesText = subtitleText.getResources().getString(R.string.watching_times, readCountText);
                sourceVisibility = sourceEmpty ? View.GONE : View.VISIBLE;
                titleVisibility = titleEmpty ? View.GONE : View.VISIBLE;
            } else {
                // Placeholders only: the 0x9 write block cannot run in this case, so none of them
                // reach a view.
                watchingTimesText = null;
                debuggingInfo = null;
                title = null;
                sourceVisibility = View.VISIBLE;
                localBeautyVisibility = View.VISIBLE;
                debuggingInfoVisibility = View.VISIBLE;
                titleVisibility = View.VISIBLE;
                readCountVisibility = View.VISIBLE;
            }

            // Overlay group: model replaced (0x1), maskViewVisible changed (0x2) or full rebind.
            long maskDirtyFlags = dirtyFlags & 0xbL;
            if (maskDirtyFlags != 0) {
                boolean maskViewVisible;
                if (model != null) {
                    maskViewVisible = model.getMaskViewVisible();
                } else {
                    maskViewVisible = false;
                }
                if (maskDirtyFlags != 0) {
                    dirtyFlags |= maskViewVisible ? 0x20000L : 0x10000L;
                }
                // A hidden mask uses INVISIBLE, so the overlay and divider keep their layout
                // space.
                if (!maskViewVisible) {
                    maskVisibility = View.INVISIBLE;
                }
            }
        } else {
            // No write condition below can be true when none of the low four bits is set, so these
            // values are never applied.
            watchingTimesText = null;
            debuggingInfo = null;
            title = null;
            debuggingInfoVisibility = View.VISIBLE;
            readCountVisibility = View.VISIBLE;
            sourceVisibility = View.VISIBLE;
            localBeautyVisibility = View.VISIBLE;
            titleVisibility = View.VISIBLE;
            infoVisibility = View.VISIBLE;
        }
        // Each write block tests the same mask its values were computed under, so it never writes
        // a placeholder.
        if ((dirtyFlags & 0xbL) != 0) {
            this.overlay.setVisibility(maskVisibility);
            this.divider.setVisibility(maskVisibility);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.timeText, debuggingInfo);
            this.timeText.setVisibility(debuggingInfoVisibility);
            this.locationText.setVisibility(localBeautyVisibility);
            TextViewBindingAdapter.setText(this.sourceText, source);
            this.sourceText.setVisibility(sourceVisibility);
            TextViewBindingAdapter.setText(this.titleText, title);
            this.titleText.setVisibility(titleVisibility);
            TextViewBindingAdapter.setText(this.subtitleText, watchingTimesText);
            this.subtitleText.setVisibility(readCountVisibility);
        }
        // The location text is written only on a full rebind, even though its visibility follows
        // model changes.
        if ((dirtyFlags & 0x8L) != 0) {
            TextViewBindingAdapter.setText(this.locationText, mediaFromText);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.infoLayout.setVisibility(infoVisibility);
        }
    }
    // 0x1: model, 0x2: maskViewVisible, 0x4: infoViewVisible, 0x8: full rebind
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
