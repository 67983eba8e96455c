/*
 * Typed wrapper over Glide's RequestBuilder: every chained option or load call delegates to the
 * superclass and returns a GlideRequest of the same transcode type, so a chain such as
 * load(url).centerCrop().placeholder(d) keeps this type. Most methods cast the superclass result.
 * transition, listener and the Object, String and Uri load overloads instead ignore that result
 * and return this.
 */
package com.elririx.feed.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

/**
 * RequestBuilder whose chained calls return GlideRequest.
 * @param <TranscodeType> The type of resource that the load will attempt to decode.
 */
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {
  /**
   * Takes the Glide instance, the RequestManager that owns the load, the class to transcode to and
   * a Context, and passes all of them straight to RequestBuilder.
   */
  public GlideRequest(
      @NonNull Glide glide,
      @NonNull RequestManager requestManager,
      @NonNull Class<TranscodeType> transcodeClass,
      @NonNull Context context) {
    super(glide, requestManager, transcodeClass, context);
  }

  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> centerCrop() {
    // Scales the image to fill the target and crops the overflow, keeping the aspect ratio. The
    // cast holds because the superclass returns this builder or a copy with the same runtime
    // class.
    return (GlideRequest<TranscodeType>) super.centerCrop();
  }

  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> centerInside() {
    return (GlideRequest<TranscodeType>) super.centerInside();
  }

  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> dontAnimate() {
    // Turns off the transition animation when the loaded resource is shown.
    return (GlideRequest<TranscodeType>) super.dontAnimate();
  }

  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> fitCenter() {
    return (GlideRequest<TranscodeType>) super.fitCenter();
  }

  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> circleCrop() {
    return (GlideRequest<TranscodeType>) super.circleCrop();
  }

  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> optionalCenterCrop() {
    // Applies the crop only where a transformation exists for the decoded type, and skips it
    // instead of failing.
    return (GlideRequest<TranscodeType>) super.optionalCenterCrop();
  }

  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> optionalFitCenter() {
    return (GlideRequest<TranscodeType>) super.optionalFitCenter();
  }

  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> dontTransform() {
    // Clears the transformations set earlier in this chain.
    return (GlideRequest<TranscodeType>) super.dontTransform();
  }

  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> onlyRetrieveFromCache(boolean flag) {
    // With true, the load succeeds only from cache and fails instead of fetching from the source.
    return (GlideRequest<TranscodeType>)super.onlyRetrieveFromCache(flag);
  }

  @CheckResult
  @Override
  public GlideRequest<TranscodeType> clone() {
    // Copies the builder so later calls on one copy leave the other unchanged, which allows a base
    // chain to be reused for several loads.
    return (GlideRequest<TranscodeType>) super.clone();
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequest<TranscodeType> error(@Nullable Drawable drawable) {
    return (GlideRequest<TranscodeType>)super.error(drawable);
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequest<TranscodeType> error(@DrawableRes int resourceId) {
    // Takes a drawable resource id to show on failure instead of a Drawable object.
    return (GlideRequest<TranscodeType>)super.error(resourceId);
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequest<TranscodeType> sizeMultiplier(@FloatRange(from = 0.0D, to = 1.0D) float sizeMultiplier) {
    // Scales the requested size by the factor: 0.5 on a 400x300 target loads at 200x150.
    return (GlideRequest<TranscodeType>)super.sizeMultiplier(sizeMultiplier);
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequest<TranscodeType> diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
    return (GlideRequest<TranscodeType>)super.diskCacheStrategy(strategy);
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequest<TranscodeType> priority(@NonNull Priority priority) {
    // Sets the relative order among queued loads; higher priorities are started sooner.
    return (GlideRequest<TranscodeType>)super.priority(priority);
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequest<TranscodeType> placeholder(@Nullable Drawable drawable) {
    return (GlideRequest<TranscodeType>)super.placeholder(drawable);
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequest<TranscodeType> skipMemoryCache(boolean flag) {
    // With true, the result is neither looked up in nor stored in the memory cache.
    return (GlideRequest<TranscodeType>)super.skipMemoryCache(flag);
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequest<TranscodeType> override(int width, int height) {
    // Requests this pixel size instead of the size measured from the target view.
    return (GlideRequest<TranscodeType>)super.override(width, height);
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequest<TranscodeType> signature(@NonNull Key key) {
    // Key mixed into cache keys, so changing it misses entries cached under the old key.
    return (GlideRequest<TranscodeType>)super.signature(key);
  }

  @CheckResult
  @NonNull
  @Override
  public <Y> GlideRequest<TranscodeType> set(@NonNull Option<Y> option, @NonNull Y value) {
    // The Option and its value must share type Y.
    return (GlideRequest<TranscodeType>)super.set(option, value);
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequest<TranscodeType> decode(@NonNull Class<?> resourceClass) {
    return (GlideRequest<TranscodeType>)super.decode(resourceClass);
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequest<TranscodeType> downsample(@NonNull DownsampleStrategy strategy) {
    return (GlideRequest<TranscodeType>)super.downsample(strategy);
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequest<TranscodeType> transform(@NonNull Transformation<Bitmap> transformation) {
    // Replaces earlier transformations in the chain with this Bitmap transformation.
    return (GlideRequest<TranscodeType>)super.transform(transformation);
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequest<TranscodeType> apply(@NonNull BaseRequestOptions<?> options) {
    // Merges the given options into this builder, with values from the argument winning where both
    // set one.
    return (GlideRequest<TranscodeType>)super.apply(options);
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequest<TranscodeType> transition(@NonNull TransitionOptions<?, ? super TranscodeType> options) {
    // Ignores the superclass return value and returns this same builder, so the chain needs no
    // cast.
    super.transition(options);
    return this;
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequest<TranscodeType> listener(@Nullable RequestListener<TranscodeType> listener) {
    // Sets the callback that is told whether the load succeeded or failed.
    super.listener(listener);
    return this;
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequest<TranscodeType> load(@Nullable Object model) {
    // Sets the model to load; Glide picks how to fetch it from the model's runtime type.
    super.load(model);
    return this;
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequest<TranscodeType> load(@Nullable String string) {
    super.load(string);
    return this;
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequest<TranscodeType> load(@Nullable Uri uri) {
    super.load(uri);
    return this;
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequest<TranscodeType> load(@RawRes @DrawableRes @Nullable Integer resourceId) {
    // Unlike the Object, String and Uri overloads, this one casts the superclass result rather
    // than returning this. The id may name a raw or drawable resource.
    return (GlideRequest<TranscodeType>)super.load(resourceId);
  }
}
