/*
 * Binds the upgrade screen's view model to its views. Setters and observed property changes set
 * bits in dirtyFlags. executeBindings later reads and clears those bits and refreshes only the
 * affected texts and click listeners. Observed changes arrive through the registration on local
 * field 0 and are routed by onFieldChange to onChangeViewModel. Construction resolves the inflated
 * view tree into a slot array and hands typed views to the superclass. It then calls
 * invalidateAll, so the first pass fills every view; two small listener classes forward clicks to
 * the view model.
 */
package com.elririx.feed.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fresh.feed.R;
import com.elririx.feed.ui.activity.UpgradeActivity;

public class ActivityUpgradeBindingImpl extends ActivityUpgradeBinding {

    /**
     * No layouts are included here, so mapBindings receives null for them.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Views found by id go to slots 5 to 8 of the bindings array, and the array constructor
        // casts those same slots back to view types, so these indices and those casts must change
        // together.
        sViewsWithIds.put(R.id.background, 5);
        sViewsWithIds.put(R.id.content_layout, 6);
        sViewsWithIds.put(com.fresh.feed.R.id.title, 7);
        sViewsWithIds.put(R.id.background_bottom, 8);
    }

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Listener instances are created on first use in executeBindings and reused after that; each
     * pass re-points them at the current view model through setValue.
     */
    public OnClickListenerImpl clickListenerImpl;
    public OnClickListenerImpl1 clickListenerImpl1;

    public ActivityUpgradeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 9 slots from the root view, enough to cover the highest
        // slot index, 8, used in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending work, including the all-ones value the field starts
            // with.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs: 16 is the 0x10 bit, which every mask tested in
            // executeBindings includes, so the next pass refreshes all texts and listeners.
            dirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the view model registered in setViewModel, is observed; any other id
        // is reported as unhandled.
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((com.elririx.feed.ui.activity.UpgradeActivity.ViewModel) object, fieldId);
        }
        return false;
    }

    public final boolean onChangeViewModel(com.elririx.feed.ui.activity.UpgradeActivity.ViewModel ViewModel, int fieldId) {
        // Field id 0 marks the whole view model changed (0x1). Ids 41, 44 and 14 each set one bit
        // that executeBindings tests for a single view, so a change to one property refreshes only
        // its text. Returning false for any other id tells the caller no rebind is needed.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 41) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 44) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 14) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 34 is the only one accepted; any other id stores nothing and returns false.
        if (34 == variableId) {
            setViewModel((com.elririx.feed.ui.activity.UpgradeActivity.ViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable UpgradeActivity.ViewModel ViewModel) {
        // This moves the property-change registration on local field 0 to the new view model
        // before the field is stored, so its later notifications reach onChangeViewModel.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }


    public ActivityUpgradeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
                , (android.widget.ImageView) bindings[8]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
                , (android.widget.TextView) bindings[4]
                , (android.widget.RelativeLayout) bindings[6]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[2]
        );
        // Tags are cleared on the bound views, while upgradeText gets a fixed string tag instead.
        this.imgUpgrade.setTag(null);
        this.titleText.setTag(null);
        this.upCouponText.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.upgradeText.setTag("beta_title");
        setRootTag(root);
        // This must come after every field is assigned, because it schedules a rebind that reads
        // them.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a change arriving during this
            // pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String viewModelTitle = null;
        java.lang.String viewModelNewFeature = null;
        java.lang.String viewModelButtonText = null;
        com.elririx.feed.ui.activity.UpgradeActivity.ViewModel viewModel = this.mViewModel;
        OnClickListenerImpl viewModelOnDownloadClickedAndroidViewView = null;
        OnClickListenerImpl1 viewModelOnCancelClickedAndroidViewView = null;

        // Each inner mask is 0x10 (full rebind) plus 0x1 (view model replaced) plus at most one
        // property bit. For example, 0x15 = 0x10|0x4|0x1, so upCouponText refreshes after
        // invalidateAll, a new view model or a field id 44 change, but not after a field id 41
        // change (0x2).
        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x15L) != 0 && viewModel != null) {
                viewModelNewFeature = viewModel.getNewFeature();
            }
            if ((dirtyFlags & 0x11L) != 0 && viewModel != null) {
                // Listeners are rebuilt only on a full rebind or when the view model object itself
                // changes. With a null view model both locals stay null, and the views below lose
                // their listeners.
                viewModelOnDownloadClickedAndroidViewView = (((clickListenerImpl == null) ? (clickListenerImpl = new OnClickListenerImpl()) : clickListenerImpl).setValue(viewModel));
                viewModelOnCancelClickedAndroidViewView = (((clickListenerImpl1 == null) ? (clickListenerImpl1 = new OnClickListenerImpl1()) : clickListenerImpl1).setValue(viewModel));
            }
            if ((dirtyFlags & 0x13L) != 0 && viewModel != null) {
                viewModelTitle = viewModel.getTitle();
            }
            if ((dirtyFlags & 0x19L) != 0 && viewModel != null) {
                viewModelButtonText = viewModel.getButtonText();
            }
        }
        if ((dirtyFlags & 0x11L) != 0) {
            // imgUpgrade forwards clicks to onCancelClicked, and titleText forwards clicks to
            // onDownloadClicked while also showing the button text set below.
            this.imgUpgrade.setOnClickListener(viewModelOnCancelClickedAndroidViewView);
            this.titleText.setOnClickListener(viewModelOnDownloadClickedAndroidViewView);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelButtonText);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.upCouponText, viewModelNewFeature);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.upgradeText, viewModelTitle);
        }
    }
    /**
     * Forwards a click to the held view model's onDownloadClicked. setValue returns null for a
     * null view model, so no listener is attached that would dereference it.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        public com.elririx.feed.ui.activity.UpgradeActivity.ViewModel value;
        public OnClickListenerImpl setValue(com.elririx.feed.ui.activity.UpgradeActivity.ViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onDownloadClicked(arg0); 
        }
    }
    /**
     * Works like OnClickListenerImpl, but forwards the click to onCancelClicked.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        public com.elririx.feed.ui.activity.UpgradeActivity.ViewModel value;
        public OnClickListenerImpl1 setValue(com.elririx.feed.ui.activity.UpgradeActivity.ViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onCancelClicked(arg0); 
        }
    }
    // Bit 0x1: view model, 0x2: title, 0x4: new feature, 0x8: button text, 0x10: full rebind
    public  long dirtyFlags = 0xffffffffffffffffL;
}
