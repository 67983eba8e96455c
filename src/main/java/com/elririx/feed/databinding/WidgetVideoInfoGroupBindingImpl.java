/*
 * Fills a video info row from a news model: publish time, a watch-count line, a source line and
 * the visibility of a delete button. setModel stores the model, sets dirty bit 0x1 and requests a
 * rebind; invalidateAll sets 0x2. executeBindings takes and clears both bits under the lock and
 * recomputes every value when either is present. The model is not registered as an observable, so
 * onFieldChange always returns false, and changes inside the same model show only after setModel
 * or invalidateAll is called again.
 */
package com.elririx.feed.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.fresh.feed.R;
import com.elririx.feed.data.model.NewsDetailModel;
import com.elririx.feed.ui.view.DopamListDeleteImgBtn;
import com.elririx.feed.ui.view.DopamListSubTitleTextView;
import com.elririx.feed.utils.NumberUtils;
import com.elririx.feed.utils.TimeUtils;

public class WidgetVideoInfoGroupBindingImpl extends WidgetVideoInfoGroupBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The remove-item frame is found by view id at index 5; the other five views are found by
        // binding tag, so only their tags are cleared in the constructor.
        sViewsWithIds.put(R.id.fl_remove_item, 5);
    }
    @NonNull
    public final LinearLayout mboundView0;

    public WidgetVideoInfoGroupBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public WidgetVideoInfoGroupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: nothing is observed, which matches onFieldChange returning false.
        super(bindingComponent, root, 0
            , (DopamListSubTitleTextView) bindings[2]
            , (DopamListSubTitleTextView) bindings[3]
            , (FrameLayout) bindings[5]
            , (DopamListDeleteImgBtn) bindings[4]
            , (DopamListSubTitleTextView) bindings[1]
            );
        this.watchingTimesView.setTag(null);
        this.publishTimeView.setTag(null);
        this.deleteButton.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.sourceView.setTag(null);
        setRootTag(root);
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
        // Only variable id 17 is accepted; other ids return false.
        if (17 == variableId) {
            setModel((NewsDetailModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable NewsDetailModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replacing pending bits with 0x2 still falls inside the 0x3 mask, so a full pass
                // follows.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NewsDetailModel model = mModel;
        String modelVideoWatchCountText = null;
        int deleteButtonVisibility = 0;
        int watchingTimesVisibility = 0;
        String modelSource = null;
        long modelVideoWatchCount = 0;
        String modelPublishTime = null;
        boolean modelSourceEmpty = false;
        boolean modelHasPersonalizedRecommendation = false;
        String watchingTimesText = null;
        boolean modelVideoWatchCountAtLeastThousand = false;

        // With a null model every read keeps its default: no personalized recommendation, watch
        // count 0 and a null source. The delete button, watch-count line and source line therefore
        // all end up GONE, while TimeUtils.formatNewsTime still receives the null model.
        if ((dirtyFlags & 0x3L) != 0) {

                if (model != null) {
                    // read model.hasPersonalizedRecommendation
                    modelHasPersonalizedRecommendation = model.getHasPersonalizedRecommendation();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(modelHasPersonalizedRecommendation) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }

                if (model != null) {
                    // read model.videoWatchCount
                    modelVideoWatchCount = model.getVideoWatchCount();
                    // read model.source
                    modelSource = model.getSource();
                }

                // read model.videoWatchCount >= 1000
                modelVideoWatchCountAtLeastThousand = (modelVideoWatchCount) >= (1000);
            // Example: 999 views hides the watch-count line; 1000 or more shows it, with the count
            // formatted by NumberUtils.format inserted into the watching_times string.
            if((dirtyFlags & 0x3L) != 0) {
                if(modelVideoWatchCountAtLeastThousand) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

                // read TimeUtils.formatNewsTime(model)
                modelPublishTime = TimeUtils.formatNewsTime(model);

                deleteButtonVisibility = ((modelHasPersonalizedRecommendation) ? (View.VISIBLE) : (View.GONE));
                // read NumberUtils.format(model.videoWatchCount)
                modelVideoWatchCountText = NumberUtils.format(modelVideoWatchCount);

                watchingTimesVisibility = ((modelVideoWatchCountAtLeastThousand) ? (View.VISIBLE) : (View.GONE));

                // read TextUtils.isEmpty(model.source)
                modelSourceEmpty = TextUtils.isEmpty(modelSource);
            // Emptiness is tested on the raw source before it is replaced by the media_from string
            // below, so a null or empty source hides the line even though the formatted text is
            // not empty.
            if((dirtyFlags & 0x3L) != 0) {
                if(modelSourceEmpty) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

                // read R.string.watching_times
                watchingTimesText = watchingTimesView.getResources().getString(R.string.watching_times, modelVideoWatchCountText);
                // read R.string.media_from
                modelSource = sourceView.getResources().getString(R.string.media_from, modelSource);
        }

            // Computed outside the dirty check but applied only inside it; with no dirty bits,
            // modelSourceEmpty keeps its false default and the value is dropped.
            int sourceVisibility = ((modelSourceEmpty) ? (View.GONE) : (View.VISIBLE));
        // Either bit writes all views together, so one pass brings the whole row in line with the
        // current model.
        if ((0x3L & dirtyFlags) != 0) {

                TextViewBindingAdapter.setText(this.watchingTimesView, watchingTimesText);
                this.watchingTimesView.setVisibility(watchingTimesVisibility);
                TextViewBindingAdapter.setText(this.publishTimeView, modelPublishTime);
                this.deleteButton.setVisibility(deleteButtonVisibility);
                TextViewBindingAdapter.setText(this.sourceView, modelSource);
                this.sourceView.setVisibility(sourceVisibility);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
