/*
 * Binds the search layout to a SearchViewModel. It wires an editor-action handler to the text
 * field, wires clickable views to view model methods, and drives visibility of several views from
 * four ObservableBoolean flags. Each observable, and the view model itself, occupies one local
 * field slot from 0 to 4, and its change callback sets the matching bit in mDirtyFlags and
 * requests a rebind. executeBindings takes and clears those bits under a lock, rereads only the
 * observables whose masks match, then applies visibility and listeners. Six listener objects are
 * created once and retargeted to the current view model on each pass.
 */
package com.elririx.feed.databinding;

import android.util.SparseIntArray;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elririx.feed.data.viewmodel.SearchViewModel;
import com.elririx.feed.ui.view.TextSizeTextView;

/**
 * Local field slot n sets dirty bit 1<<n in its change handler. For example, slot 3, the view
 * model, sets 0x8, and invalidate-all uses the next bit, 0x20.
 */
public class ActivitySearchBindingImpl extends ActivitySearchBinding  {

    /**
     * Null because the layout includes no other layouts.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that carry no binding expressions but are still exposed by the base class are
        // found by id and placed in slots 9 to 13 of the bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.fresh.feed.R.id.fake_status_bar, 9);
        sViewsWithIds.put(com.fresh.feed.R.id.toolbar, 10);
        sViewsWithIds.put(com.fresh.feed.R.id.associational_layout, 11);
        sViewsWithIds.put(com.fresh.feed.R.id.root_layout, 12);
        sViewsWithIds.put(com.fresh.feed.R.id.recycler_view_history, 13);
    }
    // views
    @NonNull
    public final LinearLayout mboundView0;
    @NonNull
    public final ImageView mboundView2;
    @NonNull
    public final TextView mboundView3;
    @NonNull
    public final LinearLayout mboundView4;
    @NonNull
    public final TextSizeTextView mboundView5;
    @NonNull
    public final TextSizeTextView mboundView6;
    @NonNull
    public final ImageView mboundView7;
    // variables
    public OnEditorActionListenerImpl mViewModelOnEditorActionAndroidWidgetTextViewTIntKeyEventAndroidViewKeyEventBooleanFalseAndroidViewKeyEventTrueAndroidViewKeyEventBooleanFalseAndroidViewKeyEventJavaLangBooleanTrueJavaLangBooleanTrue;
    /**
     * Each listener field holds one reusable instance. It is created on the first pass that has a
     * non-null view model and is retargeted on later passes.
     */
    public OnClickListenerImpl mViewModelDeleSearchStrAndroidViewViewOnClickListener;
    public OnClickListenerImpl1 mViewModelDeleteAllHistoryAndroidViewViewOnClickListener;
    public OnClickListenerImpl2 mViewModelStartEditHistoryAndroidViewViewOnClickListener;
    public OnClickListenerImpl3 mViewModelStartSearchAndroidViewViewOnClickListener;
    public OnClickListenerImpl4 mViewModelEndEditHistoryAndroidViewViewOnClickListener;

