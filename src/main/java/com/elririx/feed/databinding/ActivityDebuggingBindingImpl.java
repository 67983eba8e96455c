/*
 * Binds a debugging screen to a DebuggingViewModel. The bound views are a checkbox, a clickable
 * text view and many text fields, and three of those fields also write user edits back to the
 * model. Property changes reported by the view model each set one bit in mDirtyFlags through
 * onChangeViewModel; setViewModel sets the view-model bit and invalidateAll sets a separate
 * full-refresh bit. executeBindings later takes and clears those bits under the object lock, calls
 * only the getters whose bits are set, and pushes the results into the views. The checkbox and
 * three edit texts carry inverse listeners that call the matching setters, and a click on the text
 * view is forwarded to removeAllNewsDetailModelEntity.
 */
package com.elririx.feed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

/**
 * The superclass holds the checkbox and the three two-way edit texts; every other bound view is
 * kept in the mboundView fields below, all filled from one bindings array in the constructor.
 */
public class ActivityDebuggingBindingImpl extends ActivityDebuggingBinding  {

    /**
     * No other layouts are included, so mapBindings has no included bindings to create for this
     * layout.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Left null, so the bindings array is filled from bound-view tags alone, with no views mapped
     * by id.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    /**
     * Root of the layout, taken from slot 0 of the bindings array.
     */
    @NonNull
    public final android.widget.ScrollView mboundView0;
    @NonNull
    public final android.widget.EditText mboundView10;
    @NonNull
    public final android.widget.EditText mboundView11;
    @NonNull
    public final android.widget.EditText mboundView12;
    @NonNull
    public final android.widget.EditText mboundView13;
    @NonNull
    public final android.widget.EditText mboundView14;
    @NonNull
    public final android.widget.EditText mboundView15;
    @NonNull
    public final android.widget.EditText mboundView16;
    @NonNull
    public final android.widget.EditText mboundView17;
    @NonNull
    public final android.widget.EditText mboundView18;
    @NonNull
    public final android.widget.EditText mboundView19;
    /**
     * The only TextView among these fields; executeBindings gives it a click listener and never
     * any text.
     */
    @NonNull
    public final android.widget.TextView mboundView20;
    @NonNull
    public final android.widget.EditText mboundView21;
    @NonNull
    public final android.widget.EditText mboundView22;
    @NonNull
    public final android.widget.EditText mboundView23;
    @NonNull
    public final android.widget.EditText mboundView24;
    @NonNull
    public final android.widget.EditText mboundView25;
    /**
     * mboundView3, mboundView5 and mboundView6 only receive the constant texts written on a full
     * refresh; mboundView7 shows distChannel, and each remaining EditText shows one view-model
     * property.
     */
    @NonNull
    public final android.widget.EditText mboundView3;
    @NonNull
    public final android.widget.EditText mboundView5;
    @NonNull
    public final android.widget.EditText mboundView6;
    @NonNull
    public final android.widget.EditText mboundView7;
    // listeners
    public OnClickListenerImpl mboundView20AndroidViewViewOnClickListener;

