/*
 * Declares the view fields and the bindable view model for an upgrade screen layout, with
 * setViewModel left abstract for subclasses. The constructor receives eight views but stores four
 * as fields: the upgrade image, the title text and two further text views. getViewModel returns
 * whatever mViewModel holds, which is null until a view model is set.
 */
package com.elririx.feed.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.elririx.feed.ui.activity.UpgradeActivity;

public abstract class ActivityUpgradeBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imgUpgrade;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.TextView upCouponText;
    @NonNull
    public final android.widget.TextView upgradeText;
    /**
     * Assigned by subclass implementations of setViewModel and read back through getViewModel.
     */
    @Bindable
    public UpgradeActivity.ViewModel mViewModel;


    public ActivityUpgradeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatImageView imgClose
        , ImageView imgCouponDp
        , AppCompatImageView imgUpgrade
        , TextView titleText
        , RelativeLayout upCouponLayout
        , TextView upCouponText
        , TextView upgradeCouponText
        , TextView upgradeText
    ) {
        // Hands the binding component, root and local field count to ViewDataBinding before the
        // view fields are stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.imgUpgrade = imgUpgrade;
        this.titleText = titleText;
        this.upCouponText = upCouponText;
        this.upgradeText = upgradeText;

    }
        public abstract void setViewModel(@Nullable UpgradeActivity.ViewModel ViewModel);

  @Nullable
  public UpgradeActivity.ViewModel getViewModel() {
    return mViewModel;
  }
}