    public ActivitySearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 14-slot array. Slots 0 to 8 come from views carrying binding tags
        // and slots 9 to 13 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    public ActivitySearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order must match ActivitySearchBinding's constructor. bindings[1] becomes
        // searchEdit, bindings[8] becomes keyWordsRecycler and bindings[13] becomes
        // historyRecycler, while bindings[9] fills the status-bar parameter.
        super(bindingComponent, root, 5
            , (FrameLayout) bindings[11]
            , (EditText) bindings[1]
            , (View) bindings[9]
            , (RecyclerView) bindings[8]
            , (RecyclerView) bindings[13]
            , (FrameLayout) bindings[12]
            , (Toolbar) bindings[10]
            );
        // searchEdit and keyWordsRecycler were located by binding tag, so their tags are cleared
        // here just like those of the mboundView fields.
        this.searchEdit.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextSizeTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextSizeTextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (ImageView) bindings[7];
        this.mboundView7.setTag(null);
        this.keyWordsRecycler.setTag(null);
        // Tags the root so the binding can be looked up from the view.
        setRootTag(root);
        // Sets the invalidate-all bit so the first pass binds everything.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing. 0x20 is part of every mask executeBindings tests
                // (0x3f, 0x29, 0x2a, 0x28, 0x2c and 0x38), so every view is refreshed.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit is waiting for executeBindings.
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
        // 75 is the binding id of the viewModel variable
        if (75 == variableId) {
            setViewModel((SearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SearchViewModel ViewModel) {
        // Moves observation of slot 3 to the new view model, and null stops observing.
        // Registrations on the old view model's observables stay until the next pass re-registers
        // slots 0, 1, 2 and 4.
        updateRegistration(3, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is in every inner mask, so the next pass rereads all four flags and rebinds
            // all listeners.
            mDirtyFlags |= 0x8L;
        }
        // Tells observers of this binding that its viewModel property changed.
        notifyPropertyChanged(75);
        super.requestRebind();
    }

    /**
     * Called by observers registered through updateRegistration. An unknown slot returns false and
     * leaves the flags unchanged.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelShowDeleteSearchBtn((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelInEditHistory((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelShowHistoryView((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModel((SearchViewModel) object, fieldId);
            case 4 :
                return onChangeViewModelShowKeyWordsView((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModelShowDeleteSearchBtn(ObservableBoolean ViewModelShowDeleteSearchBtn, int fieldId) {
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
     * This handler and the three after it follow the same rule as above. Only field id 0 marks
     * anything, and each sets the bit of its own slot: 0x2, 0x4, 0x8 and 0x10 in turn.
     */
    public final boolean onChangeViewModelInEditHistory(ObservableBoolean ViewModelInEditHistory, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelShowHistoryView(ObservableBoolean ViewModelShowHistoryView, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModel(SearchViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelShowKeyWordsView(ObservableBoolean ViewModelShowKeyWordsView, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Refreshes only the views whose inputs are dirty. Each block tests a mask made of its own
     * observable's bit, the view model bit 0x8 and the invalidate-all bit 0x20.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing inside the lock means a change arriving mid-pass sets new bits and
        // requests another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A missing view model or observable leaves every boolean false and every listener null,
        // so flags read as false and the views lose their handlers.
        TextView.OnEditorActionListener viewModelOnEditorActionAndroidWidgetTextViewTIntKeyEventAndroidViewKeyEventBooleanFalseAndroidViewKeyEventTrueAndroidViewKeyEventBooleanFalseAndroidViewKeyEventJavaLangBooleanTrueJavaLangBooleanTrue = null;
        int viewModelInEditHistoryViewVISIBLEViewGONE = 0;
        int viewModelInEditHistoryViewGONEViewVISIBLE = 0;
        ObservableBoolean viewModelShowDeleteSearchBtn = null;
        boolean viewModelShowDeleteSearchBtnGet = false;
        int viewModelShowKeyWordsViewViewVISIBLEViewGONE = 0;
        ObservableBoolean viewModelShowHistoryView = null;
        boolean viewModelShowHistoryViewGet = false;
        boolean viewModelShowKeyWordsViewGet = false;
        View.OnClickListener viewModelDeleSearchStrAndroidViewViewOnClickListener = null;
        int viewModelShowDeleteSearchBtnViewVISIBLEViewGONE = 0;
        ObservableBoolean viewModelShowKeyWordsView = null;
        SearchViewModel viewModel = mViewModel;
        int viewModelShowHistoryViewViewVISIBLEViewGONE = 0;
        View.OnClickListener viewModelDeleteAllHistoryAndroidViewViewOnClickListener = null;
        View.OnClickListener viewModelEndEditHistoryAndroidViewViewOnClickListener = null;
        ObservableBoolean viewModelInEditHistory = null;
        boolean viewModelInEditHistoryGet = false;
        View.OnClickListener viewModelStartEditHistoryAndroidViewViewOnClickListener = null;
        View.OnClickListener viewModelStartSearchAndroidViewViewOnClickListener = null;

        // 0x3f is the union of bits 0 to 5, so any source change enters the reading phase. The
        // inner masks then narrow which observables are reread.
        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x29 is showDeleteSearchBtn, the view model and invalidate-all. Example: if only
            // inEditHistory toggles, the flags are 0x2. 0x2 & 0x29 is 0, so this read and the
            // delete-button visibility are skipped, while 0x2 & 0x2a passes.
            if ((dirtyFlags & 0x29L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.showDeleteSearchBtn
                        viewModelShowDeleteSearchBtn = viewModel.isShowDeleteSearchBtn();
                    }
                    // Re-registers slot 0 on the current observable, or unregisters it when null,
                    // so an observable from a replaced view model stops dirtying this binding.
                    updateRegistration(0, viewModelShowDeleteSearchBtn);


                    if (viewModelShowDeleteSearchBtn != null) {
                        // read viewModel.showDeleteSearchBtn.get()
                        viewModelShowDeleteSearchBtnGet = viewModelShowDeleteSearchBtn.get();
                    }
                // These higher bits only record, in the local copy, which branch the boolean took.
                // They are never written back to mDirtyFlags.
                if((dirtyFlags & 0x29L) != 0) {
                    if(viewModelShowDeleteSearchBtnGet) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                    // read viewModel.showDeleteSearchBtn.get() ? View.VISIBLE : View.GONE
                    viewModelShowDeleteSearchBtnViewVISIBLEViewGONE = ((viewModelShowDeleteSearchBtnGet) ? (View.VISIBLE) : (View.GONE));
            }
            // 0x2a covers inEditHistory. Both opposite visibilities come from this one read, so
            // the two groups of views toggle together.
            if ((dirtyFlags & 0x2aL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.inEditHistory
                        viewModelInEditHistory = viewModel.isInEditHistory();
                    }
                    // Registers slot 1 by the same rule as slot 0.
                    updateRegistration(1, viewModelInEditHistory);


                    if (viewModelInEditHistory != null) {
                        // read viewModel.inEditHistory.get()
                        viewModelInEditHistoryGet = viewModelInEditHistory.get();
                    }
                if((dirtyFlags & 0x2aL) != 0) {
                    if(viewModelInEditHistoryGet) {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x4000L;
                    }
                }


                    // read viewModel.inEditHistory.get() ? View.GONE : View.VISIBLE
                    viewModelInEditHistoryViewGONEViewVISIBLE = ((viewModelInEditHistoryGet) ? (View.GONE) : (View.VISIBLE));
                    // read viewModel.inEditHistory.get() ? View.VISIBLE : View.GONE
                    viewModelInEditHistoryViewVISIBLEViewGONE = ((viewModelInEditHistoryGet) ? (View.VISIBLE) : (View.GONE));
            }
            // 0x28 is just the view model and invalidate-all. The listeners depend only on which
            // view model is bound, so toggling any observable never rebinds them.
            if ((dirtyFlags & 0x28L) != 0) {



                    // With a null view model, all six listeners stay null, and applying them below
                    // removes the handlers from the views.
                    if (viewModel != null) {
                        // read viewModel::onEditorAction
                        viewModelOnEditorActionAndroidWidgetTextViewTIntKeyEventAndroidViewKeyEventBooleanFalseAndroidViewKeyEventTrueAndroidViewKeyEventBooleanFalseAndroidViewKeyEventJavaLangBooleanTrueJavaLangBooleanTrue = (((mViewModelOnEditorActionAndroidWidgetTextViewTIntKeyEventAndroidViewKeyEventBooleanFalseAndroidViewKeyEventTrueAndroidViewKeyEventBooleanFalseAndroidViewKeyEventJavaLangBooleanTrueJavaLangBooleanTrue == null) ? (mViewModelOnEditorActionAndroidWidgetTextViewTIntKeyEventAndroidViewKeyEventBooleanFalseAndroidViewKeyEventTrueAndroidViewKeyEventBooleanFalseAndroidViewKeyEventJavaLangBooleanTrueJavaLangBooleanTrue = new OnEditorActionListenerImpl()) : mViewModelOnEditorActionAndroidWidgetTextViewTIntKeyEventAndroidViewKeyEventBooleanFalseAndroidViewKeyEventTrueAndroidViewKeyEventBooleanFalseAndroidViewKeyEventJavaLangBooleanTrueJavaLangBooleanTrue).setValue(viewModel));
                        // read viewModel::deleSearchStr
                        viewModelDeleSearchStrAndroidViewViewOnClickListener = (((mViewModelDeleSearchStrAndroidViewViewOnClickListener == null) ? (mViewModelDeleSearchStrAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelDeleSearchStrAndroidViewViewOnClickListener).setValue(viewModel));
                        // read viewModel::deleteAllHistory
                        viewModelDeleteAllHistoryAndroidViewViewOnClickListener = (((mViewModelDeleteAllHistoryAndroidViewViewOnClickListener == null) ? (mViewModelDeleteAllHistoryAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mViewModelDeleteAllHistoryAndroidViewViewOnClickListener).setValue(viewModel));
                        // read viewModel::startEditHistory
                        viewModelStartEditHistoryAndroidViewViewOnClickListener = (((mViewModelStartEditHistoryAndroidViewViewOnClickListener == null) ? (mViewModelStartEditHistoryAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mViewModelStartEditHistoryAndroidViewViewOnClickListener).setValue(viewModel));
                        // read viewModel::startSearch
                        viewModelStartSearchAndroidViewViewOnClickListener = (((mViewModelStartSearchAndroidViewViewOnClickListener == null) ? (mViewModelStartSearchAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mViewModelStartSearchAndroidViewViewOnClickListener).setValue(viewModel));
                        // read viewModel::endEditHistory
                        viewModelEndEditHistoryAndroidViewViewOnClickListener = (((mViewModelEndEditHistoryAndroidViewViewOnClickListener == null) ? (mViewModelEndEditHistoryAndroidViewViewOnClickListener = new OnClickListenerImpl4()) : mViewModelEndEditHistoryAndroidViewViewOnClickListener).setValue(viewModel));
                    }
            }
            // 0x2c covers showHistoryView. The repeated test inside always passes once this one
            // has.
            if ((dirtyFlags & 0x2cL) != 0) {


                    if ((dirtyFlags & 0x2cL) != 0) {
                        if (viewModel != null) {
                            // read viewModel.showHistoryView
                            viewModelShowHistoryView = viewModel.isShowHistoryView();
                        }
                        // Registers slot 2 by the same rule as slot 0.
                        updateRegistration(2, viewModelShowHistoryView);


                        if (viewModelShowHistoryView != null) {
                            // read viewModel.showHistoryView.get()
                            viewModelShowHistoryViewGet = viewModelShowHistoryView.get();
                        }
                    if((dirtyFlags & 0x2cL) != 0) {
                        if(viewModelShowHistoryViewGet) {
                                dirtyFlags |= 0x800L;
                        }
                        else {
                                dirtyFlags |= 0x400L;
                        }
                    }


                        // read viewModel.showHistoryView.get() ? View.VISIBLE : View.GONE
                        viewModelShowHistoryViewViewVISIBLEViewGONE = ((viewModelShowHistoryViewGet) ? (View.VISIBLE) : (View.GONE));
                }
            }
            // 0x38 covers showKeyWordsView (0x10), the view model and invalidate-all.
            if ((dirtyFlags & 0x38L) != 0) {


                    if ((dirtyFlags & 0x38L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.showKeyWordsView
                            viewModelShowKeyWordsView = viewModel.isShowKeyWordsView();
                        }
                        // Registers slot 4, whose changes set bit 0x10.
                        updateRegistration(4, viewModelShowKeyWordsView);


                        if (viewModelShowKeyWordsView != null) {
                            // read viewModel.showKeyWordsView.get()
                            viewModelShowKeyWordsViewGet = viewModelShowKeyWordsView.get();
                        }
                    if((dirtyFlags & 0x38L) != 0) {
                        if(viewModelShowKeyWordsViewGet) {
                                dirtyFlags |= 0x2000L;
                        }
                        else {
                                dirtyFlags |= 0x1000L;
                        }
                    }


                        // read viewModel.showKeyWordsView.get() ? View.VISIBLE : View.GONE
                        viewModelShowKeyWordsViewViewVISIBLEViewGONE = ((viewModelShowKeyWordsViewGet) ? (View.VISIBLE) : (View.GONE));
                }
            }
        }
        // Uses the same 0x28 mask as the listener reads, so the locals hold the values just
        // computed in this pass.
        if ((dirtyFlags & 0x28L) != 0) {

            // The handler passes back whatever the view model's onEditorAction returns, so the
            // view model decides whether the action is consumed.
            this.searchEdit.setOnEditorActionListener(viewModelOnEditorActionAndroidWidgetTextViewTIntKeyEventAndroidViewKeyEventBooleanFalseAndroidViewKeyEventTrueAndroidViewKeyEventBooleanFalseAndroidViewKeyEventJavaLangBooleanTrueJavaLangBooleanTrue);
            this.mboundView2.setOnClickListener(viewModelDeleSearchStrAndroidViewViewOnClickListener);
            this.mboundView3.setOnClickListener(viewModelStartSearchAndroidViewViewOnClickListener);
            this.mboundView5.setOnClickListener(viewModelDeleteAllHistoryAndroidViewViewOnClickListener);
            this.mboundView6.setOnClickListener(viewModelEndEditHistoryAndroidViewViewOnClickListener);
            this.mboundView7.setOnClickListener(viewModelStartEditHistoryAndroidViewViewOnClickListener);
        }
        // mboundView2, the view wired to deleSearchStr, is shown only while showDeleteSearchBtn is
        // true.
        if ((dirtyFlags & 0x29L) != 0) {

            this.mboundView2.setVisibility(viewModelShowDeleteSearchBtnViewVISIBLEViewGONE);
        }
        // mboundView4's visibility follows showHistoryView.
        if ((dirtyFlags & 0x2cL) != 0) {

            this.mboundView4.setVisibility(viewModelShowHistoryViewViewVISIBLEViewGONE);
        }
        // mboundView5 and mboundView6 show only while inEditHistory is true, and mboundView7 shows
        // only while it is false. Exactly one of the two groups is visible at any time.
        if ((dirtyFlags & 0x2aL) != 0) {

            this.mboundView5.setVisibility(viewModelInEditHistoryViewVISIBLEViewGONE);
            this.mboundView6.setVisibility(viewModelInEditHistoryViewVISIBLEViewGONE);
            this.mboundView7.setVisibility(viewModelInEditHistoryViewGONEViewVISIBLE);
        }
        // keyWordsRecycler follows showKeyWordsView. historyRecycler gets no binding in this
        // method.
        if ((dirtyFlags & 0x38L) != 0) {

            this.keyWordsRecycler.setVisibility(viewModelShowKeyWordsViewViewVISIBLEViewGONE);
        }
    }
    /**
     * Delegates editor actions to the bound view model and returns its answer. The single instance
     * lives in the matching field and is retargeted through setValue.
     */
    public static class OnEditorActionListenerImpl implements TextView.OnEditorActionListener{
        public SearchViewModel value;
        @Override
        public boolean onEditorAction(TextView arg0, int arg1, KeyEvent arg2) {
            return value.onEditorAction(arg0, arg1, arg2) ;
        }
        /**
         * Returns null for a null view model, so the view gets no handler instead of one that
         * would dereference null.
         */
        public OnEditorActionListenerImpl setValue(SearchViewModel value) {
            this.value = value;
            return value == null ? null : this;        }
    }
    /**
     * The click forwarders share one pattern: a public value field set by setValue, and an onClick
     * that calls one view model method with the clicked view. This one is attached to mboundView2.
     */
    public static class OnClickListenerImpl implements View.OnClickListener{
        public SearchViewModel value;
        @Override
        public void onClick(View arg0) {
            value.deleSearchStr(arg0); 
        }
        public OnClickListenerImpl setValue(SearchViewModel value) {
            this.value = value;
            return value == null ? null : this;        }
    }
    /**
     * Attached to mboundView5, which is visible only while editing history.
     */
    public static class OnClickListenerImpl1 implements View.OnClickListener{
        public SearchViewModel value;
        @Override
        public void onClick(View arg0) {
            value.deleteAllHistory(arg0); 
        }
        public OnClickListenerImpl1 setValue(SearchViewModel value) {
            this.value = value;
            return value == null ? null : this;        }
    }
    /**
     * Attached to mboundView7, which is visible only while not editing history.
     */
    public static class OnClickListenerImpl2 implements View.OnClickListener{
        public SearchViewModel value;
        @Override
        public void onClick(View arg0) {
            value.startEditHistory(arg0); 
        }
        public OnClickListenerImpl2 setValue(SearchViewModel value) {
            this.value = value;
            return value == null ? null : this;        }
    }
    /**
     * Attached to mboundView3.
     */
    public static class OnClickListenerImpl3 implements View.OnClickListener{
        public SearchViewModel value;
        @Override
        public void onClick(View arg0) {
            value.startSearch(arg0); 
        }
        public OnClickListenerImpl3 setValue(SearchViewModel value) {
            this.value = value;
            return value == null ? null : this;        }
    }
    /**
     * Attached to mboundView6, which shares mboundView5's visibility.
     */
    public static class OnClickListenerImpl4 implements View.OnClickListener{
        public SearchViewModel value;
        @Override
        public void onClick(View arg0) {
            value.endEditHistory(arg0); 
        }
        /**
         * Follows the same null-returning rule as the other setValue methods.
         */
        public OnClickListenerImpl4 setValue(SearchViewModel value) {
            this.value = value;
            return value == null ? null : this;        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.showDeleteSearchBtn
        flag 1 (0x2L): viewModel.inEditHistory
        flag 2 (0x4L): viewModel.showHistoryView
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): viewModel.showKeyWordsView
        flag 5 (0x20L): invalidate all
        flag 6 (0x40L): viewModel.showDeleteSearchBtn.get() is false
        flag 7 (0x80L): viewModel.showDeleteSearchBtn.get() is true
        flag 8 (0x100L): viewModel.inEditHistory.get() is false
        flag 9 (0x200L): viewModel.inEditHistory.get() is true
        flag 10 (0x400L): viewModel.showHistoryView.get() is false
        flag 11 (0x800L): viewModel.showHistoryView.get() is true
        flag 12 (0x1000L): viewModel.showKeyWordsView.get() is false
        flag 13 (0x2000L): viewModel.showKeyWordsView.get() is true
        flag 14 (0x4000L): viewModel.inEditHistory.get() is false
        flag 15 (0x8000L): viewModel.inEditHistory.get() is true
    flag mapping end*/
}
