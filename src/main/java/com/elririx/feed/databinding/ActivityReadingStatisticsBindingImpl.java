/*
 * Binds a layout's image view and two text views to a ReadingStatisticsActivity.ViewModel. Changes
 * to the view model or to its observable motivation text set bits in mDirtyFlags and request a
 * rebind. executeBindings then takes and clears those bits under a lock and refreshes only the
 * views whose inputs changed. The quit-click listener is a single reused object whose target view
 * model is swapped on each rebind.
 */
package com.elririx.feed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.fresh.feed.R;
import com.elririx.feed.common.BindingAdapters;
import com.elririx.feed.ui.activity.ReadingStatisticsActivity;

/**
 * Watches two sources. Local field 0 is the motivation text observable and local field 1 is the
 * view model itself, which is why the super constructor receives the count 2.
 */
public class ActivityReadingStatisticsBindingImpl extends ActivityReadingStatisticsBinding  {

    /**
     * Null because this layout includes no other layouts.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps layout ids to slots 4 and 5 of the bindings array. These are the two views found by
        // id rather than by binding tag, and they are handed to the base class.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_read_words, 4);
        sViewsWithIds.put(R.id.tv_num_of_defeats, 5);
    }
    // views
    @NonNull
    public final LinearLayout mboundView0;
    @NonNull
    public final ImageView mboundView1;
    @NonNull
    public final TextView mboundView2;
    @NonNull
    public final TextView mboundView3;
    // variables
    public OnClickListenerImpl mViewModelOnQuitClickedAndroidViewViewOnClickListener;

    public ActivityReadingStatisticsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree and fills a 6-slot array. Slots 0 to 3 come from the
        // views' binding tags and slots 4 and 5 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public ActivityReadingStatisticsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order must match the base constructor, so bindings[5] and bindings[4] land
        // in the base class's two TextView fields in that order.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The binding tag has already served its purpose for mapBindings, so it is cleared once
        // the view is captured.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing. 0x4 alone passes both the 0x7 and 0x6 masks in
                // executeBindings, so every view is refreshed.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Reports true while any bit is set, that is, between a change and the next executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Lets generic code set the view model by its binding id. Any other id returns false and sets
     * nothing. A value of the wrong type fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 34 is the binding id of the viewModel variable
        if (34 == variableId) {
            setViewModel((com.elririx.feed.ui.activity.ReadingStatisticsActivity.ViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.elririx.feed.ui.activity.ReadingStatisticsActivity.ViewModel ViewModel) {
        // Moves observation of local field 1 to the new view model and drops the old one. A null
        // argument just stops observing.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 makes the next pass reread the motivation text, the icon URL and the quit
            // listener.
            mDirtyFlags |= 0x2L;
        }
        // Tells observers of this binding that its viewModel property changed.
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    /**
     * Called by observers registered through updateRegistration, with localFieldId choosing the
     * handler. A true result means the change dirtied the binding; an unknown slot returns false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMotivationText((ObservableInt) object, fieldId);
            case 1 :
                return onChangeViewModel((com.elririx.feed.ui.activity.ReadingStatisticsActivity.ViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModelMotivationText(ObservableInt ViewModelMotivationText, int fieldId) {
        // field id 0 stands for any change of the observable
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Follows the same rule as the motivation text handler, but for the view model as a whole,
     * setting bit 0x2.
     */
    public final boolean onChangeViewModel(com.elririx.feed.ui.activity.ReadingStatisticsActivity.ViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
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
            // Reading and clearing under the lock means a change arriving during this pass sets
            // fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelIconUrl = null;
        int viewModelMotivationTextGet = 0;
        com.elririx.feed.ui.activity.ReadingStatisticsActivity.ViewModel viewModel = mViewModel;
        ObservableInt viewModelMotivationText = null;
        android.view.View.OnClickListener viewModelOnQuitClickedAndroidViewViewOnClickListener = null;

        // Mask 0x7 covers the motivation text, the view model and invalidate-all. Example: if only
        // motivationText changed, the flags are 0x1. 0x1 & 0x7 passes here, while 0x1 & 0x6 is 0,
        // so the icon and listener are left alone.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.motivationText
                    viewModelMotivationText = viewModel.getMotivationText();
                }
                // Re-registers local field 0 on the current observable, or unregisters it when the
                // view model or observable is null, so a replaced observable stops reporting here.
                updateRegistration(0, viewModelMotivationText);


                // With no observable, the text value stays 0.
                if (viewModelMotivationText != null) {
                    // read viewModel.motivationText.get()
                    viewModelMotivationTextGet = viewModelMotivationText.get();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {



                // When the view model is null, the URL and listener stay null and the click
                // listener is removed below.
                if (viewModel != null) {
                    // read viewModel.iconUrl
                    viewModelIconUrl = viewModel.getIconUrl();


                    // read viewModel::onQuitClicked
                    viewModelOnQuitClickedAndroidViewViewOnClickListener = (((mViewModelOnQuitClickedAndroidViewViewOnClickListener == null) ? (mViewModelOnQuitClickedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnQuitClickedAndroidViewViewOnClickListener).setValue(viewModel));
                }
        }
        // Only the icon and the quit view depend on the view model reference, so the
        // motivation-text bit 0x1 alone never reaches this block.
        if ((dirtyFlags & 0x6L) != 0) {

            BindingAdapters.bindIconUrl(this.mboundView1, viewModelIconUrl);
            this.mboundView3.setOnClickListener(viewModelOnQuitClickedAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // the observable holds a string resource id
            this.mboundView2.setText(viewModelMotivationTextGet);
        }
    }
    /**
     * Forwards clicks to value.onQuitClicked. The binding keeps one instance and retargets it
     * through setValue on each rebind.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        public ReadingStatisticsActivity.ViewModel value;
        public OnClickListenerImpl setValue(ReadingStatisticsActivity.ViewModel value) {
            this.value = value;
            // Returning null for a null view model makes the caller install no listener, rather
            // than one that would call through null.
            return value == null ? null : this;        }
        @Override
        public void onClick(android.view.View arg0) {
            value.onQuitClicked(arg0);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.motivationText
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
