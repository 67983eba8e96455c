/*
 * Concrete binding for the detail layout. Two Boolean variables, set through setTextSize,
 * setShowBack or setVariable, are forwarded to the included toolbar binding. Each setter sets a
 * dirty bit and requests a rebind. executeBindings takes the bits, calls the matching toolbar
 * setter and then runs the toolbar's own pending bindings. invalidateAll, hasPendingBindings and
 * setLifecycleOwner all reach the toolbar too, which keeps the two bindings in step.
 */
package com.elririx.feed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.fresh.feed.R;

public class ActivitySogouPushDetailBindingImpl extends ActivitySogouPushDetailBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts as all ones, but the constructor's invalidateAll replaces it with 0x8, the
     * full-rebind bit.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final RelativeLayout mboundView0;
    @NonNull
    public final RelativeLayout mboundView1;

    public ActivitySogouPushDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 and 1 are tagged views, 2 is the included toolbar binding declared in
        // sIncludes, and 3 and 4 are views found by id through sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    /**
     * Stores into mExpand. Bit 0x2 is matched by mask 0xa (0x2 | full rebind 0x8), which passes
     * the value to the toolbar's setTextSizeVisible.
     */
    public void setTextSize(@Nullable Boolean TextSize) {
        this.mExpand = TextSize;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }
    /**
     * Bit 0x4 is matched by mask 0xc in executeBindings. Example: setShowBack(true) sets 0x4.
     * Since 0x4 & 0xc is nonzero, the toolbar gets setShareVisible(true); since 0x4 & 0xa is zero,
     * setTextSizeVisible is skipped.
     */
    public void setShowBack(@Nullable Boolean ShowBack) {
        this.mShowBack = ShowBack;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Also reports pending work when only the included toolbar is dirty.
        if (toolbarLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x8L;
        }
        // The included toolbar is invalidated as well, so the first pass writes its views too.
        toolbarLayout.invalidateAll();
        requestRebind();
    }
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included toolbar observes with the same lifecycle as this
        // binding.
        toolbarLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbarBinding((ToolbarHasTextSizeAndShareBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeToolbarBinding(ToolbarHasTextSizeAndShareBinding Toolbar, int fieldId) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean expand = mExpand;
        java.lang.Boolean showBack = mShowBack;
            if ((dirtyFlags & 0xaL) != 0) {
                    toolbarLayout.setTextSizeVisible(expand);
            }

        if ((dirtyFlags & 0xcL) != 0) {
            this.toolbarLayout.setShareVisible(showBack);
        }
        // Runs the toolbar's pending bindings after its setters, so the values pushed in this pass
        // reach its views now.
        executeBindingsOn(toolbarLayout);
    }

    public ActivitySogouPushDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
// One local field: onFieldChange treats local field 0 as the toolbar binding.
super(bindingComponent, root, 1
            , (android.view.View) bindings[3]
            , (com.elririx.feed.databinding.ToolbarHasTextSizeAndShareBinding) bindings[2]
            , (LinearLayout) bindings[4]
        );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (59 == variableId) {
            setTextSize((java.lang.Boolean) variable);
        }
        else if (26 == variableId) {
            setShowBack((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    static {
        // Declares that the view in slot 1 contains one include of layout
        // toolbar_has_text_size_and_share, whose binding is placed in slot 2.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(1
            , new String[] {"toolbar_has_text_size_and_share"}
            , new int[] {2}
            , new int[] {R.layout.toolbar_has_text_size_and_share});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fake_status_bar, 3);
        sViewsWithIds.put(com.fresh.feed.R.id.root_layout, 4);
    }
}
