/*
 * Keeps the privacy setting views in step with a PrivacySettingViewModel. setModel and the change
 * callbacks for the model or its personalizedRecommendationOn flag set bits in dirtyFlags and ask
 * for a rebind. executeBindings then takes and clears the bits under the lock, reads the model and
 * writes only the views those bits cover. The two click listener classes forward clicks to the
 * model's clearHistoryLike and personalInformationProtectionSettings.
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
import com.elririx.feed.data.viewmodel.PrivacySettingViewModel;

public class ActivityPrivacySettingBindingImpl extends ActivityPrivacySettingBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views that have ids but no binding expression sit at indexes 5 to 7 of the bindings
        // array; indexes 0 to 4 hold the root and the four bound views, 8 entries in all.
        sViewsWithIds.put(R.id.fake_status_bar, 5);
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.tv_title, 7);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public OnClickListenerImpl listenerImpl;
    public OnClickListenerImpl1 listenerImpl1;

    /**
     * -1 sets every bit, so bindings count as pending from the start; the constructor's
     * invalidateAll then narrows this to the invalidate-all bit 0x4.
     */
    public long dirtyFlags = -1L;

    public ActivityPrivacySettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the size of the array mapBindings fills, matching indexes 0 to 7 cast in the next
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public ActivityPrivacySettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed local field slots: slot 0 for the
        // personalizedRecommendationOn flag, slot 1 for the model.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.view.View) bindings[5]
            , (androidx.appcompat.widget.Toolbar) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.personalizedRecommendationLayout.setTag(null);
        this.personalizedRecommendationSwitch.setTag(null);
        this.clearHistoryLikeLayout.setTag(null);
        this.personalInformationProtectionLayout.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings writes every bound view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock the writers of dirtyFlags use; any set bit means an update
            // is still to run.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the model variable is known here; any other id leaves the binding untouched and
        // returns false.
        if (com.fresh.feed.BR.model == variableId) {
            setModel((com.elririx.feed.data.viewmodel.PrivacySettingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.elririx.feed.data.viewmodel.PrivacySettingViewModel Model) {
        // Puts the new model in slot 1, so its property changes reach onFieldChange with
        // localFieldId 1.
        updateRegistration(1, Model);
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x2 matches both the 0x6 and 0x7 tests in executeBindings, so replacing the
            // model refreshes visibility, listeners and the switch.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.fresh.feed.BR.model);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration; unknown slots return false and
        // mark nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeModelPersonalizedRecommendationOn((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeModel((PrivacySettingViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeModelPersonalizedRecommendationOn(ObservableBoolean ModelPersonalizedRecommendationOn, int fieldId) {
        // Only fieldId 0 marks the binding dirty; any other field id is ignored and false is
        // returned.
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 passes only the 0x7 tests, so a flag change refreshes the switch
                    // alone, not the visibility or the listeners.
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeModel(PrivacySettingViewModel Model, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Copying and clearing under the lock means a change that arrives while the views are
        // updated sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.elririx.feed.data.viewmodel.PrivacySettingViewModel model = mModel;
        ObservableBoolean modelPersonalizedRecommendationOn = null;
        boolean modelPersonalizedRecommendationOnGet = false;
        java.lang.Boolean modelIsShowPersonalizedRecommendation = null;
        int modelIsShowPersonalizedRecommendationViewVISIBLEViewGONE = 0;
        android.view.View.OnClickListener modelClearHistoryLikeAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener modelPersonalInformationProtectionSettingsAndroidViewViewOnClickListener = null;

        // 0x7 covers every bit; the inner tests pick what to recompute. With dirtyFlags 0x1 only
        // the flag is read and only the switch is written.
        if ((dirtyFlags & 0x7L) != 0) {

            if ((dirtyFlags & 0x7L) != 0) {
                    if (model != null) {
                        // read model.personalizedRecommendationOn
                        modelPersonalizedRecommendationOn = model.getPersonalizedRecommendationOn();
                    }
                    // Re-registers slot 0 on the flag object now held by the model, or on null
                    // when there is no model, so a replaced ObservableBoolean is watched.
                    updateRegistration(0, modelPersonalizedRecommendationOn);

                    if (modelPersonalizedRecommendationOn != null) {
                        // read model.personalizedRecommendationOn.get()
                        modelPersonalizedRecommendationOnGet = modelPersonalizedRecommendationOn.get();
                    }
            }
            // Only bits 0x2 and 0x4, a new model or invalidate all, reach here; a flag change
            // alone leaves these values at their defaults and they are not written.
            if ((dirtyFlags & 0x6L) != 0) {
                    if (model != null) {
                        // read model.isShowPersonalizedRecommendation()
                        modelIsShowPersonalizedRecommendation = model.isShowPersonalizedRecommendation();
                        // read model::clearHistoryLike
                        modelClearHistoryLikeAndroidViewViewOnClickListener = (((listenerImpl == null) ? (listenerImpl = new OnClickListenerImpl()) : listenerImpl).setValue(model));
                        // read model::personalInformationProtectionSettings
                        modelPersonalInformationProtectionSettingsAndroidViewViewOnClickListener = (((listenerImpl1 == null) ? (listenerImpl1 = new OnClickListenerImpl1()) : listenerImpl1).setValue(model));
                    }

                    // read safeUnbox(model.isShowPersonalizedRecommendation()) ? View.VISIBLE : View.GONE
                    modelIsShowPersonalizedRecommendationViewVISIBLEViewGONE = ((androidx.databinding.ViewDataBinding.safeUnbox(modelIsShowPersonalizedRecommendation)) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Visibility and both click listeners are written only under the same 0x6 bits that
            // computed them.
            this.personalizedRecommendationLayout.setVisibility(modelIsShowPersonalizedRecommendationViewVISIBLEViewGONE);
            this.clearHistoryLikeLayout.setOnClickListener(modelClearHistoryLikeAndroidViewViewOnClickListener);
            this.personalInformationProtectionLayout.setOnClickListener(modelPersonalInformationProtectionSettingsAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Selected follows the flag and is false when the model or its flag is null.
            this.personalizedRecommendationSwitch.setSelected(modelPersonalizedRecommendationOnGet);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        public com.elririx.feed.data.viewmodel.PrivacySettingViewModel value;
        public OnClickListenerImpl setValue(com.elririx.feed.data.viewmodel.PrivacySettingViewModel value) {
            this.value = value;
            // Returning null for a null model makes the view get no listener at all, so onClick is
            // only reached with a model set.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.clearHistoryLike(arg0); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        public com.elririx.feed.data.viewmodel.PrivacySettingViewModel value;
        /**
         * Kept apart from OnClickListenerImpl because each class forwards to a different model
         * method; executeBindings reuses one instance of each.
         */
        public OnClickListenerImpl1 setValue(com.elririx.feed.data.viewmodel.PrivacySettingViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.personalInformationProtectionSettings(arg0); 
        }
    }
    /* flag mapping
        flag 0 (0x1L): model.personalizedRecommendationOn
        flag 1 (0x2L): model
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
