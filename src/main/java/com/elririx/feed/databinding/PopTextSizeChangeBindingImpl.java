/*
 * Drives a text-size picker popup from a TextSizeChangeModel. Four ObservableBoolean selection
 * flags decide each option's check-mark visibility and label color, and five click listeners
 * forward taps to the model's size and closePop methods. Setters and observable callbacks only OR
 * bits into mDirtyFlags and request a rebind. executeBindings later snapshots and clears those
 * bits and rewrites only the views whose bits are set. The model sits in observable slot 0 and the
 * selection flags in slots 1 to 4, so replacing the model re-registers all four flags on the next
 * binding pass.
 */
package com.elririx.feed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.fresh.feed.R;
import com.elririx.feed.data.viewmodel.TextSizeChangeModel;

public class PopTextSizeChangeBindingImpl extends PopTextSizeChangeBinding  {

    /**
     * Both tables are null because no layout is included and no view is mapped by id alone; every
     * view in the fourteen slots is found through its binding.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;

    /**
     * Each listener is created the first time executeBindings needs it and then kept. Later passes
     * only swap the model it calls into.
     */
    public OnClickListenerImpl mTextSizeBigListener;
    public OnClickListenerImpl1 mTextSizeMiddleListener;
    public OnClickListenerImpl2 mClosePopListener;
    public OnClickListenerImpl3 mTextSizeHugeListener;
    public OnClickListenerImpl4 mTextSizeSmallListener;
    // bit 0: model, bits 1-4: selectBig/Middle/Huge/SmallTextSize, bit 5: rebind everything
    public long mDirtyFlags = -1L;
    /**
     * Root FrameLayout. A tap on it closes the popup through closePop, the same action as
     * mboundView13.
     */
    @NonNull
    public final FrameLayout mboundView0;
    @NonNull
    public final TextView mboundView1;
    /**
     * Views 10, 11 and 12 take the middle, big and huge listeners, and smallOption takes the small
     * one.
     */
    @NonNull
    public final View mboundView10;
    @NonNull
    public final View mboundView11;
    @NonNull
    public final View mboundView12;
    @NonNull
    public final TextView mboundView13;
    /**
     * A check mark is VISIBLE for the selected size and INVISIBLE otherwise, so a hidden mark
     * still keeps its space in the layout.
     */
    @NonNull
    public final ImageView smallCheck;
    @NonNull
    public final TextView middleText;
    @NonNull
    public final ImageView middleCheck;
    @NonNull
    public final TextView bigText;
    @NonNull
    public final ImageView bigCheck;
    @NonNull
    public final TextView hugeText;
    @NonNull
    public final ImageView hugeCheck;
    @NonNull
    public final View smallOption;

