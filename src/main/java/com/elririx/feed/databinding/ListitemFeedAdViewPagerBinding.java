/*
 * Abstract binding for a view-pager feed ad item; it holds the bindable NewsFeedAd, which
 * subclasses set through setFeedAd and which getFeedAd returns.
 */
package com.elririx.feed.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.elririx.adsupport.NewsFeedAd;

public abstract class ListitemFeedAdViewPagerBinding extends ViewDataBinding {
  /**
   * Bindable, so a change can be announced by its property id.
   */
  @Bindable
  public NewsFeedAd mFeedAd;

  public ListitemFeedAdViewPagerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout adContainer) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setFeedAd(@Nullable NewsFeedAd feedAd);

  @Nullable
  public NewsFeedAd getFeedAd() {
    return mFeedAd;
  }
}
