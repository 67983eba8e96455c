/*
 * Binds an AppRecommendActivity.ViewModel to the recommendation screen: its icon URL to the
 * banner, its title and slogan to two text views, and its install and quit handlers to clicks on
 * the content and action layouts. setViewModel and change callbacks set dirtyFlags bits and
 * request a rebind. executeBindings takes and clears the bits under the lock, reads every value
 * from the view model when either bit is set, and pushes them all to the views together. Two
 * reusable listener objects forward clicks to whichever view model was bound last.
 */
package com.elririx.feed.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fresh.feed.R;
import com.elririx.feed.ui.activity.AppRecommendActivity;

public class ActivityAppRecommendBindingImpl extends ActivityAppRecommendBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Maps view ids to slots 6–8 of the array mapBindings fills; slots 0–5 are not in this
        // map.
        sViewsWithIds.put(R.id.banner, 6);
        sViewsWithIds.put(R.id.content, 7);
        sViewsWithIds.put(R.id.linearLayout, 8);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout root;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.TextView descriptionText;
    @NonNull
    public final android.widget.RelativeLayout actionLayout;

    /**
     * Created on the first bind that has a view model and reused afterwards, with only its target
     * swapped.
     */
    public OnClickListenerImpl listenerImpl;
    public OnClickListenerImpl1 listenerImpl1;

    /**
     * Bit 0x1 marks a new or changed view model and 0x2 a full invalidate. The -1 start holds
     * until the constructor's invalidateAll sets 0x2.
     */
    public long dirtyFlags = -1L;

    public ActivityAppRecommendBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots, indices 0–8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public ActivityAppRecommendBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[4]
            );
        this.banner.setTag(null);
        // Slot 0 is the layout's root view.
        this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.titleText = (android.widget.TextView) bindings[2];
        this.titleText.setTag(null);
        this.descriptionText = (android.widget.TextView) bindings[3];
        this.descriptionText.setTag(null);
        this.actionLayout = (android.widget.RelativeLayout) bindings[5];
        this.actionLayout.setTag(null);
        this.contentLayout.setTag(null);
        setRootTag(root);
        // Queues a first pass, so the views are set even before a view model is given.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2 outright, replacing any earlier bits; it still passes the 0x3 test.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 34 is the only one handled; other ids return false.
        if (34 == variableId) {
            setViewModel((com.elririx.feed.ui.activity.AppRecommendActivity.ViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.elririx.feed.ui.activity.AppRecommendActivity.ViewModel ViewModel) {
        // Observes the new view model as local field 0, so its change events reach onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeViewModel((AppRecommendActivity.ViewModel) object, fieldId);
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Reading and clearing under the lock lets bits set during binding survive for the
            // next pass.
            this.dirtyFlags = 0;
        }
        java.lang.String viewModelTitle = null;
        com.elririx.feed.ui.activity.AppRecommendActivity.ViewModel viewModel = mViewModel;
        java.lang.String viewModelSlogan = null;
        java.lang.String viewModelIconUrl = null;
        android.view.View.OnClickListener viewModelOnInstallButtonClickedAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener viewModelOnQuitButtonClickedAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null view model every value stays null: both texts get null, bindIconUrl
                // receives null, and both layouts lose their click listeners.
                if (viewModel != null) {
                    // read viewModel.iconUrl
                    viewModelIconUrl = viewModel.getIconUrl();
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                    // read viewModel::onInstallButtonClicked
                    viewModelOnInstallButtonClickedAndroidViewViewOnClickListener = (((listenerImpl == null) ? (listenerImpl = new OnClickListenerImpl()) : listenerImpl).setValue(viewModel));
                    // read viewModel.slogan
                    viewModelSlogan = viewModel.getSlogan();
                    // read viewModel::onQuitButtonClicked
                    viewModelOnQuitButtonClickedAndroidViewViewOnClickListener = (((listenerImpl1 == null) ? (listenerImpl1 = new OnClickListenerImpl1()) : listenerImpl1).setValue(viewModel));
                }
        }
        // All five views are updated together whenever either bit is set, even if only one value
        // changed.
        if ((dirtyFlags & 0x3L) != 0) {

            com.elririx.feed.common.BindingAdapters.bindIconUrl(this.banner, viewModelIconUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionText, viewModelSlogan);
            // Quit is wired to actionLayout and install to contentLayout.
            this.actionLayout.setOnClickListener(viewModelOnQuitButtonClickedAndroidViewViewOnClickListener);
            this.contentLayout.setOnClickListener(viewModelOnInstallButtonClickedAndroidViewViewOnClickListener);
        }
    }

    public final boolean onChangeViewModel(com.elririx.feed.ui.activity.AppRecommendActivity.ViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            // Field id 0 marks the view model dirty; other ids return false without setting a bit.
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        public com.elririx.feed.ui.activity.AppRecommendActivity.ViewModel value;
        /**
         * Returns null for a null view model, so the view gets no listener instead of one that
         * calls through null. Otherwise it returns this with value replaced.
         */
        public OnClickListenerImpl setValue(com.elririx.feed.ui.activity.AppRecommendActivity.ViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Calls the view model held at the last setValue, so a reused listener follows a
            // replaced view model.
            value.onInstallButtonClicked(arg0); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        public com.elririx.feed.ui.activity.AppRecommendActivity.ViewModel value;
        public OnClickListenerImpl1 setValue(com.elririx.feed.ui.activity.AppRecommendActivity.ViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Same forwarding as OnClickListenerImpl, but to onQuitButtonClicked.
            value.onQuitButtonClicked(arg0); 
        }
    }
}
