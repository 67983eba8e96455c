/*
 * Declares the title, the video player and the view-model slot of a normal video news list item; a
 * subclass provides setViewModel and the binding.
 */
package com.elririx.feed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.elririx.feed.data.viewmodel.VideoListItemViewModel;
import com.elririx.feed.ui.view.DopamListTitleTextView;
import com.elririx.mediaplayersupport.NormalVideoPlayer;

public abstract class ListitemNewsVideoPlayerNormalBinding extends ViewDataBinding {
  @NonNull
  public final DopamListTitleTextView titleView;

  @NonNull
  public final NormalVideoPlayer videoPlayer;

  /**
   * The view model last given to setViewModel; it is null until set.
   */
  @Bindable
  public VideoListItemViewModel mViewModel;

  /**
   * Only the title and the player are kept in fields.
   */
  public ListitemNewsVideoPlayerNormalBinding(Object _bindingComponent, View _root,
      int _localFieldCount, DopamListTitleTextView titleView, NormalVideoPlayer videoPlayer,
      ConstraintLayout videoPlayerPart) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.videoPlayer = videoPlayer;
  }

  /**
   * The implementation below also registers the view model so that its changes are observed.
   */
  public abstract void setViewModel(@Nullable VideoListItemViewModel viewModel);

  @Nullable
  public VideoListItemViewModel getViewModel() {
    return mViewModel;
  }
}
