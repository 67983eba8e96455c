/*
 * Declares the image-list row binding's public surface: typed view fields that a concrete binding
 * fills once from its bindings array, and two bindable variables, mModel and mChannel, with plain
 * getters. Storing those variables is left to the abstract setters. A subclass setter must also
 * mark the binding dirty and request a rebind, because writing the field alone changes no view.
 */
package com.elririx.feed.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.elririx.feed.data.model.ChannelModel;
import com.elririx.feed.data.model.NewsDetailModel;
import com.elririx.feed.ui.view.DopamListDeleteImgBtn;
import com.elririx.feed.ui.view.DopamListSubTitleTextView;
import com.elririx.feed.ui.view.DopamListTitleTextView;

public abstract class ListitemBeautyImageListBinding extends ViewDataBinding {
  @NonNull
  public final DopamListDeleteImgBtn deleteButton;

  /**
   * Written by the subclass's setModel and null until then. getModel returns it unchanged.
   */
  @Bindable
  public NewsDetailModel mModel;

  @NonNull
  public final AppCompatImageView avatar;

  /**
   * Written by the subclass's setChannel and null until then. getChannel returns it as stored.
   */
  @Bindable
  public ChannelModel mChannel;

  @NonNull
  public final ImageView imageOne;

  @NonNull
  public final ImageView imageTwo;

  @NonNull
  public final ImageView imageThree;

  @NonNull
  public final DopamListSubTitleTextView locationText;

  @NonNull
  public final DopamListSubTitleTextView sourceText;

  @NonNull
  public final DopamListTitleTextView titleText;

  /**
   * clImageListLayout and flRemoveItem are accepted but not kept. Only the eight views assigned
   * below are reachable as fields.
   */
  public ListitemBeautyImageListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clImageListLayout, FrameLayout flRemoveItem, DopamListDeleteImgBtn deleteButton,
      AppCompatImageView avatar, ImageView imageOne, ImageView imageTwo, ImageView imageThree,
      DopamListSubTitleTextView locationText, DopamListSubTitleTextView sourceText, DopamListTitleTextView titleText) {
    // _localFieldCount goes straight to ViewDataBinding, which sizes its table of observed local
    // fields from it.
    super(_bindingComponent, _root, _localFieldCount);
    this.deleteButton = deleteButton;
    this.avatar = avatar;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.imageThree = imageThree;
    this.locationText = locationText;
    this.sourceText = sourceText;
    this.titleText = titleText;
  }

  /**
   * An implementation must both store the model and schedule a rebind. Assigning mModel alone
   * would leave the row showing the previous item.
   */
  public abstract void setModel(@Nullable NewsDetailModel model);

  @Nullable
  public NewsDetailModel getModel() {
    return mModel;
  }

  public abstract void setChannel(@Nullable ChannelModel channel);

  @Nullable
  public ChannelModel getChannel() {
    return mChannel;
  }
}
