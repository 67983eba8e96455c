/*
 * Binds a WebViewListItemViewModel to a web-view row with a title whose colour follows the clicked
 * state, a debug text, and an included video info group that receives the view model's
 * NewsDetailModel. The row's AgentWebView is looked up but not bound to anything. Property changes
 * from the observed view model set one of four dirty bits through onChangeViewModel, and
 * executeBindings applies only the view groups whose mask meets those bits, then runs the included
 * binding. A change with property id 66 recolours the title and 41 resets its text, while a
 * whole-object change or setViewModel refreshes every group.
 */
package com.elririx.feed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fresh.feed.R;
import com.elririx.feed.data.model.NewsDetailModel;
import com.elririx.feed.data.viewmodel.WebViewListItemViewModel;

public class ListitemNewsWebviewBindingImpl extends ListitemNewsWebviewBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The row root in slot 0 includes widget_video_info_group, bound in slot 3; the web view
        // has an id but no expression, so mapBindings finds it by id and puts it in slot 4.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"widget_video_info_group"},
            new int[] {3},
            new int[] {com.fresh.feed.R.layout.widget_video_info_group});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.webView, 4);
    }
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    @Nullable
    public final com.elririx.feed.databinding.WidgetVideoInfoGroupBinding mboundView3;
    @NonNull
    public final android.widget.TextView mboundView2;

    public ListitemNewsWebviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public ListitemNewsWebviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field: the view model, registered as field 0 in setViewModel.
        super(bindingComponent, root, 1
            , (com.elririx.feed.ui.view.DopamListTitleTextView) bindings[1]
            , (com.just.agentweb.AgentWebView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (com.elririx.feed.databinding.WidgetVideoInfoGroupBinding) bindings[3];
        setContainedBinding(this.mboundView3);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 3 alone is contained in the 0x9, 0xb and 0xd masks, so the next pass
                // refreshes every view group; the included binding is invalidated too.
                mDirtyFlags = 0x8L;
        }
        mboundView3.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts.
        if (mboundView3.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 34 is the only accepted variable id, the view model's; anything else returns false.
        if (34 == variableId) {
            setViewModel((com.elririx.feed.data.viewmodel.WebViewListItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.elririx.feed.data.viewmodel.WebViewListItemViewModel ViewModel) {
        // Listens to the new view model as local field 0, so its property changes arrive in
        // onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView3.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.elririx.feed.data.viewmodel.WebViewListItemViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModel(com.elririx.feed.data.viewmodel.WebViewListItemViewModel ViewModel, int fieldId) {
        // Property id 0 means the whole object changed and sets bit 0; 66 and 41 set bits 1 and 2;
        // unknown ids return false and trigger nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 66) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 41) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear under the lock, so bits set during the pass start another rebind rather
        // than being dropped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelShowDebuggingInfoINVISIBLEViewModelShowDebuggingInfoVisibleVISIBLEViewModelShowDebuggingInfoVisibleGONEViewModelShowDebuggingInfoVisibleGONEVISIBLE = 0;
        boolean viewModelShowDebuggingInfo = false;
        WebViewListItemViewModel viewModel = mViewModel;
        int colorTitleColorViewModelClickedColorColorPrimary = 0;
        boolean viewModelClicked = false;
        java.lang.String viewModelDebuggingInfo = null;
        java.lang.String viewModelTitle = null;
        NewsDetailModel viewModelModel = null;

        if ((dirtyFlags & 0xfL) != 0) {


                // 0x9 holds bits 0 and 3; with a null view model the debug text is GONE and the
                // included binding gets a null model.
                if ((dirtyFlags & 0x9L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.showDebuggingInfo
                            viewModelShowDebuggingInfo = viewModel.getShowDebuggingInfo();
                            // read viewModel.debuggingInfo
                            viewModelDebuggingInfo = viewModel.getDebuggingInfo();
                            // read viewModel.model
                            viewModelModel = viewModel.getModel();
                    }
                    if((dirtyFlags & 0x9L) != 0) {
                        if(viewModelShowDebuggingInfo) {
                                dirtyFlags |= 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                        }
                    }


                    // read viewModel.showDebuggingInfo ? View.VISIBLE : View.GONE
                    viewModelShowDebuggingInfoINVISIBLEViewModelShowDebuggingInfoVisibleVISIBLEViewModelShowDebuggingInfoVisibleGONEViewModelShowDebuggingInfoVisibleGONEVISIBLE = ((viewModelShowDebuggingInfo) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                // 0xd holds bits 0, 2 and 3, so property id 41 alone (dirty 0x4) reaches this read
                // and the setText below, and nothing else.
                if ((dirtyFlags & 0xdL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.title
                        viewModelTitle = viewModel.getTitle();
                    }
                }
                // 0xb holds bits 0, 1 and 3; property id 66 alone (dirty 0x2) recomputes just the
                // title colour, and a null view model counts as not clicked.
                if ((dirtyFlags & 0xbL) != 0) {
                        if (viewModel != null) {
                            // read viewModel.clicked
                            viewModelClicked = viewModel.isClicked();
                        }
                    if((dirtyFlags & 0xbL) != 0) {
                        if(viewModelClicked) {
                                dirtyFlags |= 0x20L;
                        }
                        else {
                                dirtyFlags |= 0x10L;
                        }
                    }


                        // read viewModel.clicked ? colorNewsHasRead : textColorPrimary
                        colorTitleColorViewModelClickedColorColorPrimary = ((viewModelClicked) ? (getColorFromResource(titleText, R.color.colorNewsHasRead)) : (getColorFromResource(titleText, R.color.textColorPrimary)));
                }
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // The included binding gets the new model here, before executeBindingsOn below runs
            // its pending bindings.
            this.mboundView3.setModel(viewModelModel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelDebuggingInfo);
            this.mboundView2.setVisibility(viewModelShowDebuggingInfoINVISIBLEViewModelShowDebuggingInfoVisibleVISIBLEViewModelShowDebuggingInfoVisibleGONEViewModelShowDebuggingInfoVisibleGONEVISIBLE);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            this.titleText.setTextColor(colorTitleColorViewModelClickedColorColorPrimary);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.titleText.setText(viewModelTitle);
        }
        // Runs on every pass, so work pending only in the included binding is applied too.
        executeBindingsOn(mboundView3);
    }
    // dirty flag: bit 0 view model, bit 1 clicked state, bit 2 title, bit 3 full rebind
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