    /**
     * mapBindings walks the root view and returns 25 slots, indexed 0 to 24, which the other
     * constructor casts into fields.
     */
    public ActivityDebuggingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    public ActivityDebuggingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 means one observed object, the view model at local id 0; slots 1, 4,
        // 5 and 3 go to the superclass as checkBox, editText, editText2 and editText3.
        super(bindingComponent, root, 1
            , (android.widget.CheckBox) bindings[1]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[3]
            );
        // The tag is cleared once the view has been found in the bindings array, and the same is
        // done for every bound view below.
        this.checkBox.setTag(null);
        this.editText.setTag(null);
        this.editText2.setTag(null);
        this.editText3.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.EditText) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.EditText) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.EditText) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.EditText) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.EditText) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.EditText) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.EditText) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (android.widget.EditText) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (android.widget.EditText) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (android.widget.EditText) bindings[19];
        this.mboundView19.setTag(null);
        // Field suffixes do not follow slot indices: mboundView20 comes from slot 2 and
        // mboundView21 to mboundView25 from slots 20 to 24, so a layout change must keep these
        // casts in step with mapBindings.
        this.mboundView20 = (android.widget.TextView) bindings[2];
        this.mboundView20.setTag(null);
        this.mboundView21 = (android.widget.EditText) bindings[20];
        this.mboundView21.setTag(null);
        this.mboundView22 = (android.widget.EditText) bindings[21];
        this.mboundView22.setTag(null);
        this.mboundView23 = (android.widget.EditText) bindings[22];
        this.mboundView23.setTag(null);
        this.mboundView24 = (android.widget.EditText) bindings[23];
        this.mboundView24.setTag(null);
        this.mboundView25 = (android.widget.EditText) bindings[24];
        this.mboundView25.setTag(null);
        // mboundView3, 5, 6 and 7 likewise come from slots 6 to 9.
        this.mboundView3 = (android.widget.EditText) bindings[6];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.widget.EditText) bindings[7];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.EditText) bindings[8];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.EditText) bindings[9];
        this.mboundView7.setTag(null);
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        // Starts with a full refresh: this replaces the all-ones initial value of mDirtyFlags with
        // the single full-refresh bit and schedules a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x200000 is part of every mask tested in
                // executeBindings; this one bit already forces every view and the one-time
                // listener setup, so any finer bits pending would add nothing.
                mDirtyFlags = 0x200000L;
        }
        // requestRebind schedules executeBindings rather than running it at once, so several
        // invalidations before it runs merge into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work; that method clears the bits when
            // it runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 34 is the viewModel variable id, the same id setViewModel passes to
        // notifyPropertyChanged; an object of the wrong type throws ClassCastException at the
        // cast.
        if (34 == variableId) {
            setViewModel((com.elririx.feed.data.viewmodel.DebuggingViewModel) variable);
        }
        else {
            // Returning false tells the caller that this layout has no variable with that id.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.elririx.feed.data.viewmodel.DebuggingViewModel ViewModel) {
        // Registers the new view model as observed local field 0, so its change callbacks reach
        // onFieldChange with localFieldId 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is part of every per-view mask in executeBindings, so a new view model
            // refreshes all views, but not the listeners and constant texts, which are gated by
            // 0x200000 alone.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(34);
        // Bits only accumulate until executeBindings runs, so several setter calls before the
        // scheduled pass are handled together.
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the view model, is registered; any other id returns false, so no
        // rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.elririx.feed.data.viewmodel.DebuggingViewModel) object, fieldId);
        }
        return false;
    }
    // each observed property of the view model marks its own dirty flag
    public final boolean onChangeViewModel(com.elririx.feed.data.viewmodel.DebuggingViewModel ViewModel, int fieldId) {
        // fieldId 0 is the whole-object notification and is treated like a new view model,
        // refreshing every bound view. Any other listed id sets one bit that executeBindings tests
        // together with 0x1 and 0x200000; for example fieldId 47 sets 0x4, which only the
        // overrideProvince mask 0x200005 matches.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 56) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 47) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 37) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 54) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 4) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 77) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 12) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 50) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 13) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 8) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 30) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 46) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == 5) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == 15) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == 40) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        else if (fieldId == 52) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        else if (fieldId == 43) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        else if (fieldId == 76) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        else if (fieldId == 55) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        else if (fieldId == 68) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        // Unknown field ids return false, so the base class does not schedule a rebind for them.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock, so a change reported while this method
        // runs sets fresh bits and leads to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // When a property's bit is set but no view model is bound, these defaults reach the views:
        // null texts, an unchecked checkbox, and the strings "false" for isNewUuid and "0" for
        // fetchTimes.
        java.lang.String viewModelNewsProvider = null;
        java.lang.String viewModelManufacturer = null;
        java.lang.String viewModelUuid = null;
        java.lang.String viewModelImei = null;
        java.lang.String viewModelOaid = null;
        java.lang.String viewModelLocalCity = null;
        com.elririx.feed.data.viewmodel.DebuggingViewModel viewModel = mViewModel;
        java.lang.String viewModelNewsCategoryDescription = null;
        java.lang.String viewModelPushServiceDescription = null;
        long viewModelFetchTimes = 0L;
        java.lang.String viewModelDistChannel = null;
        java.lang.String viewModelOverrideCity = null;
        boolean viewModelIsNewUuid = false;
        java.lang.String stringValueOfViewModelIsNewUuid = null;
        java.lang.String viewModelOverrideProvince = null;
        boolean viewModelShowDebuggingInfo = false;
        java.lang.String viewModelBaiduUserAgent = null;
        java.lang.String viewModelLocation = null;
        java.lang.String viewModelOverrideImei = null;
        java.lang.String viewModelSogouPushInfo = null;
        java.lang.String viewModelAdManagerDescription = null;
        java.lang.String stringValueOfViewModelFetchTimes = null;
        java.lang.String viewModelTagsForPush = null;

        // 0x3fffff covers all 22 bits in use, so any pending change enters the read phase; each
        // getter is then called only if its own bit, 0x1 or 0x200000 is set.
        if ((dirtyFlags & 0x3fffffL) != 0) {


            // Each mask below is 0x200001 plus one property bit; here 0x208001 adds 0x8000, which
            // fieldId 40 sets for tagsForPush.
            if ((dirtyFlags & 0x208001L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.tagsForPush
                        viewModelTagsForPush = viewModel.getTagsForPush();
                    }
            }
            if ((dirtyFlags & 0x300001L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.newsCategoryDescription
                        viewModelNewsCategoryDescription = viewModel.getNewsCategoryDescription();
                    }
            }
            if ((dirtyFlags & 0x200021L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.distChannel
                        viewModelDistChannel = viewModel.getDistChannel();
                    }
            }
            if ((dirtyFlags & 0x204001L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.sogouPushInfo
                        viewModelSogouPushInfo = viewModel.getSogouPushInfo();
                    }
            }
            if ((dirtyFlags & 0x200401L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.isNewUuid
                        viewModelIsNewUuid = viewModel.isNewUuid();
                    }


                    // read String.valueOf(viewModel.isNewUuid)
                    stringValueOfViewModelIsNewUuid = java.lang.String.valueOf(viewModelIsNewUuid);
            }
            if ((dirtyFlags & 0x201001L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.manufacturer
                        viewModelManufacturer = viewModel.getManufacturer();
                    }
            }
            if ((dirtyFlags & 0x200081L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.newsProvider
                        viewModelNewsProvider = viewModel.getNewsProvider();
                    }
            }
            if ((dirtyFlags & 0x240001L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.imei
                        viewModelImei = viewModel.getImei();
                    }
            }
            if ((dirtyFlags & 0x200009L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.overrideCity
                        viewModelOverrideCity = viewModel.getOverrideCity();
                    }
            }
            if ((dirtyFlags & 0x210001L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.pushServiceDescription
                        viewModelPushServiceDescription = viewModel.getPushServiceDescription();
                    }
            }
            if ((dirtyFlags & 0x200201L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.uuid
                        viewModelUuid = viewModel.getUuid();
                    }
            }
            if ((dirtyFlags & 0x200011L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.overrideImei
                        viewModelOverrideImei = viewModel.getOverrideImei();
                    }
            }
            if ((dirtyFlags & 0x220001L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.baiduUserAgent
                        viewModelBaiduUserAgent = viewModel.getBaiduUserAgent();
                    }
            }
            if ((dirtyFlags & 0x280001L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.oaid
                        viewModelOaid = viewModel.getOaid();
                    }
            }
            // 0x200003 adds 0x2, set by fieldId 56 for showDebuggingInfo.
            if ((dirtyFlags & 0x200003L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.showDebuggingInfo
                        viewModelShowDebuggingInfo = viewModel.getShowDebuggingInfo();
                    }
            }
            if ((dirtyFlags & 0x202001L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.adManagerDescription
                        viewModelAdManagerDescription = viewModel.getAdManagerDescription();
                    }
            }
            if ((dirtyFlags & 0x200801L) != 0) {

                if (viewModel != null) {
                    // read viewModel.fetchTimes
                    viewModelFetchTimes = viewModel.getFetchTimes();
                }


                // read String.valueOf(viewModel.fetchTimes)
                stringValueOfViewModelFetchTimes = java.lang.String.valueOf(viewModelFetchTimes);
            }
            if ((dirtyFlags & 0x200101L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.localCity
                        viewModelLocalCity = viewModel.getLocalCity();
                    }
            }
            if ((dirtyFlags & 0x200005L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.overrideProvince
                        viewModelOverrideProvince = viewModel.getOverrideProvince();
                    }
            }
            if ((dirtyFlags & 0x200041L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.Location
                        viewModelLocation = viewModel.getLocation();
                    }
            }
        }
        // The adapter leaves the checkbox alone when its state already matches, so a user's toggle
        // echoed back through checkedListener does not cause a loop.
        if ((dirtyFlags & 0x200003L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox, viewModelShowDebuggingInfo);
        }
        // Runs only on a full refresh, because the listener objects are fixed fields and are
        // attached once; the checkbox and the three edit texts get only an inverse listener, with
        // null for the plain change callbacks.
        if ((dirtyFlags & 0x200000L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.checkBox, (android.widget.CompoundButton.OnCheckedChangeListener)null, (androidx.databinding.InverseBindingListener)checkedListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, (androidx.databinding.InverseBindingListener)overrideCityListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editText2, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, (androidx.databinding.InverseBindingListener)overrideImeiListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editText3, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, (androidx.databinding.InverseBindingListener)overrideProvinceListener);
            // Constant texts, written only on a full refresh because no view-model bit affects
            // them; the third value is formatted with %d.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, "com.fresh.feed");
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, "1.58");
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, java.lang.String.format("%d", java.lang.Integer.valueOf(17744)));
        }
        if ((dirtyFlags & 0x200009L) != 0) {

            // These edit texts are two-way, and the adapter's setText skips text that already
            // matches the view's content, so a value written back by an inverse listener is not
            // set again.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editText, viewModelOverrideCity);
        }
        if ((dirtyFlags & 0x200011L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editText2, viewModelOverrideImei);
        }
        if ((dirtyFlags & 0x200005L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editText3, viewModelOverrideProvince);
        }
        if ((dirtyFlags & 0x200041L) != 0) {

            // Each remaining text view follows one property and is refreshed when its own bit, 0x1
            // or 0x200000 is set.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, viewModelLocation);
        }
        if ((dirtyFlags & 0x200081L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, viewModelNewsProvider);
        }
        if ((dirtyFlags & 0x200101L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView12, viewModelLocalCity);
        }
        if ((dirtyFlags & 0x200201L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView13, viewModelUuid);
        }
        if ((dirtyFlags & 0x200401L) != 0) {

            // Shows the boolean as the text "true" or "false".
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView14, stringValueOfViewModelIsNewUuid);
        }
        if ((dirtyFlags & 0x200801L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView15, stringValueOfViewModelFetchTimes);
        }
        if ((dirtyFlags & 0x201001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView16, viewModelManufacturer);
        }
        if ((dirtyFlags & 0x202001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView17, viewModelAdManagerDescription);
        }
        if ((dirtyFlags & 0x204001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView18, viewModelSogouPushInfo);
        }
        if ((dirtyFlags & 0x208001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView19, viewModelTagsForPush);
        }
        // Mask 0x200001, because the click target depends only on which view model is bound. One
        // OnClickListenerImpl is created lazily and reused, pointed at the current view model;
        // with no view model, null is passed and the listener is removed.
        if ((dirtyFlags & 0x200001L) != 0) {

            this.mboundView20.setOnClickListener(((viewModel) != null ? (((mboundView20AndroidViewViewOnClickListener == null) ? (mboundView20AndroidViewViewOnClickListener = new OnClickListenerImpl()) : mboundView20AndroidViewViewOnClickListener).setValue(viewModel)) : null));
        }
        if ((dirtyFlags & 0x210001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView21, viewModelPushServiceDescription);
        }
        if ((dirtyFlags & 0x220001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView22, viewModelBaiduUserAgent);
        }
        if ((dirtyFlags & 0x240001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView23, viewModelImei);
        }
        if ((dirtyFlags & 0x280001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView24, viewModelOaid);
        }
        if ((dirtyFlags & 0x300001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView25, viewModelNewsCategoryDescription);
        }
        // distChannel comes from bit 0x20, which fieldId 4 sets.
        if ((dirtyFlags & 0x200021L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, viewModelDistChannel);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Target of the forwarded clicks; executeBindings sets it before installing the listener.
         */
        public com.elririx.feed.data.viewmodel.DebuggingViewModel value;
        /**
         * Returns null for a null value, so the caller installs no listener without a target.
         */
        public OnClickListenerImpl setValue(com.elririx.feed.data.viewmodel.DebuggingViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view to the bound view model's removeAllNewsDetailModelEntity.
            this.value.removeAllNewsDetailModelEntity(arg0); 
        }
    }
    /**
     * Inverse side of the checkbox binding: on each user toggle it reads isChecked and calls
     * setShowDebuggingInfo on the current view model, and it drops the change when no view model
     * is bound.
     */
    public InverseBindingListener checkedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.showDebuggingInfo
            //         is viewModel.setShowDebuggingInfo((boolean) callbackArg_0)
            boolean callbackArg_0 = checkBox.isChecked();
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.elririx.feed.data.viewmodel.DebuggingViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                // If the setter reports fieldId 56, bit 0x2 is set and the next pass writes the
                // same value back, which setChecked then ignores.
                viewModel.setShowDebuggingInfo(((boolean) (callbackArg_0)));
            }
        }
    };
    /**
     * Reads editText through getTextString and passes it to setOverrideCity; because editText also
     * shows overrideCity, this completes the two-way binding for that field.
     */
    public InverseBindingListener overrideCityListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.overrideCity
            //         is viewModel.setOverrideCity((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editText);
            // viewModel
            com.elririx.feed.data.viewmodel.DebuggingViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModel.setOverrideCity(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Same pattern for editText2 and overrideImei, and the edit is dropped when no view model is
     * bound.
     */
    public InverseBindingListener overrideImeiListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.overrideImei
            //         is viewModel.setOverrideImei((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editText2);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.elririx.feed.data.viewmodel.DebuggingViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModel.setOverrideImei(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Same pattern for editText3 and overrideProvince, and the edit is dropped when no view model
     * is bound.
     */
    public InverseBindingListener overrideProvinceListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.overrideProvince
            //         is viewModel.setOverrideProvince((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editText3);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.elririx.feed.data.viewmodel.DebuggingViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModel.setOverrideProvince(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
