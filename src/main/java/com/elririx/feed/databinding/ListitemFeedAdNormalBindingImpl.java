/*
 * Binds a NewsFeedAd into the root NewsFeedAdItem of a feed ad item through
 * BindingAdapters.bindNewsFeedAd. setFeedAd stores the ad and sets bit 0x2, and invalidateAll sets
 * bit 0x4. executeBindings reapplies the ad when either bit is set. The ad object is not
 * registered for observation, so changes inside it need another setFeedAd.
 */
package com.elririx.feed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fresh.feed.R;
import com.elririx.adsupport.NewsFeedAd;
import com.elririx.feed.common.BindingAdapters;
import com.elririx.feed.ui.view.NewsFeedAdItem;

public class ListitemFeedAdNormalBindingImpl extends ListitemFeedAdNormalBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The ad container is found by id and takes slot 1; the root item takes slot 0.
        sViewsWithIds.put(R.id.ad_container, 1);
    }
    @NonNull
    public final NewsFeedAdItem mboundView0;

    public ListitemFeedAdNormalBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public ListitemFeedAdNormalBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[1]
            );
        this.mboundView0 = (NewsFeedAdItem) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 marks a full rebind; together with 0x2 it forms the 0x6 mask checked in
                // executeBindings.
                mDirtyFlags = 0x4L;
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
        // Id 60 goes to setPosition and 42 to setFeedAd; any other id returns false. The int cast
        // unboxes an Integer, so a null value for id 60 throws NullPointerException.
        if (60 == variableId) {
            setPosition((int) variable);
        }
        else if (42 == variableId) {
            setFeedAd((NewsFeedAd) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPosition(int Position) {
    }
    public void setFeedAd(@Nullable NewsFeedAd FeedAd) {
        this.mFeedAd = FeedAd;
        synchronized(this) {
            // Sets the ad bit that executeBindings tests, then schedules the rebind.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a change to report.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear under the lock, so an ad set during binding schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NewsFeedAd feedAd = mFeedAd;
        // A new ad (0x2) or a full rebind (0x4) passes the current ad, which may be null, to the
        // adapter.
        if ((dirtyFlags & 0x6L) != 0) {
            BindingAdapters.bindNewsFeedAd(this.mboundView0, feedAd);
        }
    }
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
