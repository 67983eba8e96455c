/*
 * Concrete binding for the web news detail screen. It resolves the inflated views and includes a
 * toolbar layout whose binding receives the text-size and share flags. It sets the toolbar
 * background colour and the content layout's visibility according to whether the view model
 * reports video. Setters and observed changes from the view model or the toolbar binding set bits
 * in dirtyFlags. executeBindings copies and clears those bits, applies only the matching updates,
 * then runs the toolbar binding's pending work; invalidateAll resets both bindings, so a full pass
 * follows construction.
 */
package com.elririx.feed.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.fresh.feed.R;
import com.elririx.feed.data.viewmodel.detailviewmodel.WebNewsDetailDetailViewModel;

public class ActivityWebNewsDetailBindingImpl extends ActivityWebNewsDetailBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // The view at slot 2 includes toolbar_has_text_size_and_share, whose binding goes to slot
        // 3 of the 7-slot array; the ids below take slots 4 to 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(2, new String[]{"toolbar_has_text_size_and_share"},
                new int[]{3}, new int[]{R.layout.toolbar_has_text_size_and_share});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.fresh.feed.R.id.root_layout, 4);
        sViewsWithIds.put(R.id.content_layout, 5);
        sViewsWithIds.put(R.id.rv_related_item, 6);
    }

    /**
     * This field is held here rather than in the superclass and is assigned from slot 0 in the
     * array constructor.
     */
    @NonNull
    public final android.widget.RelativeLayout rootLayout;

    public ActivityWebNewsDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the toolbar binding also counts, because executeBindings ends by running
        // it.
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is the full-rebind bit included in every mask in executeBindings. The toolbar
            // binding is reset too, so it refreshes in the same pass.
            dirtyFlags = 0x20;
        }
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeToolbar((com.elririx.feed.databinding.ToolbarHasTextSizeAndShareBinding) object, fieldId);
            case 1:
                return onChangeViewModel((com.elririx.feed.data.viewmodel.detailviewmodel.WebNewsDetailDetailViewModel) object, fieldId);
        }
        return false;
    }

    public final boolean onChangeToolbar(com.elririx.feed.databinding.ToolbarHasTextSizeAndShareBinding Toolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModel(com.elririx.feed.data.viewmodel.detailviewmodel.WebNewsDetailDetailViewModel ViewModel, int fieldId) {
        // Field id 0 (the whole view model changed) sets 0x2, and field id 57 sets 0x10. Both bits
        // are in the 0x32 mask, so either one makes executeBindings read getHasVideo again.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 57) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids 59, 26 and 34 map to the three setters; any other id stores nothing and returns
        // false.
        if (59 == variableId) {
            setShowTextSize((Boolean) variable);
        }
        else if (26 == variableId) {
            setShowShare((Boolean) variable);
        }
        else if (34 == variableId) {
            setViewModel((com.elririx.feed.data.viewmodel.detailviewmodel.WebNewsDetailDetailViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable WebNewsDetailDetailViewModel ViewModel) {
        // Registers the new view model on local field 1, so its notifications reach
        // onChangeViewModel.
        updateRegistration(1, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }
    @Override
    public void setShowTextSize(@Nullable Boolean ShowTextSize) {
        // The two flags are not observed for changes; they change only through these setters.
        this.showTextSize = ShowTextSize;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }
    @Override
    public void setShowShare(@Nullable Boolean ShowShare) {
        this.showShare = ShowShare;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the lifecycle owner on, so the toolbar binding shares this binding's lifecycle.
        toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }

    public ActivityWebNewsDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
                , (com.elririx.feed.ui.view.ScrollableChildrenScrollView) bindings[5]
                , (android.view.View) bindings[1]
                , (com.elririx.feed.databinding.ToolbarHasTextSizeAndShareBinding) bindings[3]
                , (android.widget.LinearLayout) bindings[4]
                , (androidx.recyclerview.widget.RecyclerView) bindings[6]
                , (android.widget.RelativeLayout) bindings[2]
        );
        // Tags are cleared on the bound views, and invalidateAll runs only after every field,
        // including rootLayout, is assigned.
        this.toolbarBackground.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so changes that arrive mid-pass are
            // kept for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int viewModelIsHasVideoIntViewVISIBLEIntViewGONE = 0;
        int viewModelIsHasVideoColorBlackColorWebNewsDetailToolbarColor = 0;
        java.lang.Boolean showTextSize = this.showTextSize;
        java.lang.Boolean showShare = this.showShare;
        com.elririx.feed.data.viewmodel.detailviewmodel.WebNewsDetailDetailViewModel viewModel = this.viewModel;
        boolean viewModelHasVideo = false;

        // 0x32 = 0x20|0x10|0x2. With a null view model, hasVideo stays false, which gives the
        // non-video colour and visibility.
        if ((dirtyFlags & 0x32L) != 0) {
                if (viewModel != null) {
                    viewModelHasVideo = viewModel.getHasVideo();
                }
                if((dirtyFlags & 0x32L) != 0) {
                    if(viewModelHasVideo) {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }
                }

                // When hasVideo is true, contentLayout gets 8 (View.GONE) and the toolbar gets
                // black. When it is false, contentLayout gets 0 (View.VISIBLE) and the toolbar
                // gets webNewsDetailToolbarColor. Both colours are resolved against
                // toolbarBackground's resources.
                viewModelIsHasVideoIntViewVISIBLEIntViewGONE = ((viewModelHasVideo) ? (8) : (0));
                viewModelIsHasVideoColorBlackColorWebNewsDetailToolbarColor = ((viewModelHasVideo) ? (getColorFromResource(toolbarBackground, R.color.black)) : (getColorFromResource(toolbarBackground, R.color.webNewsDetailToolbarColor)));
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // The int colour is wrapped in a drawable, because setBackground takes a drawable.
            ViewBindingAdapter.setBackground(this.toolbarBackground, Converters.convertColorToDrawable(viewModelIsHasVideoColorBlackColorWebNewsDetailToolbarColor));
            this.contentLayout.setVisibility(viewModelIsHasVideoIntViewVISIBLEIntViewGONE);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            // 0x24 and 0x28 each pair one flag's bit with the full-rebind bit, so changing either
            // flag touches only its own toolbar setting.
            this.toolbarBinding.setTextSizeVisible(showTextSize);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            this.toolbarBinding.setShareVisible(showShare);
        }
        // Runs last, so the toolbar binding applies the flags set just above in this same pass.
        executeBindingsOn(toolbarBinding);
    }
    // Bit 0x1: toolbar, 0x2: view model, 0x4: text size, 0x8: share, 0x10: has video, 0x20: full rebind
    public  long dirtyFlags = 0xffffffffffffffffL;
}
