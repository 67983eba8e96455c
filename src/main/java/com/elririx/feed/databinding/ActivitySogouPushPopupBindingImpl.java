/*
 * Binds a push popup layout to a SogouPushPopupViewModel. The image view shows the model's image
 * URL through BindingAdapters.bindPushImage with a placeholder, and clicks on the image and on the
 * close button are forwarded to the model. setViewModel and property changes from the observed
 * model set dirty bits and request a rebind; executeBindings takes those bits and updates only
 * what they cover. The constructor needs the array from mapBindings and ends with invalidateAll,
 * so the first pass sets everything.
 */
package com.elririx.feed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fresh.feed.R;
import com.elririx.feed.common.BindingAdapters;
import com.elririx.feed.data.viewmodel.sogou.SogouPushPopupViewModel;

public class ActivitySogouPushPopupBindingImpl extends ActivitySogouPushPopupBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Each is created on first use in executeBindings and reused; later passes only retarget it
     * with setValue.
     */
    public OnClickListenerImpl mViewModelBookPushClickAndroidViewViewOnClickListener;
    public OnClickListenerImpl1 mViewModelHandleClickCloseAndroidViewViewOnClickListener;

    public ActivitySogouPushPopupBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 to 2 are tagged views and 3 is ic_title, found by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    @Override
    public void setViewModel(@Nullable SogouPushPopupViewModel ViewModel) {
        // Registers the model at local slot 0 so its property changes reach onChangeViewModel.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 matches both masks used in executeBindings, 0x5 and 0x7, so it alone forces a
            // full pass. When the constructor calls this method, it also replaces the all-ones
            // initial value.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((SogouPushPopupViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 sets 0x1, which refreshes the image and the listeners. Id 51 sets 0x2, which
     * refreshes only the image. Other ids return false and schedule nothing.
     */
    public final boolean onChangeViewModel(SogouPushPopupViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 51) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock keeps any change made during this pass for the
            // next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelImageUrl = null;
        SogouPushPopupViewModel viewModel = mViewModel;
        OnClickListenerImpl viewModelBookPushClickAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 viewModelHandleClickCloseAndroidViewViewOnClickListener = null;

        // Example: a change for field id 51 sets 0x2. Since 0x2 & 0x7 is nonzero, the URL is read
        // again and the image is rebound; since 0x2 & 0x5 is zero, the listeners stay as they are.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    viewModelImageUrl = viewModel.getImageUrl();
                }

                // With a null model both listener locals stay null, so the setOnClickListener
                // calls below clear the click handlers.
                if ((dirtyFlags & 0x5L) != 0 && viewModel != null) {
                    if (mViewModelBookPushClickAndroidViewViewOnClickListener == null) {
                        mViewModelBookPushClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    viewModelBookPushClickAndroidViewViewOnClickListener = mViewModelBookPushClickAndroidViewViewOnClickListener.setValue(viewModel);
                    if (mViewModelHandleClickCloseAndroidViewViewOnClickListener == null) {
                        mViewModelHandleClickCloseAndroidViewViewOnClickListener = new OnClickListenerImpl1();
                    }
                    viewModelHandleClickCloseAndroidViewViewOnClickListener = mViewModelHandleClickCloseAndroidViewViewOnClickListener.setValue(viewModel);
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.closeButton.setOnClickListener(viewModelHandleClickCloseAndroidViewViewOnClickListener);
            this.imageView.setOnClickListener(viewModelBookPushClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Runs even when the URL is null because there is no model, passing null together with
            // the ic_image_placeholder drawable.
            BindingAdapters.bindPushImage(this.imageView, viewModelImageUrl, ViewDataBinding.getDrawableFromResource(imageView, R.drawable.ic_image_placeholder));
        }
    }
    /**
     * Calls handleClickImage on the model it holds. setValue returns null for a null model, so
     * only listeners with a target are attached to views.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        public SogouPushPopupViewModel value;
        public OnClickListenerImpl setValue(SogouPushPopupViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.handleClickImage(arg0);
        }
    }
    /**
     * Same pattern, forwarding close-button clicks to handleClickClose.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        public SogouPushPopupViewModel value;
        public OnClickListenerImpl1 setValue(SogouPushPopupViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.handleClickClose(arg0);
        }
    }
    /* dirty flags
        0x1L: viewModel
        0x2L: viewModel.imageUrl
        0x4L: full rebind
    */
    public long mDirtyFlags = 0xffffffffffffffffL;

    public ActivitySogouPushPopupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[2] is the close button, bindings[3] is the ic_title view found by id, and
        // bindings[1] is the image view. Clearing their tags, and the root container's tag,
        // removes the markers mapBindings used to find them.
        super(bindingComponent, root, 1
                , (AppCompatImageView) bindings[2]
                , (AppCompatImageView) bindings[3]
                , (ImageView) bindings[1]
                );
        this.closeButton.setTag(null);
        this.imageView.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (34 == variableId) {
            setViewModel((SogouPushPopupViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ic_title, 3);
    }

}
