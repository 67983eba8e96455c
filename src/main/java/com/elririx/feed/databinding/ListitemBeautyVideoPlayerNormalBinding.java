/*
 * Declares the normal video row binding's public surface: typed fields for the row's views, filled
 * once by a concrete binding, and one bindable variable, mViewModel, with a getter. setViewModel
 * is abstract, so the subclass decides how the view model is stored and whether its property
 * changes are observed. Writing the field alone does not refresh any view.
 */
package com.elririx.feed.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.elririx.feed.data.viewmodel.VideoListItemViewModel;
import com.elririx.feed.ui.view.DopamListDeleteImgBtn;
import com.elririx.feed.ui.view.DopamListSubTitleTextView;
import com.elririx.feed.ui.view.DopamListTitleTextView;
import com.elririx.mediaplayersupport.NormalVideoPlayer;

public abstract class ListitemBeautyVideoPlayerNormalBinding extends ViewDataBinding {
  @NonNull
  public final TextView timeText;

  @NonNull
  public final DopamListDeleteImgBtn deleteButton;

  @NonNull
  public final AppCompatImageView avatar;

  /**
   * Written by the subclass's setter and null until then. getViewModel returns it as stored.
   */
  @Bindable
  public VideoListItemViewModel mViewModel;

  @NonNull
  public final DopamListSubTitleTextView locationText;

  @NonNull
  public final DopamListSubTitleTextView sourceText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final DopamListTitleTextView postedText;

  @NonNull
  public final NormalVideoPlayer videoPlayer;

  /**
   * flRemoveItem and videoPlayerPart are accepted but not kept. Only the views assigned below
   * become fields.
   */
  public ListitemBeautyVideoPlayerNormalBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView timeText, FrameLayout flRemoveItem,
      DopamListDeleteImgBtn deleteButton, AppCompatImageView avatar,
      DopamListSubTitleTextView locationText, DopamListSubTitleTextView sourceText,
      TextView titleText, DopamListTitleTextView postedText, NormalVideoPlayer videoPlayer,
      ConstraintLayout videoPlayerPart) {
    super(_bindingComponent, _root, _localFieldCount);
    this.timeText = timeText;
    this.deleteButton = deleteButton;
    this.avatar = avatar;
    this.locationText = locationText;
    this.sourceText = sourceText;
    this.titleText = titleText;
    this.postedText = postedText;
    this.videoPlayer = videoPlayer;
  }

  /**
   * An implementation must store the view model and also trigger a rebind, or the row keeps
   * showing the previous item.
   */
  public abstract void setViewModel(@Nullable VideoListItemViewModel viewModel);

  @Nullable
  public VideoListItemViewModel getViewModel() {
    return mViewModel;
  }
}
