/*
 * Wraps one loaded SkyDex feed response as a NewsFeedAd. attach builds the ad view once, choosing
 * it by the material type and by the metadata size and style, then places it as the only child of
 * the given container. The single-image layouts and the three-image list share the title and brand
 * handling, and single-image layouts may also start a looping video. The built view is cached in
 * adView, so later attach calls reuse it, detach only unparents it, and height reads from it.
 */
package com.elririx.adsupport

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.elririx.feed.ckf.SkyDexFeedNetworkResponse
import com.elririx.mediaplayersupport.VideoPlayer
import com.orhanobut.logger.Logger

class BaiduNewsFeedAd(
    val source: BaiduNewsFeedAdSource,
    val adData: SkyDexFeedNetworkResponse,
    val metadata: AdParams.SourceParams.MetaData?,
    private val layoutInflater: LayoutInflater
): NewsFeedAd() {

    /**
     * Built on the first successful attach and kept afterwards. It stays null when the metadata
     * size matches no layout, so the next attach tries again.
     */
    private var adView: View? = null

    private val size: String? get() = metadata?.size

    private val style get() = metadata?.style

    private val music get() = metadata?.music

    private val requestOptions: RequestOptions get() = RequestOptions.centerCropTransform()
        .placeholder(R.drawable.ad_image_placeholder)

    /**
     * Each read logs the candidate urls. When there are several pictures it picks one at random,
     * so two reads may give different urls. Otherwise a non-empty single image is preferred over
     * the icon.
     */
    private val imageUrl get(): String? {
        val logger = Logger.t("ADSUPPORT")
        logger.d("Baidu AD 多图: ${adData.multiPicUrls?.joinToString()} 单图: ${adData.imageUrl} 图标: ${adData.iconUrl}")
        if (!adData.multiPicUrls.isNullOrEmpty()) {
            return adData.multiPicUrls.random()
        }
        adData.imageUrl?.let {
            if (it.isNotEmpty())
                return adData.imageUrl
        }
        return adData.iconUrl
    }


    private fun createSingleImageView(parent: ViewGroup, layout: Int): View {
        val container = layoutInflater.inflate(layout, parent, false)
        container.findViewById<TextView>(R.id.tv_title).text = adData.title

        imageUrl?.let {
            val imageView = container.findViewById<ImageView>(R.id.iv_image)
            // Inline layouts get the plain image, without the center-crop and placeholder options
            // used by the other layouts.
            if (style == "inline") {
                Glide.with(parent).load(it)
                    .into(
                        DrawableImageViewTarget(imageView)
                    )
            } else {
                Glide.with(parent).load(it)
                    .placeholder(imageView.drawable)
                    .apply(requestOptions)
                    .into(imageView)
            }
        }

        adData.brandName.let {
            VisualOptionUtil.applyOptions(container, it)
        }

        // 视频广告
        music?.let { music ->
            if (music.isNotEmpty()) {
                // The player is looked up with a nullable result, so layouts without a video
                // player skip playback. When a player exists, one url is picked at random and
                // looped.
                container.findViewById<VideoPlayer>(R.id.video_player)?.let{
                    it.isLooping = true
                    it.start(music.random(), false, "")
                }
            }
        }
        return container
    }

    private fun createImageListView(parent: ViewGroup): View {
        val layout = R.layout.item_ad_small_image_list

        val container = layoutInflater.inflate(layout, parent, false)
        container.findViewById<TextView>(R.id.tv_title).text = adData.title
        val imageIds = arrayOf(
            R.id.iv_image_1,
            R.id.iv_image_2,
            R.id.iv_image_3
        )
        // At most three urls are used. With two urls, the third image view keeps whatever its
        // layout already shows.
        adData.multiPicUrls.take(imageIds.size).forEachIndexed { index, url ->
            val imageView = container.findViewById<ImageView>(imageIds[index])
            Glide.with(parent).load(url)
                .apply(requestOptions)
                .into(
                    imageView
                )
        }

        adData.brandName.let {
            VisualOptionUtil.applyOptions(container, it)
        }
        return container
    }

    override fun attach(view: ViewGroup) {
        if (adView == null) {
            // HTML material brings its own web view. Other material picks a layout by size: for
            // example, size large with style inline gives the inline large-image layout, and an
            // unknown size gives null.
            adView = if (adData.materialType == SkyDexFeedNetworkResponse.MaterialType.HTML) {
                adData.webView
            } else {
                when (size) {
                    "small" -> createSingleImageView(view, R.layout.item_ad_small_image)
                    "large" -> if (style == "inline") createSingleImageView(view, R.layout.item_ad_large_image_inline) else createSingleImageView(view, R.layout.item_ad_large_image)
                    "group" -> createImageListView(view)
                    "viewpager" -> createSingleImageView(view, R.layout.item_ad_large_image_view_pager)
                    else -> null
                }
            }
        }
        adView?.let {
            val current = view.getChildAt(0)
            // When the view is already showing in this container, returning here keeps the
            // impression from being recorded twice.
            if (current == it) return
            if (current != null) { // 删除旧的
                view.removeAllViews()
            }
            (adView?.parent as? ViewGroup)?.removeView(adView)
            view.addView(adView)
            adData.recordImpression(adView)
            AdManager.listener?.onExposure(source, mapOf("type" to "feed", "title" to adData.title))
        } ?: Logger.t("ADSUPPORT").w("无法创建广告视图")
    }

    override fun detach(release: Boolean) {
        (adView?.parent as? ViewGroup)?.removeView(adView)
    }

    override fun onClick(view: View) {
        adData.handleClick(view)
        AdManager.listener?.onClicked(source, mapOf("type" to "feed", "title" to adData.title))
    }

    /**
     * Zero before the view exists or before it has been laid out.
     */
    override fun height(): Int = adView?.height?: 0
}
