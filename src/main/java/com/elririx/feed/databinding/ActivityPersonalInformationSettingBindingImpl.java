/*
 * Binds PersonalInformationSettingViewModel to the views of the setting layout. Every observed
 * source has a bit in dirtyFlags: five ObservableBoolean switch states, the view model itself and
 * a full invalidation. setViewModel and onFieldChange set bits under the object lock and ask for a
 * rebind. executeBindings then takes and clears the bits, re-reads only the values whose masks
 * match, re-registers the observed ObservableBooleans, and pushes selected states, visibilities
 * and click listeners onto the views. The four listener classes forward clicks to view-model
 * methods and are reused across rebinds.
 */
package com.elririx.feed.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.fresh.feed.R;
import com.elririx.feed.data.viewmodel.PersonalInformationSettingViewModel;

public class ActivityPersonalInformationSettingBindingImpl extends ActivityPersonalInformationSettingBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that only carry an id get fixed slots 11 to 13 of the bindings array; slots 0 to 10
     * hold the views found by their binding tags.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fake_status_bar, 11);
        sViewsWithIds.put(R.id.toolbar, 12);
        sViewsWithIds.put(R.id.tv_title, 13);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    /**
     * Each listener is created on the first bind with a non-null view model and is then re-pointed
     * by setValue, so rebinds allocate no new listeners.
     */
    public OnClickListenerImpl listenerImpl;
    public OnClickListenerImpl1 listenerImpl1;
    public OnClickListenerImpl2 listenerImpl2;
    public OnClickListenerImpl3 listenerImpl3;

    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x40.
     */
    public long dirtyFlags = -1L;

    public ActivityPersonalInformationSettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 14-slot array, one slot for each view index used by the other
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    public ActivityPersonalInformationSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of tracked observables: local fields 0 to 4 are the ObservableBooleans
        // and 5 is the view model, matching the cases in onFieldChange.
        super(bindingComponent, root, 6
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.view.View) bindings[11]
            , (androidx.appcompat.widget.Toolbar) bindings[12]
            , (android.widget.TextView) bindings[13]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The tags were only needed to locate the views while mapping, so they are cleared once
        // the fields hold the views.
        this.mboundView0.setTag(null);
        this.ivTracelessReading.setTag(null);
        this.tracelessSearchLayout.setTag(null);
        this.ivTracelessSearch.setTag(null);
        this.accessFineLocationLayout.setTag(null);
        this.accessFineLocationSwitch.setTag(null);
        this.readPhoneStateLayout.setTag(null);
        this.readPhoneStateSwitch.setTag(null);
        this.writeExternalStorageLayout.setTag(null);
        this.writeExternalStorageSwitch.setTag(null);
        this.guidelinesLayout.setTag(null);
        // Lets the binding be found again from its root view.
        setRootTag(root);
        // Forces the first executeBindings to read every value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Bit 0x40 is inside every mask tested in executeBindings
                // (0x60, 0x61, 0x62, 0x64, 0x68, 0x70), so this one bit makes every branch run,
                // and any pending bits would add nothing.
                dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including one from setViewModel or a field change
            // that has not been executed yet.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for any other variable id, so the caller can tell that this layout has no
        // such variable.
        if (com.fresh.feed.BR.viewModel == variableId) {
            setViewModel((com.elririx.feed.data.viewmodel.PersonalInformationSettingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.elririx.feed.data.viewmodel.PersonalInformationSettingViewModel ViewModel) {
        // Observes the new view model as local field 5 and drops observation of the previous one.
        updateRegistration(5, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x20 is inside every mask in executeBindings, so a new view model re-reads all
            // five switches and the plain getters; for example 0x20 & 0x61 = 0x20, which is
            // non-zero.
            dirtyFlags |= 0x20L;
        }
        // Notifies observers of this binding's viewModel property.
        notifyPropertyChanged(com.fresh.feed.BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps a local field id given to updateRegistration to its handler. Returning true tells
        // the base class to schedule a rebind; an unknown id returns false and changes nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTracelessReadingOn((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelTracelessSearchOn((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelPermissionAccessFineLocation((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelPermissionReadPhoneState((ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewModelPermissionWriteExternalStorage((ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeViewModel((PersonalInformationSettingViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModelTracelessReadingOn(ObservableBoolean ViewModelTracelessReadingOn, int fieldId) {
        // Field id 0 is the id ObservableBoolean.set reports for its change; any other id is
        // ignored and no bit is set.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelTracelessSearchOn(ObservableBoolean ViewModelTracelessSearchOn, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelPermissionAccessFineLocation(ObservableBoolean ViewModelPermissionAccessFineLocation, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelPermissionReadPhoneState(ObservableBoolean ViewModelPermissionReadPhoneState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelPermissionWriteExternalStorage(ObservableBoolean ViewModelPermissionWriteExternalStorage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Only a change reported with field id 0 (all properties) marks the view model dirty; a change
     * of a single named property is ignored here.
     */
    public final boolean onChangeViewModel(PersonalInformationSettingViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Copies and clears the bits under the lock, so a change that arrives while the views are
        // being updated sets a fresh bit for the next pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Read once into a local, so the whole pass works against the same model.
        com.elririx.feed.data.viewmodel.PersonalInformationSettingViewModel viewModel = mViewModel;
        boolean viewModelIsShowSearchBtn = false;
        int viewModelIsShowSearchBtnViewVISIBLEViewGONE = 0;
        boolean viewModelShowPersonalInformationManagement = false;
        int viewModelShowPersonalInformationManagementViewVISIBLEViewGONE = 0;
        ObservableBoolean viewModelTracelessReadingOn = null;
        boolean viewModelTracelessReadingOnGet = false;
        ObservableBoolean viewModelTracelessSearchOn = null;
        boolean viewModelTracelessSearchOnGet = false;
        ObservableBoolean viewModelPermissionAccessFineLocation = null;
        boolean viewModelPermissionAccessFineLocationGet = false;
        ObservableBoolean viewModelPermissionReadPhoneState = null;
        boolean viewModelPermissionReadPhoneStateGet = false;
        ObservableBoolean viewModelPermissionWriteExternalStorage = null;
        boolean viewModelPermissionWriteExternalStorageGet = false;
        android.view.View.OnClickListener viewModelGoPermissionAccessFineLocationAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener viewModelGoPermissionReadPhoneStateAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener viewModelGoPermissionWriteExternalStorageAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener viewModelPersonalInformationManagementGuidelinesAndroidViewViewOnClickListener = null;

        // 0x7f covers all seven bits; with no bit set nothing is read and every view keeps its
        // value.
        if ((dirtyFlags & 0x7fL) != 0) {

            // 0x61 joins this switch's own bit (0x1) with the view-model and invalidate bits. For
            // example, tracelessReadingOn.set(true) sets only 0x1, so just this read and the
            // matching setSelected below run; 0x1 & 0x62 is 0, so the other switches are
            // untouched.
            if ((dirtyFlags & 0x61L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.tracelessReadingOn
                        viewModelTracelessReadingOn = viewModel.getTracelessReadingOn();
                    }
                    // Re-registers local field 0 on the ObservableBoolean the view model holds
                    // now, since a new model may hold a different instance; null stops observing.
                    updateRegistration(0, viewModelTracelessReadingOn);

                    // A missing view model or ObservableBoolean leaves the value false, so the
                    // switch is shown unselected.
                    if (viewModelTracelessReadingOn != null) {
                        // read viewModel.tracelessReadingOn.get()
                        viewModelTracelessReadingOnGet = viewModelTracelessReadingOn.get();
                    }
            }

            if ((dirtyFlags & 0x62L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.tracelessSearchOn
                        viewModelTracelessSearchOn = viewModel.getTracelessSearchOn();
                    }
                    updateRegistration(1, viewModelTracelessSearchOn);

                    if (viewModelTracelessSearchOn != null) {
                        // read viewModel.tracelessSearchOn.get()
                        viewModelTracelessSearchOnGet = viewModelTracelessSearchOn.get();
                    }
            }

            if ((dirtyFlags & 0x64L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.permissionAccessFineLocation
                        viewModelPermissionAccessFineLocation = viewModel.getPermissionAccessFineLocation();
                    }
                    updateRegistration(2, viewModelPermissionAccessFineLocation);

                    if (viewModelPermissionAccessFineLocation != null) {
                        // read viewModel.permissionAccessFineLocation.get()
                        viewModelPermissionAccessFineLocationGet = viewModelPermissionAccessFineLocation.get();
                    }
            }

            if ((dirtyFlags & 0x68L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.permissionReadPhoneState
                        viewModelPermissionReadPhoneState = viewModel.getPermissionReadPhoneState();
                    }
                    updateRegistration(3, viewModelPermissionReadPhoneState);

                    if (viewModelPermissionReadPhoneState != null) {
                        // read viewModel.permissionReadPhoneState.get()
                        viewModelPermissionReadPhoneStateGet = viewModelPermissionReadPhoneState.get();
                    }
            }

            if ((dirtyFlags & 0x70L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.permissionWriteExternalStorage
                        viewModelPermissionWriteExternalStorage = viewModel.getPermissionWriteExternalStorage();
                    }
                    updateRegistration(4, viewModelPermissionWriteExternalStorage);

                    if (viewModelPermissionWriteExternalStorage != null) {
                        // read viewModel.permissionWriteExternalStorage.get()
                        viewModelPermissionWriteExternalStorageGet = viewModelPermissionWriteExternalStorage.get();
                    }
            }
            // These values come from plain getters and are not observed, so they are read only
            // when the view model is replaced or everything is invalidated. With no view model,
            // both rows become GONE and the four listeners stay null.
            if ((dirtyFlags & 0x60L) != 0) {
                    // setValue stores the model in the reused listener and returns that listener,
                    // because the model is non-null inside this check.
                    if (viewModel != null) {
                        // read viewModel.isShowSearchBtn
                        viewModelIsShowSearchBtn = viewModel.isShowSearchBtn();
                        // read viewModel.showPersonalInformationManagement
                        viewModelShowPersonalInformationManagement = viewModel.getShowPersonalInformationManagement();
                        // read viewModel::goPermissionAccessFineLocation
                        viewModelGoPermissionAccessFineLocationAndroidViewViewOnClickListener = (((listenerImpl == null) ? (listenerImpl = new OnClickListenerImpl()) : listenerImpl).setValue(viewModel));
                        // read viewModel::goPermissionReadPhoneState
                        viewModelGoPermissionReadPhoneStateAndroidViewViewOnClickListener = (((listenerImpl1 == null) ? (listenerImpl1 = new OnClickListenerImpl1()) : listenerImpl1).setValue(viewModel));
                        // read viewModel::goPermissionWriteExternalStorage
                        viewModelGoPermissionWriteExternalStorageAndroidViewViewOnClickListener = (((listenerImpl2 == null) ? (listenerImpl2 = new OnClickListenerImpl2()) : listenerImpl2).setValue(viewModel));
                        // read viewModel::personalInformationManagementGuidelines
                        viewModelPersonalInformationManagementGuidelinesAndroidViewViewOnClickListener = (((listenerImpl3 == null) ? (listenerImpl3 = new OnClickListenerImpl3()) : listenerImpl3).setValue(viewModel));
                    }

                    // read viewModel.isShowSearchBtn ? View.VISIBLE : View.GONE
                    viewModelIsShowSearchBtnViewVISIBLEViewGONE = ((viewModelIsShowSearchBtn) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read viewModel.showPersonalInformationManagement ? View.VISIBLE : View.GONE
                    viewModelShowPersonalInformationManagementViewVISIBLEViewGONE = ((viewModelShowPersonalInformationManagement) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // Visibility and listeners are applied under the same 0x60 mask under which they were
        // read; setting a null listener clears the previous one.
        if ((dirtyFlags & 0x60L) != 0) {

            this.tracelessSearchLayout.setVisibility(viewModelIsShowSearchBtnViewVISIBLEViewGONE);
            this.guidelinesLayout.setVisibility(viewModelShowPersonalInformationManagementViewVISIBLEViewGONE);
            this.accessFineLocationLayout.setOnClickListener(viewModelGoPermissionAccessFineLocationAndroidViewViewOnClickListener);
            this.readPhoneStateLayout.setOnClickListener(viewModelGoPermissionReadPhoneStateAndroidViewViewOnClickListener);
            this.writeExternalStorageLayout.setOnClickListener(viewModelGoPermissionWriteExternalStorageAndroidViewViewOnClickListener);
            this.guidelinesLayout.setOnClickListener(viewModelPersonalInformationManagementGuidelinesAndroidViewViewOnClickListener);
        }
        // Each switch's selected state mirrors its ObservableBoolean and is only touched when its
        // own mask matches.
        if ((dirtyFlags & 0x61L) != 0) {

            this.ivTracelessReading.setSelected(viewModelTracelessReadingOnGet);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            this.ivTracelessSearch.setSelected(viewModelTracelessSearchOnGet);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            this.accessFineLocationSwitch.setSelected(viewModelPermissionAccessFineLocationGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            this.readPhoneStateSwitch.setSelected(viewModelPermissionReadPhoneStateGet);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            this.writeExternalStorageSwitch.setSelected(viewModelPermissionWriteExternalStorageGet);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        public com.elririx.feed.data.viewmodel.PersonalInformationSettingViewModel value;
        /**
         * Returns null for a null model, so a view is never given a listener that would forward to
         * no model.
         */
        public OnClickListenerImpl setValue(com.elririx.feed.data.viewmodel.PersonalInformationSettingViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.goPermissionAccessFineLocation(arg0); 
        }
    }
    /**
     * Same pattern as OnClickListenerImpl, but it forwards clicks to goPermissionReadPhoneState.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        public com.elririx.feed.data.viewmodel.PersonalInformationSettingViewModel value;
        public OnClickListenerImpl1 setValue(com.elririx.feed.data.viewmodel.PersonalInformationSettingViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.goPermissionReadPhoneState(arg0); 
        }
    }
    /**
     * Forwards clicks on the write-external-storage row to goPermissionWriteExternalStorage.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        public com.elririx.feed.data.viewmodel.PersonalInformationSettingViewModel value;
        public OnClickListenerImpl2 setValue(com.elririx.feed.data.viewmodel.PersonalInformationSettingViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.goPermissionWriteExternalStorage(arg0); 
        }
    }
    /**
     * Forwards clicks on the guidelines row to personalInformationManagementGuidelines.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        public com.elririx.feed.data.viewmodel.PersonalInformationSettingViewModel value;
        public OnClickListenerImpl3 setValue(com.elririx.feed.data.viewmodel.PersonalInformationSettingViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.personalInformationManagementGuidelines(arg0); 
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.tracelessReadingOn
        flag 1 (0x2L): viewModel.tracelessSearchOn
        flag 2 (0x4L): viewModel.permissionAccessFineLocation
        flag 3 (0x8L): viewModel.permissionReadPhoneState
        flag 4 (0x10L): viewModel.permissionWriteExternalStorage
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): invalidate all
    flag mapping end*/
}
