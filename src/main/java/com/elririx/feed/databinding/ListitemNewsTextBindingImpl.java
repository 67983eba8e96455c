/*
 * Binds a text-only news list item to one NewsDetailModel. The item has a title, a debugging-info
 * text and an included news info group. Views come from a four-slot array built by mapBindings,
 * and none is looked up by id. setModel and invalidateAll only set bits in mDirtyFlags and request
 * a rebind. executeBindings takes the bits under a lock, reads the model, writes the title and
 * debugging views, hands the model to the info group and runs the group's bindings.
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
import com.elririx.feed.data.model.NewsDetailModel;

public class ListitemNewsTextBindingImpl extends ListitemNewsTextBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Four slots: 0 root layout, 1 title, 2 debugging text, 3 included info group inside the
        // root.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"widget_news_info_group"},
            new int[] {3},
            new int[] {R.layout.widget_news_info_group});
        // Null because every needed view is reached through a binding slot.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final LinearLayout rootLayout;
    @Nullable
    public final com.elririx.feed.databinding.WidgetNewsInfoGroupBinding infoGroup;
    @NonNull
    public final android.widget.TextView debuggingInfoView;

    public ListitemNewsTextBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills four slots, which the next constructor reads by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ListitemNewsTextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 observed-field count leaves onFieldChange with nothing to handle.
        super(bindingComponent, root, 0
            , (com.elririx.feed.ui.view.DopamListTitleTextView) bindings[1]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.infoGroup = (com.elririx.feed.databinding.WidgetNewsInfoGroupBinding) bindings[3];
        setContainedBinding(this.infoGroup);
        this.debuggingInfoView = (android.widget.TextView) bindings[2];
        this.debuggingInfoView.setTag(null);
        // Tags are cleared once the views are in the array.
        this.titleView.setTag(null);
        setRootTag(root);
        // The all-ones start value of mDirtyFlags becomes 0x2 and a first bind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        if (17 == variableId) {
            setModel((NewsDetailModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model, sets 0x1, notifies id 17 and requests a rebind; null is accepted.
     */
    public void setModel(@Nullable NewsDetailModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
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
        NewsDetailModel model = mModel;
        boolean modelShowDebuggingInfo = false;
        java.lang.String modelTitle = null;
        int titleViewAndroidColorColorNewsHasReadTitleViewAndroidColorTextColorPrimary = 0;
        java.lang.String modelDebuggingInfo = null;
        int modelShowDebuggingInfoViewVISIBLEViewGONE = 0;
        boolean modelIsClicked = false;

        // Bits 0x1 or 0x2 recompute all values; with a null model the title and debugging text are
        // null, the debugging view is GONE and the title uses textColorPrimary.
        if ((dirtyFlags & 0x3L) != 0) {



                if (model != null) {
                    // read model.showDebuggingInfo
                    modelShowDebuggingInfo = model.getShowDebuggingInfo();
                    // read model.title
                    modelTitle = model.getTitle();
                    // read model.isClicked
                    modelIsClicked = model.isClicked();
                    // read model.debuggingInfo
                    modelDebuggingInfo = model.getDebuggingInfo();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(modelShowDebuggingInfo) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(modelIsClicked) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read model.showDebuggingInfo ? View.VISIBLE : View.GONE
                modelShowDebuggingInfoViewVISIBLEViewGONE = ((modelShowDebuggingInfo) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read model.isClicked ? @color/colorNewsHasRead : @color/textColorPrimary
                titleViewAndroidColorColorNewsHasReadTitleViewAndroidColorTextColorPrimary = ((modelIsClicked) ? (getColorFromResource(titleView, R.color.colorNewsHasRead)) : (getColorFromResource(titleView, R.color.textColorPrimary)));
        }
        // Views are written only when at least one bit in 0x3 was set.
        if ((dirtyFlags & 0x3L) != 0) {

            this.infoGroup.setModel(model);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.debuggingInfoView, modelDebuggingInfo);
            // showDebuggingInfo true gives VISIBLE; false gives GONE, which frees the space.
            this.debuggingInfoView.setVisibility(modelShowDebuggingInfoViewVISIBLEViewGONE);
            // Clicked items get colorNewsHasRead; unclicked ones get textColorPrimary.
            this.titleView.setTextColor(titleViewAndroidColorColorNewsHasReadTitleViewAndroidColorTextColorPrimary);
            this.titleView.setText(modelTitle);
        }
        // The included group binds after receiving the model, within this same pass.
        executeBindingsOn(infoGroup);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
