/*
 * Binds a PersonalizedRecommendationModel into the news list layout by passing it to the included
 * recommendation binding. invalidateAll, hasPendingBindings and setLifecycleOwner each forward to
 * that child, and executeBindings ends by running the child's pending bindings. Dirty bits 0x1,
 * 0x2 and 0x4 track local fields 0 to 2, and 0x10 requests a full rebind.
 */
package com.elririx.feed.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.fresh.feed.R;
import com.elririx.feed.data.viewmodel.PersonalizedRecommendationModel;
import com.elririx.feed.data.viewmodel.feedviewmodel.FeedViewModel;

public class FragmentNewsListBindingImpl extends FragmentNewsListBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // There are four slots. The include record says the view in slot 0 contains one included
        // widget_personalized_recommendation layout, placed in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"widget_personalized_recommendation"},
            new int[] {1},
            new int[] {com.fresh.feed.R.layout.widget_personalized_recommendation});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.easylayout, 2);
        sViewsWithIds.put(R.id.recycler_view, 3);
    }

    public FragmentNewsListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public FragmentNewsListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are three observed local fields: 0 for the feed view model, 1 for the model and 2
        // for the included binding. They match the cases in onFieldChange.
        super(bindingComponent, root, 3
            , (com.ajguan.library.EasyRefreshLayout) bindings[2]
            , (com.elririx.feed.databinding.WidgetPersonalizedRecommendationBinding) bindings[1]
            , (android.widget.FrameLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        this.frameLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        // The child is invalidated too, so a full rebind of this layout also refreshes the
        // included layout's expressions.
        recommendation.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending here, because executeBindings runs it.
        if (recommendation.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The owner is passed on so the included layout observes lifecycle-aware data with the
        // same owner.
        recommendation.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Three variable ids are recognized; any other id returns false.
        boolean variableSet = true;
        if (72 == variableId) {
            setLayoutManager((androidx.recyclerview.widget.RecyclerView.LayoutManager) variable);
        }
        else if (34 == variableId) {
            setFeedViewModel((com.elririx.feed.data.viewmodel.feedviewmodel.FeedViewModel) variable);
        }
        else if (7 == variableId) {
            setModel((com.elririx.feed.data.viewmodel.PersonalizedRecommendationModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setLayoutManager(@Nullable RecyclerView.LayoutManager LayoutManager) {
    }
    @Override
    public void setFeedViewModel(@Nullable FeedViewModel FeedViewModel) {
    }
    @Override
    public void setModel(@Nullable PersonalizedRecommendationModel Model) {
        // Observes the model as local field 1, so its changes arrive in onFieldChange case 1 and
        // set bit 0x2.
        updateRegistration(1, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return onChangeFeedViewModel((com.elririx.feed.data.viewmodel.feedviewmodel.FeedViewModel) object, fieldId);
        case 1 :
            return onChangeModel((com.elririx.feed.data.viewmodel.PersonalizedRecommendationModel) object, fieldId);
        case 2 :
            return onChangeRecommendation((com.elririx.feed.databinding.WidgetPersonalizedRecommendationBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeFeedViewModel(FeedViewModel FeedViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeModel(PersonalizedRecommendationModel Model, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeRecommendation(com.elririx.feed.databinding.WidgetPersonalizedRecommendationBinding Recommendation, int fieldId) {
        if (fieldId == 0) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.elririx.feed.data.viewmodel.PersonalizedRecommendationModel model = mModel;
        // Mask 0x12 means the model bit (0x2) or the full-rebind bit (0x10). A lone feed view
        // model or child change, such as flags 0x4, gives 0x4 & 0x12 = 0 and skips setModel, but
        // the child's bindings below still run.
        if ((dirtyFlags & 0x12L) != 0) {

            this.recommendation.setModel(model);
        }
        // This runs after setModel, so the child binds with the model just handed to it.
        ViewDataBinding.executeBindingsOn(recommendation);
    }
    // dirty flag: 0x1L feedViewModel, 0x2L model, 0x4L recommendation, 0x10L rebind everything
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
