/*
 * Shows a NewsDetailModel as a list item: title text, a thumbnail from a URL, and a title color
 * chosen by the model's clicked state. The layout includes a nested WidgetVideoInfoGroupBinding
 * that gets the same model. Invalidation, pending-binding checks, the lifecycle owner and binding
 * passes are all passed down to it as well. setModel sets bit 0x1, invalidateAll sets 0x2, and
 * executeBindings reacts to either bit.
 */
package com.elririx.feed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.fresh.feed.R;
import com.elririx.feed.common.BindingAdapters;
import com.elririx.feed.data.model.NewsDetailModel;
import com.elririx.feed.ui.view.DopamListTitleTextView;

public class ListitemRelatedVideoThumbBindingImpl extends ListitemRelatedVideoThumbBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slot 1 (the extra layout) holds an include of widget_video_info_group whose binding
        // lands in slot 4; slots 0 to 4 are in use, so mapBindings is given 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(1, 
            new String[] {"widget_video_info_group"},
            new int[] {4},
            new int[] {R.layout.widget_video_info_group});
        sViewsWithIds = null;
    }
    @NonNull
    public final LinearLayout infoLayout;
    @NonNull
    public final LinearLayout extraLayout;
    @Nullable
    public final WidgetVideoInfoGroupBinding videoInfoGroup;

    public ListitemRelatedVideoThumbBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public ListitemRelatedVideoThumbBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (DopamListTitleTextView) bindings[2]
            );
        this.thumbnail.setTag(null);
        this.infoLayout = (LinearLayout) bindings[0];
        this.infoLayout.setTag(null);
        this.extraLayout = (LinearLayout) bindings[1];
        this.extraLayout.setTag(null);
        this.videoInfoGroup = (WidgetVideoInfoGroupBinding) bindings[4];
        // Makes this binding the container of the included one, so the child's rebind requests go
        // through this binding.
        setContainedBinding(this.videoInfoGroup);
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock, so a setModel made during the pass marks
            // the binding dirty again instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NewsDetailModel model = mModel;
        String modelTitle = null;
        String modelThumbnailUrl = null;
        boolean modelIsClicked = false;
        int titleViewTextColor = 0;

        if ((dirtyFlags & 0x3L) != 0) {
                // With a null model the title and URL stay null and isClicked stays false, so the
                // title gets textColorPrimary.
                if (model != null) {
                    modelTitle = model.getTitle();
                    modelThumbnailUrl = model.getVideoThumbnailUrl();
                    modelIsClicked = model.isClicked();
                }
                dirtyFlags |= modelIsClicked ? 0x8L : 0x4L;
                // already read items get the "has read" title color
                titleViewTextColor = ViewDataBinding.getColorFromResource(this.titleView, modelIsClicked ? R.color.colorNewsHasRead : R.color.textColorPrimary);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Passes the URL together with a placeholder drawable and an error drawable to
            // BindingAdapters.bindImageUrl.
            BindingAdapters.bindImageUrl(this.thumbnail, modelThumbnailUrl, ViewDataBinding.getDrawableFromResource(this.thumbnail, R.drawable.ic_image_placeholder), ViewDataBinding.getDrawableFromResource(this.thumbnail, R.drawable.ic_error_outline_black_24dp));
            this.videoInfoGroup.setModel(model);
            this.titleView.setTextColor(titleViewTextColor);
            this.titleView.setText(modelTitle);
        }
        // Runs outside the dirty check, so the nested binding's pending changes are applied even
        // when this binding had none.
        ViewDataBinding.executeBindingsOn(videoInfoGroup);
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        if (videoInfoGroup.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 passes the 0x3 mask in executeBindings; the nested binding is
                // invalidated too, so both refresh fully.
                mDirtyFlags = 0x2L;
        }
        videoInfoGroup.invalidateAll();
        requestRebind();
    }

        @Override
        public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
            super.setLifecycleOwner(lifecycleOwner);
            // Forwards the owner so the nested binding uses the same lifecycle.
            videoInfoGroup.setLifecycleOwner(lifecycleOwner);
        }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // 17 is the id that setModel also notifies; any other id is rejected with false.
            if (17 == variableId) {
                setModel((NewsDetailModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setModel(@Nullable NewsDetailModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Example: a new model sets the flags to 0x1, and 0x1 & 0x3 is nonzero, so the next
            // pass rebinds the title, color, thumbnail and nested model.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flags; all bits set until the first binding pass
    public long mDirtyFlags = -1L;
}
