/*
 * Binds a NewsDetailModel to the info row: the formatted time, the source text, and the visibility
 * of a tag image, the delete button and the source view. It never observes the model, so only
 * setModel (bit 0x1) or invalidateAll (bit 0x2) cause a rebind. Every output shares mask 0x3, so
 * any rebind rewrites all five views. Changes made inside a model that is already set appear only
 * after setModel is called again or the binding is invalidated.
 */
package com.elririx.feed.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.fresh.feed.R;
import com.elririx.feed.data.model.NewsDetailModel;
import com.elririx.feed.ui.view.DopamListDeleteImgBtn;
import com.elririx.feed.ui.view.DopamListSubTitleTextView;
import com.elririx.feed.utils.TimeUtils;

public class WidgetNewsInfoGroupBindingImpl extends WidgetNewsInfoGroupBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // R.id.fl_remove_item has no bound expression; registering it puts that view at index 5, the
    // one slot beyond the five bound views in the size-6 array.
    sViewsWithIds.put(R.id.fl_remove_item, 5);
  }

  @NonNull
  public final LinearLayout mboundView0;

  @NonNull
  public final ImageView mboundView1;

  public long mDirtyFlags = -1;

  public WidgetNewsInfoGroupBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  public WidgetNewsInfoGroupBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A local field count of 0 means there is no observed slot, which matches onFieldChange always
    // returning false.
    super(bindingComponent, root, 0
        , (DopamListSubTitleTextView) bindings[3]
        , (FrameLayout) bindings[5]
        , (DopamListDeleteImgBtn) bindings[4]
        , (DopamListSubTitleTextView) bindings[2]
        );
    this.timeTextView.setTag(null);
    this.deleteButton.setTag(null);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (ImageView) bindings[1];
    this.mboundView1.setTag(null);
    this.sourceTextView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 2 is bit 0x2, used only by invalidateAll and covered by mask 0x3.
        mDirtyFlags = 2;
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (17 == variableId) {
      setModel((NewsDetailModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setModel(@Nullable NewsDetailModel Model) {
    // There is no updateRegistration here, so the model's own change notifications never reach
    // this binding.
    this.mModel = Model;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(17);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    String modelSource = null;
    boolean modelHasTag = false;
    int viewModelHasPersonalizedRecommendationViewVISIBLEViewGONE = 0;
    int modelTagViewVISIBLEViewGONE = 0;
    boolean modelSourceIsEmpty = false;
    int sourceIsEmptyViewGONEViewVISIBLE = 0;
    boolean modelHasPersonalizedRecommendation = false;
    String modelTimeText = null;

    synchronized(this) {
      // The snapshot is taken and cleared under the lock, so a setModel call made during binding
      // is not lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    NewsDetailModel model = mModel;
    if ((dirtyFlags & 0x3L) != 0) {



        // A null model skips every read, leaving hasTag and hasPersonalizedRecommendation false
        // and source null.
        if ((dirtyFlags & 0x3L) != 0) {

                if (model != null) {
                    // read model.hasTag("__HOT__")
                    modelHasTag = model.hasTag("__HOT__");
                    // read model.hasPersonalizedRecommendation
                    modelHasPersonalizedRecommendation = model.getHasPersonalizedRecommendation();
                    // read model.source
                    modelSource = model.getSource();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(modelHasTag) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(modelHasPersonalizedRecommendation) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read formatNewsTime(model)
                modelTimeText = TimeUtils.formatNewsTime(model);
                // read model.hasTag("__HOT__") ? View.VISIBLE : View.GONE
                modelTagViewVISIBLEViewGONE = modelHasTag ? android.view.View.VISIBLE : android.view.View.GONE;
                // read model.hasPersonalizedRecommendation ? View.VISIBLE : View.GONE
                viewModelHasPersonalizedRecommendationViewVISIBLEViewGONE = modelHasPersonalizedRecommendation ? android.view.View.VISIBLE : android.view.View.GONE;
                // read model.source.isEmpty()
                modelSourceIsEmpty = TextUtils.isEmpty(modelSource);
            if((dirtyFlags & 0x3L) != 0) {
                if(modelSourceIsEmpty) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read model.source.isEmpty() ? View.GONE : View.VISIBLE
                sourceIsEmptyViewGONEViewVISIBLE = modelSourceIsEmpty ? android.view.View.GONE : android.view.View.VISIBLE;
        }
    }
    // For example, a model with source "" makes TextUtils.isEmpty true, so the source view gets
    // empty text and is set to GONE. With a null model, the tag image, the delete button and the
    // source view are all GONE, and formatNewsTime, which is called outside the null check,
    // receives null.
    if ((dirtyFlags & 0x3L) != 0) {

        TextViewBindingAdapter.setText(this.timeTextView, modelTimeText);
        // The delete button is shown only when the model reports a personalized recommendation,
        // and the image at index 1 only when the model carries the "__HOT__" tag.
        this.deleteButton.setVisibility(viewModelHasPersonalizedRecommendationViewVISIBLEViewGONE);
        this.mboundView1.setVisibility(modelTagViewVISIBLEViewGONE);
        TextViewBindingAdapter.setText(this.sourceTextView, modelSource);
        this.sourceTextView.setVisibility(sourceIsEmptyViewGONEViewVISIBLE);
    }
  }

}