    public PopTextSizeChangeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Fourteen slots match the indexes 0 to 13 that the other constructor casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    public PopTextSizeChangeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 matches the five observable slots, 0 to 4, that updateRegistration and
        // onFieldChange use.
        super(bindingComponent, root, 5
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.view.View) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.view.View) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.view.View) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.smallCheck = (ImageView) bindings[2];
        this.smallCheck.setTag(null);
        this.middleText = (TextView) bindings[3];
        this.middleText.setTag(null);
        this.middleCheck = (ImageView) bindings[4];
        this.middleCheck.setTag(null);
        this.bigText = (TextView) bindings[5];
        this.bigText.setTag(null);
        this.bigCheck = (ImageView) bindings[6];
        this.bigCheck.setTag(null);
        this.hugeText = (TextView) bindings[7];
        this.hugeText.setTag(null);
        this.hugeCheck = (ImageView) bindings[8];
        this.hugeCheck.setTag(null);
        this.smallOption = (View) bindings[9];
        this.smallOption.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass writes every view, even before a model is set.
        // With a null model, the listeners are cleared, all labels get textColorPrimary and all
        // checks are INVISIBLE.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing. 0x20 is in every mask executeBindings tests, so no
                // finer bits are needed.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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
        // 38 is the only variable id this layout accepts. Any other id returns false and changes
        // nothing, which tells the caller the value was not applied.
        if (38 == variableId) {
            setModel((com.elririx.feed.data.viewmodel.TextSizeChangeModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.elririx.feed.data.viewmodel.TextSizeChangeModel Model) {
        // Puts the new model in observable slot 0 so its changes arrive as onFieldChange(0, ...).
        // Passing null drops the previous model's registration.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            // Every mask tested in executeBindings includes 0x1, so bit 0 makes the next pass
            // re-aim the listeners and re-read all four selection flags.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 model, 1 big, 2 middle, 3 huge,
        // 4 small. A true return means a dirty bit was set; unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.elririx.feed.data.viewmodel.TextSizeChangeModel) object, fieldId);
            case 1 :
                return onChangeSelectBigTextSize((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeSelectMiddleTextSize((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeSelectHugeTextSize((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeSelectSmallTextSize((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeModel(com.elririx.feed.data.viewmodel.TextSizeChangeModel Model, int fieldId) {
        // Only fieldId 0 marks the model dirty. A change reported for any other property id is
        // ignored and returns false, so no rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Each selection callback sets only its own bit (small 0x10, huge 0x8, middle 0x4, big 0x2),
     * so the next pass touches just that option's label and check mark.
     */
    public final boolean onChangeSelectSmallTextSize(androidx.databinding.ObservableBoolean SelectSmallTextSize, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeSelectHugeTextSize(androidx.databinding.ObservableBoolean SelectHugeTextSize, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeSelectMiddleTextSize(androidx.databinding.ObservableBoolean SelectMiddleTextSize, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeSelectBigTextSize(androidx.databinding.ObservableBoolean SelectBigTextSize, int fieldId) {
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
        long dirtyFlags;
        synchronized(this) {
            // Flags are copied and cleared under the lock. A change that lands while views are
            // being written sets fresh bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TextSizeChangeModel model = mModel;
        OnClickListenerImpl modelTextSizeBigListener = null;
        OnClickListenerImpl1 modelTextSizeMiddleListener = null;
        OnClickListenerImpl2 modelClosePopListener = null;
        OnClickListenerImpl3 modelTextSizeHugeListener = null;
        OnClickListenerImpl4 modelTextSizeSmallListener = null;
        // Each value below is computed under the same mask as the write that uses it, so no view
        // ever receives these zero defaults unless its block has run.
        int bigTextColor = 0;
        int bigCheckVisibility = 0;
        int middleTextColor = 0;
        int middleCheckVisibility = 0;
        int hugeTextColor = 0;
        int hugeCheckVisibility = 0;
        int smallTextColor = 0;
        int smallCheckVisibility = 0;

        if ((dirtyFlags & 0x3fL) != 0) {
            // Listeners are rebuilt only when the model bit or the full-rebind bit is set. With a
            // null model they stay null, and the final write removes click handling from all six
            // views.
            if ((dirtyFlags & 0x21L) != 0 && model != null) {
                if (mTextSizeBigListener == null) {
                    mTextSizeBigListener = new OnClickListenerImpl();
                }
                // For a non-null model, setValue returns the listener itself, so the same cached
                // object is reinstalled on each pass.
                modelTextSizeBigListener = mTextSizeBigListener.setValue(model);
                if (mTextSizeMiddleListener == null) {
                    mTextSizeMiddleListener = new OnClickListenerImpl1();
                }
                modelTextSizeMiddleListener = mTextSizeMiddleListener.setValue(model);
                if (mClosePopListener == null) {
                    mClosePopListener = new OnClickListenerImpl2();
                }
                modelClosePopListener = mClosePopListener.setValue(model);
                if (mTextSizeHugeListener == null) {
                    mTextSizeHugeListener = new OnClickListenerImpl3();
                }
                modelTextSizeHugeListener = mTextSizeHugeListener.setValue(model);
                if (mTextSizeSmallListener == null) {
                    mTextSizeSmallListener = new OnClickListenerImpl4();
                }
                modelTextSizeSmallListener = mTextSizeSmallListener.setValue(model);
            }
            long bigDirty = dirtyFlags & 0x23L;
            if (bigDirty != 0) {
                // Re-reading the flag from the current model and re-registering slot 1 keeps the
                // observed ObservableBoolean in step with that model. A null model or flag counts
                // as not selected.
                ObservableBoolean selectBigTextSize = model != null ? model.getSelectBigTextSize() : null;
                updateRegistration(1, selectBigTextSize);
                boolean bigSelected = selectBigTextSize != null ? selectBigTextSize.get() : false;
                if (bigDirty != 0) {
                    dirtyFlags |= bigSelected ? 0x80L | 0x200000L : 0x40L | 0x100000L;
                }
                // Example: a true flag gives 0 (VISIBLE) and colorPrimary, while false gives 4
                // (INVISIBLE) and textColorPrimary.
                bigCheckVisibility = bigSelected ? 0 : 4;
                bigTextColor = bigSelected ? getColorFromResource(bigText, R.color.colorPrimary)
                        : getColorFromResource(bigText, R.color.textColorPrimary);
            }
            // Trace: when selectMiddleTextSize flips, only 0x4 is set. 0x4 & 0x25 runs this block,
            // while the big, huge and small masks (0x23, 0x29, 0x31) give zero and their views are
            // left alone.
            long middleDirty = dirtyFlags & 0x25L;
            if (middleDirty != 0) {
                ObservableBoolean selectMiddleTextSize = model != null ? model.getSelectMiddleTextSize() : null;
                updateRegistration(2, selectMiddleTextSize);
                boolean middleSelected = selectMiddleTextSize != null ? selectMiddleTextSize.get() : false;
                if (middleDirty != 0) {
                    dirtyFlags |= middleSelected ? 0x800L | 0x8000L : 0x400L | 0x4000L;
                }
                middleCheckVisibility = middleSelected ? 0 : 4;
                middleTextColor = middleSelected ? getColorFromResource(middleText, R.color.colorPrimary)
                        : getColorFromResource(middleText, R.color.textColorPrimary);
            }
            long hugeDirty = dirtyFlags & 0x29L;
            if (hugeDirty != 0) {
                ObservableBoolean selectHugeTextSize = model != null ? model.getSelectHugeTextSize() : null;
                updateRegistration(3, selectHugeTextSize);
                boolean hugeSelected = selectHugeTextSize != null ? selectHugeTextSize.get() : false;
                if (hugeDirty != 0) {
                    dirtyFlags |= hugeSelected ? 0x2000L | 0x20000L : 0x1000L | 0x10000L;
                }
                hugeCheckVisibility = hugeSelected ? 0 : 4;
                hugeTextColor = hugeSelected ? getColorFromResource(hugeText, R.color.colorPrimary)
                        : getColorFromResource(hugeText, R.color.textColorPrimary);
            }
            long smallDirty = dirtyFlags & 0x31L;
            if (smallDirty != 0) {
                ObservableBoolean selectSmallTextSize = model != null ? model.getSelectSmallTextSize() : null;
                updateRegistration(4, selectSmallTextSize);
                boolean smallSelected = selectSmallTextSize != null ? selectSmallTextSize.get() : false;
                if (smallDirty != 0) {
                    dirtyFlags |= smallSelected ? 0x200L | 0x80000L : 0x100L | 0x40000L;
                }
                // Unlike the other three options, the small option's label is mboundView1 rather
                // than a named text field.
                smallTextColor = smallSelected ? getColorFromResource(mboundView1, R.color.colorPrimary)
                        : getColorFromResource(mboundView1, R.color.textColorPrimary);
                smallCheckVisibility = smallSelected ? 0 : 4;
            }
        }
        // mboundView0 and mboundView13 both get the close listener, so tapping either one closes
        // the popup.
        if ((dirtyFlags & 0x21L) != 0) {
            this.mboundView0.setOnClickListener(modelClosePopListener);
            this.mboundView10.setOnClickListener(modelTextSizeMiddleListener);
            this.mboundView11.setOnClickListener(modelTextSizeBigListener);
            this.mboundView12.setOnClickListener(modelTextSizeHugeListener);
            this.mboundView13.setOnClickListener(modelClosePopListener);
            this.smallOption.setOnClickListener(modelTextSizeSmallListener);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            this.mboundView1.setTextColor(smallTextColor);
            this.smallCheck.setVisibility(smallCheckVisibility);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            this.middleText.setTextColor(middleTextColor);
            this.middleCheck.setVisibility(middleCheckVisibility);
        }
        if ((dirtyFlags & 0x23L) != 0) {
            this.bigText.setTextColor(bigTextColor);
            this.bigCheck.setVisibility(bigCheckVisibility);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            this.hugeText.setTextColor(hugeTextColor);
            this.hugeCheck.setVisibility(hugeCheckVisibility);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Points at the current model and is overwritten on each pass that rebuilds listeners.
         */
        public com.elririx.feed.data.viewmodel.TextSizeChangeModel value;
        public OnClickListenerImpl setValue(com.elririx.feed.data.viewmodel.TextSizeChangeModel value) {
            this.value = value;
            // Returns null for a null model so that setOnClickListener(null) clears the view's
            // listener instead of installing one that would call through null.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null whenever this listener is installed, because setValue is only
            // reached with a non-null model and only then returns the listener.
            this.value.textSizeBig(arg0);
        }
    }
    /**
     * OnClickListenerImpl1 to 4 follow the same pattern and differ only in the model method they
     * call: textSizeMiddle, closePop, textSizeHuge and textSizeSmall.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        public com.elririx.feed.data.viewmodel.TextSizeChangeModel value;
        public OnClickListenerImpl1 setValue(com.elririx.feed.data.viewmodel.TextSizeChangeModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.textSizeMiddle(arg0);
        }
    }
    /**
     * Shared by mboundView0 and mboundView13.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        public com.elririx.feed.data.viewmodel.TextSizeChangeModel value;
        public OnClickListenerImpl2 setValue(com.elririx.feed.data.viewmodel.TextSizeChangeModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.closePop(arg0);
        }
    }
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        public com.elririx.feed.data.viewmodel.TextSizeChangeModel value;
        public OnClickListenerImpl3 setValue(com.elririx.feed.data.viewmodel.TextSizeChangeModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.textSizeHuge(arg0);
        }
    }
    public static class OnClickListenerImpl4 implements android.view.View.OnClickListener{
        public com.elririx.feed.data.viewmodel.TextSizeChangeModel value;
        public OnClickListenerImpl4 setValue(com.elririx.feed.data.viewmodel.TextSizeChangeModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.textSizeSmall(arg0);
        }
    }
}
