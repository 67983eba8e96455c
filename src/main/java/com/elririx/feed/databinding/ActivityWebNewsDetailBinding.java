/*
 * Declares the views and bindable flags of the web news detail screen, which a concrete subclass
 * fills in and rebinds. The constructor takes views already resolved from the layout, keeps those
 * exposed as fields, and registers the included toolbar binding as a child. The view model and the
 * show-text-size and show-share flags are set through abstract setters. Their implementations
 * forward the two flags into the toolbar binding.
 */
package com.elririx.feed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.elririx.feed.ui.view.ScrollableChildrenScrollView;

public abstract class ActivityWebNewsDetailBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.RelativeLayout contentLayout;
    @Bindable
    public com.elririx.feed.data.viewmodel.detailviewmodel.WebNewsDetailDetailViewModel viewModel;
    @NonNull
    public final ScrollableChildrenScrollView scrollView;
    /**
     * These flags are nullable; the subclass passes them unchanged to the toolbar binding, null
     * included.
     */
    @Bindable
    public Boolean showTextSize;
    @Bindable
    public Boolean showShare;
    @NonNull
    public final android.view.View toolbarBackground;
    @NonNull
    public final com.elririx.feed.databinding.ToolbarHasTextSizeAndShareBinding toolbarBinding;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView relatedList;

    public ActivityWebNewsDetailBinding(Object bindingComponent, View root, int localFieldCount
                                           , ScrollableChildrenScrollView scrollView
                                           , android.view.View toolbarBackground
                                           , com.elririx.feed.databinding.ToolbarHasTextSizeAndShareBinding toolbarBinding
                                           , android.widget.LinearLayout rootLayout
                                           , androidx.recyclerview.widget.RecyclerView relatedList
                                           , android.widget.RelativeLayout contentLayout) {
        super(bindingComponent, root, localFieldCount);
        this.scrollView = scrollView;
        this.toolbarBackground = toolbarBackground;
        this.toolbarBinding = toolbarBinding;
        // Must follow the assignment so that the registered child is the toolbar binding itself.
        setContainedBinding(this.toolbarBinding);
        this.relatedList = relatedList;
        this.contentLayout = contentLayout;
    }

    /**
     * The implementation registers the view model for change notifications, so a change to its
     * video flag re-runs the toolbar colour and content visibility updates.
     */
    public abstract void setViewModel (@Nullable com.elririx.feed.data.viewmodel.detailviewmodel.WebNewsDetailDetailViewModel viewModel);

    public abstract void setShowTextSize (@Nullable Boolean showTextSize);

    public abstract void setShowShare (@Nullable Boolean showShare);

}
