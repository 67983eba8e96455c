/*
 * Binds a PersonalizedRecommendationModel to a small layout: one text view shows the recommended
 * content, a second text view calls the model's oneClickOpen on click, and an image view calls
 * closeView. The two click listeners are created once and reused, and setValue points each one at
 * the current model. The model is observed in slot 0, but only a whole-object notification
 * (fieldId 0) marks it dirty. Bit 0x2 is invalidateAll, and both bits share mask 0x3, so any
 * rebind rewrites all three views.
 */
package com.elririx.feed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.elririx.feed.data.viewmodel.PersonalizedRecommendationModel;

public class WidgetPersonalizedRecommendationBindingImpl extends WidgetPersonalizedRecommendationBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = null;

  /**
   * Created lazily in executeBindings and kept for the binding's lifetime, so rebinding with
   * another model updates the listener's value instead of allocating a new listener.
   */
  public OnClickListenerImpl mModelCloseViewAndroidViewViewOnClickListener;

  public OnClickListenerImpl1 mModelOneClickOpenAndroidViewViewOnClickListener;

  @NonNull
  public final FrameLayout mboundView0;

  @NonNull
  public final TextView mboundView1;

  @NonNull
  public final TextView mboundView2;

  @NonNull
  public final AppCompatImageView mboundView3;

  public long mDirtyFlags = -1;

  public WidgetPersonalizedRecommendationBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Four bound views at indices 0 to 3, and no id-only views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  public WidgetPersonalizedRecommendationBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    super(bindingComponent, root, 1
        );
    this.mboundView0 = (FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (AppCompatImageView) bindings[3];
    this.mboundView3.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    if (7 == variableId) {
      setModel((PersonalizedRecommendationModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setModel(@Nullable PersonalizedRecommendationModel Model) {
    // Registers the model in observed slot 0, so its notifications are routed to
    // onModelFieldChanged.
    updateRegistration(0, Model);
    this.mModel = Model;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(7);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onModelFieldChanged((PersonalizedRecommendationModel) object, fieldId);
    }
    return false;
  }

  public final boolean onModelFieldChanged(PersonalizedRecommendationModel object, int fieldId) {
    // Only fieldId 0 triggers a rebind. A notification for a single property returns false, so the
    // text and listeners stay as they are until the whole model is reported as changed or is
    // replaced.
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
    String modelRecommendedPopWindowContent = null;
    OnClickListenerImpl modelCloseViewAndroidViewViewOnClickListener = null;
    OnClickListenerImpl1 modelOneClickOpenAndroidViewViewOnClickListener = null;

    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    PersonalizedRecommendationModel model = mModel;
    if ((dirtyFlags & 0x3L) != 0) {






                // With a null model this block is skipped and both listeners stay null, so the
                // click handlers on the second text view and the image are cleared.
                if (model != null) {
                    // read model.getRecommendedPopWindowContent()
                    modelRecommendedPopWindowContent = model.getRecommendedPopWindowContent();


                    // read (model)::closeView
                    modelCloseViewAndroidViewViewOnClickListener = (((mModelCloseViewAndroidViewViewOnClickListener == null) ? (mModelCloseViewAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mModelCloseViewAndroidViewViewOnClickListener).setValue(model));
                    // read (model)::oneClickOpen
                    modelOneClickOpenAndroidViewViewOnClickListener = (((mModelOneClickOpenAndroidViewViewOnClickListener == null) ? (mModelOneClickOpenAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mModelOneClickOpenAndroidViewViewOnClickListener).setValue(model));
                }
    }
    // Passing null to setOnClickListener removes any earlier click handler, which is how a null
    // model disables both actions.
    if ((dirtyFlags & 0x3L) != 0) {

        TextViewBindingAdapter.setText(this.mboundView1, modelRecommendedPopWindowContent);
        this.mboundView2.setOnClickListener(modelOneClickOpenAndroidViewViewOnClickListener);
        this.mboundView3.setOnClickListener(modelCloseViewAndroidViewViewOnClickListener);
    }
  }
  // Listener Stub Implementations
  public static class OnClickListenerImpl implements View.OnClickListener{
    /**
     * The model that the click is forwarded to; this binding sets it only through setValue.
     */
    public PersonalizedRecommendationModel value;
    /**
     * Stores the model and returns this listener, or null when the model is null, so the caller
     * can pass the result straight to setOnClickListener.
     */
    public OnClickListenerImpl setValue(PersonalizedRecommendationModel value) {
      this.value = value;
      return value == null ? null : this;
    }
    @Override
    public void onClick(View arg0) {
      // This binding attaches the listener only after a setValue call with a non-null model, so
      // value is set when the image is clicked.
      value.closeView(arg0);
    }
  }
  public static class OnClickListenerImpl1 implements View.OnClickListener{
    public PersonalizedRecommendationModel value;
    public OnClickListenerImpl1 setValue(PersonalizedRecommendationModel value) {
      this.value = value;
      return value == null ? null : this;
    }
    @Override
    public void onClick(View arg0) {
      // Forwards the clicked view to the model's oneClickOpen.
      value.oneClickOpen(arg0);
    }
  }
}
