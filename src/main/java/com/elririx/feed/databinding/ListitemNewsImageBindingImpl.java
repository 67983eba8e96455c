/*
 * Binds a single-image news list item to one NewsDetailModel. The item has a title, one image, a
 * debugging-info text and an included news info group. The constructor takes its views from a
 * six-slot array filled by mapBindings and ends with invalidateAll, so the first full bind is
 * scheduled. setModel and invalidateAll only raise bits in mDirtyFlags and request a rebind.
 * executeBindings later takes those bits, reads the model once, writes the views, and then runs
 * the included group's bindings in the same pass.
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

public class ListitemNewsImageBindingImpl extends ListitemNewsImageBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Six slots, as the constructor unpacks them: 0 root layout, 1 title, 2 image, 3 debugging
        // text, 4 included info group, 5 layout_main.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // The included info-group layout sits inside the view in slot 0, and its binding is stored
        // in slot 4.
        sIncludes.setIncludes(0, 
            new String[] {"widget_news_info_group"},
            new int[] {4},
            new int[] {R.layout.widget_news_info_group});
        sViewsWithIds = new SparseIntArray();
        // layout_main is found by its id rather than by a binding expression, and it takes slot 5.
        sViewsWithIds.put(R.id.layout_main, 5);
    }
    // views
    @NonNull
    public final LinearLayout rootLayout;
    @Nullable
    public final com.elririx.feed.databinding.WidgetNewsInfoGroupBinding infoGroup;
    @NonNull
    public final android.widget.TextView debuggingInfoView;

    public ListitemNewsImageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and fills the six-element array that the second
        // constructor unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public ListitemNewsImageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked, which is why onFieldChange has no cases.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (com.elririx.feed.ui.view.DopamListTitleTextView) bindings[1]
            );
        // Each bound view's tag is cleared once the view has its place in the array.
        this.imageView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.infoGroup = (com.elririx.feed.databinding.WidgetNewsInfoGroupBinding) bindings[4];
        setContainedBinding(this.infoGroup);
        this.debuggingInfoView = (android.widget.TextView) bindings[3];
        this.debuggingInfoView.setTag(null);
        this.titleView.setTag(null);
        // Ties this binding to the root view so it can be found from that view later.
        setRootTag(root);
        // Replaces the all-ones start value of mDirtyFlags with 0x2 and schedules the first bind.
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
     * Stores the model in mDetailModel, which executeBindings reads, and sets bit 0x1. A null
     * model is accepted; the next bind then clears the texts, hides the debugging view and uses
     * textColorPrimary.
     */
    public void setModel(@Nullable NewsDetailModel Model) {
        this.mDetailModel = Model;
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
        NewsDetailModel model = mDetailModel;
        java.lang.String modelImageModel0Image = null;
        java.lang.String modelImageTranscodeType = null;
        java.lang.String modelDebuggingInfo = null;
        int titleViewAndroidColorColorNewsHasReadTitleViewAndroidColorTextColorPrimary = 0;
        int modelShowDebuggingInfoViewVISIBLEViewGONE = 0;
        boolean modelShowDebuggingInfo = false;
        java.lang.String modelTitle = null;
        boolean modelIsClicked = false;

        // With no model every local keeps its default: null strings and false for both switches.
        if ((dirtyFlags & 0x3L) != 0) {



                if (model != null) {
                    // read model.imageUrl[0]
                    modelImageModel0Image = model.getImageUrl(0);
                    // read model.showDebuggingInfo
                    modelShowDebuggingInfo = model.getShowDebuggingInfo();
                    // read model.title
                    modelTitle = model.getTitle();
                    // read model.imageTranscodeType
                    modelImageTranscodeType = model.getImageTranscodeType();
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
        if ((dirtyFlags & 0x3L) != 0) {

            // Only the first image URL is used. The placeholder and error drawables are resolved
            // from the image view's resources on each pass.
            BindingAdapters.bindImageUrlWithTranscode(this.imageView, modelImageModel0Image, modelImageTranscodeType, getDrawableFromResource(imageView, R.drawable.ic_image_placeholder), getDrawableFromResource(imageView, R.drawable.ic_error_outline_black_24dp));
            // The included group gets the same model, including null.
            this.infoGroup.setModel(model);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.debuggingInfoView, modelDebuggingInfo);
            // GONE rather than INVISIBLE, so a hidden debugging view takes no space.
            this.debuggingInfoView.setVisibility(modelShowDebuggingInfoViewVISIBLEViewGONE);
            // isClicked true selects colorNewsHasRead; false, or no model, selects
            // textColorPrimary.
            this.titleView.setTextColor(titleViewAndroidColorColorNewsHasReadTitleViewAndroidColorTextColorPrimary);
            this.titleView.setText(modelTitle);
        }
        // Runs the group's pending bindings after it has received the model above.
        executeBindingsOn(infoGroup);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
