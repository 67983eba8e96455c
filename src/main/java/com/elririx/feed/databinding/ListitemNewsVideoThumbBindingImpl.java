/*
 * Binds a NewsDetailModel to a thumbnail row whose LinearLayout root holds the title, the
 * thumbnail, a debug text and an included video info group with its own binding. setModel sets
 * dirty bit 0 and requests a rebind, and invalidateAll sets bit 1. executeBindings reads the model
 * once and sets the thumbnail, title, title colour and debug text. It then hands the same model to
 * the included binding and runs that binding's pending work. The model is not observed, so a
 * change inside it shows only after setModel or invalidateAll is called again.
 */
package com.elririx.feed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fresh.feed.R;

public class ListitemNewsVideoThumbBindingImpl extends ListitemNewsVideoThumbBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Five binding slots; slot 0, the root, includes widget_video_info_group, whose binding
        // lands in slot 4.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"widget_video_info_group"},
            new int[] {4},
            new int[] {com.fresh.feed.R.layout.widget_video_info_group});
        sViewsWithIds = null;
    }
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    @Nullable
    public final com.elririx.feed.databinding.WidgetVideoInfoGroupBinding mboundView4;
    @NonNull
    public final android.widget.TextView mboundView3;

    public ListitemNewsVideoThumbBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public ListitemNewsVideoThumbBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields, which matches setModel never calling updateRegistration and
        // onFieldChange handling no cases.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (com.elririx.feed.ui.view.DopamListTitleTextView) bindings[1]
            );
        // Clears the tags mapBindings used to find each bound view; the included binding in slot 4
        // is registered with setContainedBinding instead.
        this.thumbnailView.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (com.elririx.feed.databinding.WidgetVideoInfoGroupBinding) bindings[4];
        setContainedBinding(this.mboundView4);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Also marks the included binding fully dirty, so a full rebind here redraws the video
        // info group as well.
        mboundView4.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts too, even when this binding has no dirty
        // bits.
        if (mboundView4.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 17 is the only variable id accepted, the model's; any other id returns false.
        if (17 == variableId) {
            setModel((com.elririx.feed.data.model.NewsDetailModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.elririx.feed.data.model.NewsDetailModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the lifecycle owner so the included binding uses the same one.
        mboundView4.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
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
        java.lang.String modelVideoThumbnailUrl = null;
        com.elririx.feed.data.model.NewsDetailModel model = mModel;
        java.lang.String modelDebuggingInfo = null;
        java.lang.String modelTitle = null;
        java.lang.String modelImageTranscodeType = null;
        int modelDebuggingInfoINVISIBLEModelShowDebuggingInfoVisibleVISIBLEModelShowDebuggingInfoVisibleGONEModelShowDebuggingInfoVisibleGONEVISIBLE = 0;
        int titleTextColor = 0;
        boolean modelShowDebuggingInfo = false;
        boolean modelIsClicked = false;

        // 0x3 covers both bits, so setModel and a full rebind do the same work; a null model
        // leaves null texts, a GONE debug text and the textColorPrimary colour.
        if ((dirtyFlags & 0x3L) != 0) {


                if (model != null) {
                    // read model.videoThumbnailUrl
                    modelVideoThumbnailUrl = model.getVideoThumbnailUrl();
                    // read model.debuggingInfo
                    modelDebuggingInfo = model.getDebuggingInfo();
                    // read model.title
                    modelTitle = model.getTitle();
                    // read model.imageTranscodeType
                    modelImageTranscodeType = model.getImageTranscodeType();
                    // read model.isClicked()
                    modelIsClicked = model.isClicked();
                    // read model.showDebuggingInfo
                    modelShowDebuggingInfo = model.getShowDebuggingInfo();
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
            modelDebuggingInfoINVISIBLEModelShowDebuggingInfoVisibleVISIBLEModelShowDebuggingInfoVisibleGONEModelShowDebuggingInfoVisibleGONEVISIBLE = ((modelShowDebuggingInfo) ? (android.view.View.VISIBLE) : (android.view.View.GONE));

            // read model.isClicked() ? colorNewsHasRead : textColorPrimary
            titleTextColor = getColorFromResource(titleText, modelIsClicked ? R.color.colorNewsHasRead : R.color.textColorPrimary);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            com.elririx.feed.common.BindingAdapters.bindThumbnail(this.thumbnailView, modelVideoThumbnailUrl, modelImageTranscodeType);
            // Passes the same model to the included binding before executeBindingsOn below runs
            // that binding's pending bindings in this same pass.
            this.mboundView4.setModel(model);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, modelDebuggingInfo);
            this.mboundView3.setVisibility(modelDebuggingInfoINVISIBLEModelShowDebuggingInfoVisibleVISIBLEModelShowDebuggingInfoVisibleGONEModelShowDebuggingInfoVisibleGONEVISIBLE);
            this.titleText.setTextColor(titleTextColor);
            this.titleText.setText(modelTitle);
        }
        // Runs even when no bit was dirty here, so changes pending in the included binding are
        // applied as well.
        executeBindingsOn(mboundView4);
    }
    // dirty flag: bit 0 model, bit 1 full rebind
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
