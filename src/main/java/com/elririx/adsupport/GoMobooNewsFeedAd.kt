/*
 * Wraps one fetched video ad result as a news-feed ad. Its view is built lazily on the first
 * attach: a video player with a cover frame, a merchandise image that reports clicks and may open
 * a mini program, and a video preload that is started at the same time. attach reuses that single
 * view, moving it between containers and reporting an exposure each time it is added. detach only
 * removes the view from its parent, and destroy cancels the preload.
 */
package com.elririx.adsupport

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.GenericTransitionOptions
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.elririx.mediaplayersupport.MediaPlayerUtils
import com.elririx.mediaplayersupport.VideoPlayer
import com.orhanobut.logger.Logger
import io.reactivex.disposables.Disposable

class GoMobooNewsFeedAd(
    private val source: GoMobooNewsFeedAdSource,
    private val layoutInflater: LayoutInflater,
    private val entity: GoMobooResponseEntity.Result
) : NewsFeedAd() {
    /**
     * Built once on the first attach and reused afterwards, so the same view can move between
     * containers.
     */
    private var adView: View? = null
    /**
     * Kept so that a newer preload replaces the older one and destroy can cancel it.
     */
    private var preloadDisposable: Disposable? = null
    private fun createAdView(parent: ViewGroup): View {
        val view = layoutInflater.inflate(R.layout.widget_view_pager_video_ad, parent, false)
        val imageView = view.findViewById<ImageView?>(R.id.iv_image)
        // the cover is a frame taken from the video itself
        view.findViewById<VideoPlayer>(R.id.video_player)?.setVideo(entity.videoUrl!!, "${entity.videoUrl!!}?vframe/jpg/offset/0.2")
        imageView?.also { imageView ->
            Glide.with(view).load(entity.merchandiseImageUrl?.let { Uri.parse(it) }).apply(RequestOptions().centerCrop()).transition(GenericTransitionOptions.withNoTransition()).into(imageView)
            // A click reports the product id (empty when absent) and notifies the listener. It
            // opens the mini program only when both the app id and the path are non-null.
            imageView.setOnClickListener {
                source.reportClick(entity.productId ?: "")
                AdManager.listener?.onClicked(source, mapOf("type" to "video"))
                safeLet(entity.wxAppId, entity.wxAppPath) { wxAppId, wxAppPath ->
                    AdManager.listener?.onOpenMiniProgram(source, wxAppId, wxAppPath)
                }
            }
        }
        // Any earlier preload is disposed before a new one is started.
        entity.videoUrl?.also { videoUrl ->
            preloadDisposable?.dispose()
            preloadDisposable = MediaPlayerUtils.preload(view.context, videoUrl)
        }
        // Keeps the display awake while this view is attached, since a video may be playing.
        view.keepScreenOn = true
        return view
    }

    override fun attach(view: ViewGroup) {
        if (adView == null) adView = createAdView(view)
        if (adView == null) {
            Logger.t("ADSUPPORT").w("无法创建广告视图")
            return
        }
        // If the container's first child is already this view, nothing is added and no second
        // exposure is reported. Any other contents are cleared first.
        val child = view.getChildAt(0)
        if (child == adView) return
        if (child != null) {
            view.removeAllViews()
        }
        // A view can have only one parent, so it leaves its previous container before addView.
        adView?.parent?.also { (it as ViewGroup).removeView(adView) }
        view.addView(adView)
        // Reported on every add, so moving the view to another container reports again.
        source.reportExposure(entity.productId ?: "")
        AdManager.listener?.onExposure(source, mapOf("type" to "video"))
    }

    override fun destroy() {
        super.destroy()
        preloadDisposable?.dispose()
    }

    override fun detach(release: Boolean) {
        // The release flag is not used; the view is kept for a later attach.
        adView?.parent?.also { (it as ViewGroup).removeView(adView) }
    }

    /**
     * Returns 0 until the first attach has built the view.
     */
    override fun height() = adView?.height ?: 0
    companion object {
        const val PRELOAD_BYTES = 2097152L
    }
}
