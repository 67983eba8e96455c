/*
 * Holds the typed views and the bindable view model for the image-view fragment layout, and leaves
 * the view model setter to a concrete subclass. The constructor keeps the image view and root
 * layout as fields. getViewModel returns whatever the subclass stored in mViewModel, which is null
 * until a value is set.
 */
package com.elririx.feed.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.elririx.feed.data.viewmodel.ImageViewViewModel;

public abstract class FragmentImageviewBinding extends ViewDataBinding {

    @NonNull
    public final ImageView imageView;
    @NonNull
    public final RelativeLayout rootLayout;
    /**
     * The subclass setter writes this field, and getViewModel reads it back.
     */
    @Bindable
    public ImageViewViewModel mViewModel;

    public FragmentImageviewBinding(Object bindingComponent, View root, int localFieldCount
                                    , android.widget.FrameLayout contentLayout
                                    , android.widget.ImageView imageView
                                    , android.widget.RelativeLayout rootLayout) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        this.rootLayout = rootLayout;
    }

    public abstract void setViewModel (@Nullable ImageViewViewModel viewModel);

  @Nullable
  public ImageViewViewModel getViewModel() {
    return mViewModel;
  }
}
