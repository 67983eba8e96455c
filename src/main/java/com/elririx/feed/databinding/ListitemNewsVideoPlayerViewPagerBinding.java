/*
 * Abstract binding for a video list row that keeps final references to the row's views and the
 * bound VideoListItemViewModel. The views run from the ConstraintLayout root to the video player,
 * the two mask views and the title, source, read-count, media-from and debug texts. A subclass
 * supplies setViewModel, which stores the model in mViewModel and refreshes the views;
 * getViewModel only returns that stored field.
 */
package com.elririx.feed.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.elririx.feed.data.viewmodel.VideoListItemViewModel;
import com.elririx.feed.ui.view.DopamListTitleTextView;
import com.elririx.mediaplayersupport.ViewPagerVideoPlayer;

public abstract class ListitemNewsVideoPlayerViewPagerBinding extends ViewDataBinding {

    @NonNull
    public final View maskView;

    @NonNull
    public final TextView debugInfoText;

    @NonNull
    public final DopamListTitleTextView mediaFromText;

    @NonNull
    public final DopamListTitleTextView sourceText;

    @NonNull
    public final LinearLayout sourceAndTitleLayout;

    @NonNull
    public final View maskBackground;

    @NonNull
    public final ViewPagerVideoPlayer videoPlayer;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final DopamListTitleTextView titleText;

    @NonNull
    public final DopamListTitleTextView watchingTimesText;

    /**
     * Written by the subclass's setViewModel and null until a view model is set, which is why
     * getViewModel can return null.
     */
    @Bindable
    public VideoListItemViewModel mViewModel;

    /**
     * _localFieldCount is the number of observable objects the subclass registers listeners for,
     * and it is passed straight to ViewDataBinding.
     */
    public ListitemNewsVideoPlayerViewPagerBinding(Object _bindingComponent, View _root,
        int _localFieldCount, View maskView, TextView debugInfoText, DopamListTitleTextView mediaFromText,
        DopamListTitleTextView sourceText, LinearLayout sourceLayout, LinearLayout sourceAndTitleLayout,
        View maskBackground, ViewPagerVideoPlayer videoPlayer, RelativeLayout videoPlayerLayout,
        ConstraintLayout rootLayout, DopamListTitleTextView titleText, DopamListTitleTextView watchingTimesText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.maskView = maskView;
        this.debugInfoText = debugInfoText;
        this.mediaFromText = mediaFromText;
        this.sourceText = sourceText;
        this.sourceAndTitleLayout = sourceAndTitleLayout;
        this.maskBackground = maskBackground;
        this.videoPlayer = videoPlayer;
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.watchingTimesText = watchingTimesText;
    }

  /**
   * Abstract because the refresh logic lives in the subclass; the annotation allows null, and
   * getViewModel then returns null.
   */
  public abstract void setViewModel(@Nullable VideoListItemViewModel viewModel);

  @Nullable
  public VideoListItemViewModel getViewModel() {
    return mViewModel;
  }
}
