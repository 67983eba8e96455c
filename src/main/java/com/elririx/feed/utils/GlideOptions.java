/*
 * Typed set of Glide request options: each method forwards to RequestOptions and casts the result
 * back to GlideOptions, so a chain like new GlideOptions().centerCrop().placeholder(d) keeps this
 * type and can be passed to apply on a request. The cast holds because the superclass returns
 * either this object or a copy with the same runtime class.
 */
package com.elririx.feed.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

public final class GlideOptions extends RequestOptions implements Cloneable {
  @Override
  @NonNull
  public GlideOptions lock() {
    // Freezes these options, so further modifying calls throw IllegalStateException and changes
    // must go to a clone. It returns this object itself.
    super.lock();
    return (GlideOptions) this;
  }

  @CheckResult
  @NonNull
  public GlideOptions circleCrop() {
    return (GlideOptions) super.circleCrop();
  }

  @CheckResult
  @NonNull
  public GlideOptions optionalCenterCrop() {
    // Optional variants apply the transformation only where one exists for the decoded resource
    // type, and skip it instead of failing otherwise.
    return (GlideOptions) super.optionalCenterCrop();
  }

  @CheckResult
  @NonNull
  public GlideOptions optionalFitCenter() {
    return (GlideOptions) super.optionalFitCenter();
  }

  @CheckResult
  @NonNull
  public GlideOptions centerCrop() {
    return (GlideOptions) super.centerCrop();
  }

  @CheckResult
  @NonNull
  public GlideOptions centerInside() {
    return (GlideOptions) super.centerInside();
  }

  @CheckResult
  @NonNull
  public GlideOptions fitCenter() {
    return (GlideOptions) super.fitCenter();
  }

  @CheckResult
  public GlideOptions clone() {
    // A copy whose later changes do not reach this instance. This is the way to derive new options
    // from locked ones.
    return (GlideOptions) super.clone();
  }

  @CheckResult
  @NonNull
  public GlideOptions onlyRetrieveFromCache(boolean flag) {
    // With true, the load uses only cached data and fails rather than fetching from the source.
    return (GlideOptions) super.onlyRetrieveFromCache(flag);
  }

  @CheckResult
  @NonNull
  public GlideOptions error(@Nullable Drawable drawable) {
    return (GlideOptions) super.error(drawable);
  }

  @CheckResult
  @NonNull
  public GlideOptions error(@DrawableRes int resourceId) {
    // Takes a drawable resource id shown on failure instead of a Drawable object.
    return (GlideOptions) super.error(resourceId);
  }

  @NonNull
  public GlideOptions optionalCenterInside() {
    return (GlideOptions) super.optionalCenterInside();
  }

  @CheckResult
  @NonNull
  public GlideOptions sizeMultiplier(@FloatRange(from = 0.0D, to = 1.0D) float sizeMultiplier) {
    // Scales the requested size by the factor: 0.5 on a 400x300 target loads at 200x150. Values
    // outside 0 to 1 are rejected.
    return (GlideOptions) super.sizeMultiplier(sizeMultiplier);
  }

  @CheckResult
  @NonNull
  public GlideOptions diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
    // Chooses which data, original or transformed, is written to and read from the disk cache.
    return (GlideOptions) super.diskCacheStrategy(strategy);
  }

  @CheckResult
  @NonNull
  public GlideOptions priority(@NonNull Priority priority) {
    return (GlideOptions) super.priority(priority);
  }

  @CheckResult
  @NonNull
  public GlideOptions placeholder(@Nullable Drawable drawable) {
    return (GlideOptions) super.placeholder(drawable);
  }

  @CheckResult
  @NonNull
  public GlideOptions skipMemoryCache(boolean flag) {
    return (GlideOptions) super.skipMemoryCache(flag);
  }

  @CheckResult
  @NonNull
  public GlideOptions override(int width, int height) {
    // Requests this width and height in pixels instead of the size measured from the target.
    return (GlideOptions) super.override(width, height);
  }

  @CheckResult
  @NonNull
  public GlideOptions signature(@NonNull Key key) {
    // Key mixed into cache keys, so changing it misses entries stored under the old key.
    return (GlideOptions) super.signature(key);
  }

  @CheckResult
  @NonNull
  public <Y> GlideOptions set(@NonNull Option<Y> option, @NonNull Y value) {
    // The Option and its value must share type Y, which the compiler checks at the call site.
    return (GlideOptions) super.set(option, value);
  }

  @CheckResult
  @NonNull
  public GlideOptions decode(@NonNull Class<?> resourceClass) {
    return (GlideOptions) super.decode(resourceClass);
  }

  @CheckResult
  @NonNull
  public GlideOptions downsample(@NonNull DownsampleStrategy strategy) {
    return (GlideOptions) super.downsample(strategy);
  }

  @CheckResult
  @NonNull
  public GlideOptions transform(@NonNull Transformation<Bitmap> transformation) {
    // Applies this Bitmap transformation in place of transformations set earlier in the chain.
    return (GlideOptions) super.transform(transformation);
  }

  @CheckResult
  @NonNull
  public GlideOptions apply(@NonNull BaseRequestOptions<?> options) {
    // Merges the given options into these, with settings from the argument winning where both set
    // a value.
    return (GlideOptions) super.apply(options);
  }
}
