/*
 * Declares the view-pager video row's typed view fields and a bindable mViewModel, with no setter
 * or getter in this class. The constructor copies each view it is given into a final field:
 * timeText comes from the textViewTime parameter, while layout and layoutVideoPlayerPart are
 * accepted but not kept. Nothing here marks the binding dirty, so assigning mViewModel by itself
 * refreshes no view.
 */
package com.elririx.feed.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.elririx.feed.data.viewmodel.VideoListItemViewModel;
import com.elririx.feed.ui.view.DopamListSubTitleTextView;
import com.elririx.feed.ui.view.DopamListTitleTextView;
import com.elririx.mediaplayersupport.ViewPagerVideoPlayer;

public abstract class ListitemBeautyVideoPlayerViewPagerBinding extends ViewDataBinding {
  @NonNull
  public final View overlay;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final DopamListSubTitleTextView locationText;

  @NonNull
  public final DopamListSubTitleTextView sourceText;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final ViewPagerVideoPlayer videoPlayer;

  @NonNull
  public final ConstraintLayout container;

  /**
   * Public and not final, and null until something assigns it, since this class declares no
   * setter.
   */
  @Bindable
  public VideoListItemViewModel mViewModel;

  @NonNull
  public final DopamListTitleTextView titleText;

  @NonNull
  public final DopamListSubTitleTextView subtitleText;

  public ListitemBeautyVideoPlayerViewPagerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View overlay, TextView textViewTime,
      DopamListSubTitleTextView locationText, DopamListSubTitleTextView sourceText,
      LinearLayout layout, LinearLayout infoLayout, View divider,
      ViewPagerVideoPlayer videoPlayer, RelativeLayout layoutVideoPlayerPart,
      ConstraintLayout container, DopamListTitleTextView titleText,
      DopamListSubTitleTextView subtitleText) {
    // _localFieldCount goes straight to ViewDataBinding, which sizes its table of observed local
    // fields from it.
    super(_bindingComponent, _root, _localFieldCount);
    this.overlay = overlay;
    this.timeText = textViewTime;
    this.locationText = locationText;
    this.sourceText = sourceText;
    this.infoLayout = infoLayout;
    this.divider = divider;
    this.videoPlayer = videoPlayer;
    this.container = container;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }
}
