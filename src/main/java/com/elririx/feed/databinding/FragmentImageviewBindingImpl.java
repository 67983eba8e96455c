/*
 * Binds an ImageViewViewModel to a layout so that taps on its image view go to the model's
 * onClick. Setting the model registers it for change callbacks, sets a dirty bit and requests a
 * rebind. executeBindings later takes and clears the bits and, if any bit is set, installs a
 * reused click listener on the image. mDirtyFlags is the state shared by the setter, the change
 * callback and executeBindings, and it is always accessed while synchronized on this binding.
 */
package com.elririx.feed.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fresh.feed.R;

public class FragmentImageviewBindingImpl extends FragmentImageviewBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The banner ad container has no binding expression, so it is found by id and placed in
        // slot 2 of the three-slot array that the constructor maps.
        sViewsWithIds.put(R.id.banner_ad_container, 2);
    }
    // listeners
    public OnClickListenerImpl mViewModelClickListener;

    public FragmentImageviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    /**
     * Slot 0 is the root layout, slot 1 the image view and slot 2 the ad container. The 1 passed
     * to the superclass is the number of observed local fields, which here is only the view model
     * at field 0.
     */
    public FragmentImageviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            );
        this.imageView.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns instead of ORing, so any earlier bits are replaced by the
                // full-rebind bit 0x2.
                mDirtyFlags = 0x2L;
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
        if (34 == variableId) {
            setViewModel((com.elririx.feed.data.viewmodel.ImageViewViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.elririx.feed.data.viewmodel.ImageViewViewModel ViewModel) {
        // Registers the new model as observed local field 0, so its later changes reach
        // onFieldChange case 0.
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
            return onChangeViewModel((com.elririx.feed.data.viewmodel.ImageViewViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModel(com.elririx.feed.data.viewmodel.ImageViewViewModel ViewModel, int fieldId) {
        // Only fieldId 0 marks the model dirty; other ids are ignored and return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and cleared in one locked step, so changes that arrive during
            // binding set fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.elririx.feed.data.viewmodel.ImageViewViewModel viewModel = mViewModel;
        OnClickListenerImpl viewModelClickListener = null;
        // Mask 0x3 covers both bits. After setViewModel the flags are 0x1, and 0x1 & 0x3 is
        // nonzero, so the listener is rebound.
        if ((dirtyFlags & 0x3L) != 0) {
            // read viewModel::onClick

            if (viewModel != null) {
                // read viewModel::onClick
                if (mViewModelClickListener == null) {
                    mViewModelClickListener = new OnClickListenerImpl();
                }
                // One listener instance is reused and only repointed at the current model. When
                // the model is null this block is skipped, and the null local below removes the
                // image's listener.
                viewModelClickListener = mViewModelClickListener.withViewModel(viewModel);// viewModel::onClick
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.imageView.setOnClickListener(viewModelClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        public com.elririx.feed.data.viewmodel.ImageViewViewModel value;
        public OnClickListenerImpl withViewModel(com.elririx.feed.data.viewmodel.ImageViewViewModel value) {
            this.value = value;
            // Returning null for a null model lets the caller clear the view's listener instead of
            // installing one with no target.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0);
        }
    }
    // dirty flag: 0x1L view model changed, 0x2L rebind everything
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
