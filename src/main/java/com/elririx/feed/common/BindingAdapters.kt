/*
 * Holds static data binding adapters that layout attributes invoke to set typefaces, backgrounds,
 * icons, animations, ads and Glide-loaded images. Most image adapters do nothing when the URL is
 * null or empty. When they do load, they cache the original source data on disk. A transcode
 * string can pick the scaling, which goes through the applyScaleType extension at the end.
 */
package com.elririx.feed.common

import android.graphics.Typeface
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.BindingAdapter
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.elririx.adsupport.NewsFeedAd
import com.elririx.feed.ui.view.NewsFeedAdItem
import com.elririx.feed.utils.GlideApp
import com.elririx.feed.utils.GlideRequest
import com.orhanobut.logger.Logger
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import kotlin.jvm.JvmStatic

class BindingAdapters {

    companion object {

        /**
         * 设置typeface
         */
        @JvmStatic
        @BindingAdapter("typeface")
        fun bindTypeface(view: TextView, style: String) {
            // The weight is 600 only for the exact string "bold" and 400 for anything else. Only
            // the API 28 and later branch uses it.
            val weight = if (style == "bold") 600 else 400
            // Creating a typeface from a weight needs API 28. On API 26 and 27 the result is
            // always the default typeface, whatever the style. Below API 26, "bold" maps to
            // DEFAULT_BOLD.
            val typeface: Typeface = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                Typeface.create(null, weight, false)
            } else if (Build.VERSION_CODES.O <= Build.VERSION.SDK_INT &&
                    Build.VERSION_CODES.O_MR1 >= Build.VERSION.SDK_INT) {
                Typeface.DEFAULT
            } else {
                if (style == "bold") Typeface.DEFAULT_BOLD else Typeface.DEFAULT
            }
            view.typeface = typeface
        }
        @JvmStatic
        @BindingAdapter("background_color")
        fun bindBackgroundColor(view: View, color: Int?) {
            // A null colour leaves the current background as it is.
            color?.let {
                view.setBackgroundColor(it)
            }
        }

        @JvmStatic
        @BindingAdapter("thumbnailUrl", "transcode")
        fun bindThumbnail(view: ImageView, url: String?, transcode: String?) {
            // The URL is loaded as a bitmap, so an animated image shows a single frame.
            if (!url.isNullOrEmpty()) {
                GlideApp.with(view.context)
                        .asBitmap()
                        .load(url)
                        .applyScaleType(transcode)
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .into(view)
            }
        }

        @JvmStatic
        @BindingAdapter("imageUrl", "transcode",
                "placeholder", "error")
        fun bindImageUrlWithTranscode(view: ImageView, url: String?, transcode: String?,
                                      placeholder: Drawable?, errorDrawable: Drawable?) {
            if (!url.isNullOrEmpty()) {
                // Null placeholder or error drawables are passed straight to Glide.
                val glideRequest: GlideRequest<Drawable> = GlideApp.with(view.context)
                        .load(url)
                        .placeholder(placeholder)
                        .error(errorDrawable)
                // A null or unrecognised transcode keeps Glide's default scaling for this view.
                glideRequest.applyScaleType(transcode)
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .into(view)
            }
        }

        @JvmStatic
        @BindingAdapter("imageUrl", "placeholder", "error")
        fun bindImageUrl(view: ImageView, url: String?,
                         placeholder: Drawable?, errorDrawable: Drawable?) {
            // Passing a null transcode makes applyScaleType return the request unchanged.
            bindImageUrlWithTranscode(view, url, null, placeholder, errorDrawable)
        }

        @JvmStatic
        @BindingAdapter("avatarUrl")
        fun bindAvatar(view: AppCompatImageView, url: String?) {
            if (!url.isNullOrEmpty()) {
                GlideApp.with(view.context)
                        .load(url)
                        .circleCrop()
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .into(view)
            }
        }

        @JvmStatic
        @BindingAdapter("showPushImage", "placeholder")
        fun bindPushImage(view: ImageView, url: String?, placeholder: Drawable?) {
            if (!url.isNullOrEmpty()) {
                // Rounds the corners with a radius of 24 and a margin of 0.
                val transformation = RoundedCornersTransformation(24, 0)
                GlideApp.with(view.context)
                        .load(url)
                        .placeholder(placeholder)
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .apply(RequestOptions.bitmapTransform(transformation))
                        .into(view)
            }
        }

        @JvmStatic
        @BindingAdapter("playing")
        fun bindPlaying(view: ImageView, playing: Boolean) {
            // The view must already hold an AnimationDrawable, because the drawable is cast
            // without a check.
            val audioAnim = view.drawable as AnimationDrawable
            if (playing) {
                audioAnim.start()
            } else {
                audioAnim.stop()
            }
        }

        @JvmStatic
        @BindingAdapter("newsFeedAd")
        fun bindNewsFeedAd(item: NewsFeedAdItem, ad: NewsFeedAd?) {
            // Assigns the ad to the item's property, including when it is null.
            item.newsFeedAd = ad
        }

        @JvmStatic
        @BindingAdapter("icon", "icon_url")
        fun bindIcon(view: ImageView, iconRes: Int?, url: String?) {
            // The URL wins over the resource id. With both set, only the URL is loaded. A non-null
            // but empty URL is still handed to Glide here, unlike in bindIconUrl.
            when {
                url != null -> GlideApp.with(view)
                        .load(url)
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .into(view)
                // The resource id is used only when the URL is null.
                iconRes != null -> view.setImageResource(iconRes)
                else -> Logger.e("Icon resourceId and url both null!")
            }
        }

        @JvmStatic
        @BindingAdapter("icon_url")
        fun bindIconUrl(view: ImageView, url: String?) {
            // An empty or null URL leaves whatever image the view already shows.
            if (!url.isNullOrEmpty()) {
                GlideApp.with(view)
                        .load(url)
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .into(view)
            }
        }


        /**
         * Maps three names to Glide scale transforms. For example, "CENTER_CROP" crops the image
         * to fill the view. Any other value, such as null or "FILL", returns the request
         * unchanged.
         */
        fun GlideRequest<*>.applyScaleType(style: String?): GlideRequest<*> {
            return when (style) {
                "CENTER_CROP" -> this.centerCrop()
                "FIT_CENTER" -> this.fitCenter()
                "CENTER_INSIDE" -> this.centerInside()
                else -> this
            }
        }
    }

}
