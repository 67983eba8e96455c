/*
 * Binds a three-image news list item to one NewsDetailModel. The item has a title, three images, a
 * debugging-info text and an included news info group. The constructor unpacks an eight-slot array
 * built by mapBindings, passes the ConstraintLayout, the images and the title to the parent, and
 * calls invalidateAll for a first bind. setModel and invalidateAll set bits in mDirtyFlags.
 * executeBindings clears those bits under a lock, reads the model once, fills every view, and then
 * executes the included group in the same pass.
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
import com.elririx.feed.common.BindingAdapters;
import com.elririx.feed.data.model.NewsDetailModel;

public class ListitemNewsImageListBindingImpl extends ListitemNewsImageListBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Eight slots: 0 root, 1 title, 2–4 the three images, 5 debugging text, 6 included info
        // group, 7 the image-list ConstraintLayout.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // The included info-group layout lives under the slot 0 view, and its binding goes to slot
        // 6.
        sIncludes.setIncludes(0, 
            new String[] {"widget_news_info_group"},
            new int[] {6},
            new int[] {R.layout.widget_news_info_group});
        sViewsWithIds = new SparseIntArray();
        // The ConstraintLayout is located by its id, not by a binding expression.
        sViewsWithIds.put(R.id.cl_image_list_layout, 7);
    }
    // views
    @NonNull
    public final LinearLayout rootLayout;
    @Nullable
    public final com.elririx.feed.databinding.WidgetNewsInfoGroupBinding infoGroup;
    @NonNull
    public final android.widget.TextView debuggingInfoView;

    public ListitemNewsImageListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the eight-element array that the other constructor reads by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public ListitemNewsImageListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable fields are registered, so the model never reports changes by itself; only
        // setModel or invalidateAll trigger a rebind.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (com.elririx.feed.ui.view.DopamListTitleTextView) bindings[1]
            );
        // Clears the tags of the bound views after they have been collected.
        this.firstImage.setTag(null);
        this.secondImage.setTag(null);
        this.thirdImage.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.infoGroup = (com.elririx.feed.databinding.WidgetNewsInfoGroupBinding) bindings[6];
        setContainedBinding(this.infoGroup);
        this.debuggingInfoView = (android.widget.TextView) bindings[5];
        this.debuggingInfoView.setTag(null);
        this.titleView.setTag(null);
        // Links this binding to root so it can be retrieved from that view.
        setRootTag(root);
        // Overwrites the all-ones start value of mDirtyFlags with 0x2 and requests the first bind.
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
     * Keeps the model in mModel, ORs in 0x1, notifies id 17 and requests a rebind. Null is
     * allowed.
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
        // The model is read once into a local, so all views in this pass come from the same
        // instance.
        NewsDetailModel model = mModel;
        java.lang.String modelImageModel0Image = null;
        java.lang.String modelImageModel1Image = null;
        java.lang.String modelImageModel2Image = null;
        java.lang.String modelImageTranscodeType = null;
        int titleViewAndroidColorColorNewsHasReadTitleViewAndroidColorTextColorPrimary = 0;
        boolean modelShowDebuggingInfo = false;
        java.lang.String modelDebuggingInfo = null;
        java.lang.String modelTitle = null;
        int modelShowDebuggingInfoViewVISIBLEViewGONE = 0;
        boolean modelIsClicked = false;

        // Either bit 0x1 (new model) or bit 0x2 (invalidate all) recomputes every value. Without a
        // model, the strings stay null and both switches stay false.
        if ((dirtyFlags & 0x3L) != 0) {



                // Indexes 0, 1 and 2 feed the first, second and third image. All three share one
                // transcode type.
                if (model != null) {
                    // read model.image[0]
                    modelImageModel0Image = model.getImageUrl(0);
                    // read model.image[1]
                    modelImageModel1Image = model.getImageUrl(1);
                    // read model.imageTranscodeType
                    modelImageTranscodeType = model.getImageTranscodeType();
                    // read model.debuggingInfo
                    modelDebuggingInfo = model.getDebuggingInfo();
                    // read model.showDebuggingInfo
                    modelShowDebuggingInfo = model.getShowDebuggingInfo();
                    // read model.title
                    modelTitle = model.getTitle();
                    // read model.image[2]
                    modelImageModel2Image = model.getImageUrl(2);
                    // read model.isClicked
                    modelIsClicked = model.isClicked();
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
        // After a pass with no bits set this block is skipped and the views keep their values.
        if ((dirtyFlags & 0x3L) != 0) {

            // Each image gets its own URL, with placeholder and error drawables resolved from that
            // image view's resources.
            BindingAdapters.bindImageUrlWithTranscode(this.firstImage, modelImageModel0Image, modelImageTranscodeType, getDrawableFromResource(firstImage, R.drawable.ic_image_placeholder), getDrawableFromResource(firstImage, R.drawable.ic_error_outline_black_24dp));
            BindingAdapters.bindImageUrlWithTranscode(this.secondImage, modelImageModel1Image, modelImageTranscodeType, getDrawableFromResource(secondImage, R.drawable.ic_image_placeholder), getDrawableFromResource(secondImage, R.drawable.ic_error_outline_black_24dp));
            BindingAdapters.bindImageUrlWithTranscode(this.thirdImage, modelImageModel2Image, modelImageTranscodeType, getDrawableFromResource(thirdImage, R.drawable.ic_image_placeholder), getDrawableFromResource(thirdImage, R.drawable.ic_error_outline_black_24dp));
            // The included group receives the same model, null included.
            this.infoGroup.setModel(model);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.debuggingInfoView, modelDebuggingInfo);
            // The debugging view is VISIBLE when showDebuggingInfo is true and GONE otherwise.
            this.debuggingInfoView.setVisibility(modelShowDebuggingInfoViewVISIBLEViewGONE);
            // A clicked item uses colorNewsHasRead and an unclicked one uses textColorPrimary,
            // both resolved through the title view.
            this.titleView.setTextColor(titleViewAndroidColorColorNewsHasReadTitleViewAndroidColorTextColorPrimary);
            this.titleView.setText(modelTitle);
        }
        // Executes the included group after it has received its model, so both update together.
        executeBindingsOn(infoGroup);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
