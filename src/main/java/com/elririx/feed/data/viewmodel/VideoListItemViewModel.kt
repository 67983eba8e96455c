/*
 * Drives one video row in a news feed list: bindTo takes the row's VideoPlayer from one of four
 * generated bindings, configures it from the model and channel, and wires play, thumbnail and
 * fullscreen clicks. A play press with no stored URL goes through fetchVideoUrl, which fetches the
 * URL, writes it into the model and starts playback; otherwise playback restarts. For beauty Dopam
 * items outside view-pager channels, the constructor requests related videos and appends them to
 * the player once bindTo has set it. When a ViewPagerVideoPlayer reports it is prepared, the
 * bindable info and mask flags are updated.
 */
package com.elririx.feed.data.viewmodel

import android.annotation.SuppressLint
import android.content.Context

import androidx.databinding.Bindable
import androidx.databinding.ViewDataBinding

import com.jakewharton.rxbinding2.view.RxView
import com.elririx.feed.App
import com.elririx.feed.component.PrivacyPreferences
import com.elririx.feed.component.analysis.AnalysisUtils
import com.elririx.feed.data.entity.dopam.DopamStreamResponseEntity
import com.elririx.feed.data.model.ChannelModel
import com.elririx.feed.data.model.NewsDetailModel
import com.elririx.feed.data.model.dopam.DopamNewsDetailModel
import com.elririx.feed.databinding.ListitemBeautyVideoPlayerNormalBinding
import com.elririx.feed.databinding.ListitemBeautyVideoPlayerViewPagerBinding
import com.elririx.feed.databinding.ListitemNewsVideoPlayerNormalBinding
import com.elririx.feed.databinding.ListitemNewsVideoPlayerViewPagerBinding
import com.elririx.feed.utils.SystemUtils
import com.elririx.mediaplayersupport.VideoPlayer
import com.elririx.mediaplayersupport.ViewPagerVideoPlayer
import com.orhanobut.logger.Logger
import com.trello.rxlifecycle2.LifecycleProvider

import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.concurrent.TimeUnit

class VideoListItemViewModel<L>(
    private val ctx: Context,
    private val lifecycleProvider: LifecycleProvider<L>,
    val model: NewsDetailModel,
    val channel: ChannelModel
) : BaseViewModel() where  L : Any {

    /**
     * Set only by bindTo; code that runs earlier, such as the related-URL callback, must check
     * isInitialized first.
     */
    private lateinit var videoPlayer: VideoPlayer

    @get:Bindable
    var infoViewVisible: Boolean = false
        set(value) {
            // Stores the value, then notifies binding observers with a fixed property id so bound
            // views re-read it.
            field = value
            notifyPropertyChanged(48)
        }


    @get:Bindable
    var maskViewVisible: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(36)
        }

    /**
     * Related videos are requested only for Dopam beauty items that already have a URL and sit in
     * a non-view-pager channel.
     */
    init {
        if (model.video?.url?.isNotEmpty() == true &&
            model is DopamNewsDetailModel &&
            model.isBeauty &&
            !channel.isViewPagerStyle()
        ) {
            fetchRelatedUrls()
        }
    }

    @SuppressLint("CheckResult")
    private fun fetchRelatedUrls() {
        // firstOrError takes only the first emitted list; a source that completes empty ends in
        // the error branch, which just logs.
        model.fetchRelatedVideoUrls(channel)
            .firstOrError()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ newsDetailModelList ->
                if (!::videoPlayer.isInitialized) return@subscribe
                // Results that arrive before bindTo has set videoPlayer are dropped by the check
                // above. Missing URLs or thumbnails become empty strings, and is_beauty is always
                // true here, unlike getMetadata.
                videoPlayer.addVideoList(newsDetailModelList.map { newsDetailModel ->
                    VideoPlayer.VideoInfo(
                        newsDetailModel.video?.url ?: "",
                        newsDetailModel.videoThumbnailUrl ?: "",
                        hashMapOf(
                            "is_beauty" to true,
                            "beauty_source" to newsDetailModel.metaData["beauty_source"],
                            "from_channel" to channel.title
                        )
                    )
                })
            }, { error ->
                Logger.e(error, "\u65e0\u6cd5\u4e0b\u8f7d\u76f8\u5173\u7f8e\u5973\u89c6\u9891URL\u5217\u8868")
            })
    }

    @SuppressLint("CheckResult")
    private fun fetchVideoUrl() {
        isLoading = true
        model.fetchVideoUrl(channel)
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribe({ videoUrl ->
                Logger.d("\u4e0b\u8f7d\u5230\u89c6\u9891URL")
                // Writing the URL back makes getVideoUrlExists true, so the next play press
                // restarts playback instead of fetching again. If model.video is null, nothing is
                // stored and every press refetches.
                model.video?.url = videoUrl
                videoPlayer.setVideoAndPlay(videoUrl, model.videoThumbnailUrl ?: "", getMetadata())
                // isLoading is cleared on both success and error, so the loading state cannot stay
                // stuck after one request.
                isLoading = false
                AnalysisUtils.buildEvent("fetch_video_url")
                    .addParam("title", model.title)
                    .addParam("news_id", model.newsId)
                    .addParam("from", AnalysisUtils.Reference.NEWS_LIST)
                    .dispatch()
            }, { e ->
                Logger.e(e, "\u4e0b\u8f7d\u89c6\u9891URL\u5931\u8d25")
                isLoading = false
            })

        // Dispatched as soon as the request is started, before any URL arrives, so it counts
        // attempts rather than successful plays.
        AnalysisUtils.buildEvent("play_video")
            .addParam("title", model.title)
            .addParam("hasVideo", model.hasVideo)
            .addParam("numImages", model.imageSize)
            .addParam("from", AnalysisUtils.Reference.NEWS_LIST)
            .dispatch()
    }

    /**
     * True only when a video object exists and its URL is neither null nor empty.
     */
    private fun getVideoUrlExists(): Boolean {
        return model.video != null && !model.video?.url.isNullOrEmpty()
    }

    private fun onFullScreenClicked(videoPlayer: VideoPlayer) {
        videoPlayer.startWindowFullscreen(ctx, false, false)
    }

    /**
     * A missing URL means the player has nothing to play yet, so it fetches one; fetchVideoUrl
     * then calls setVideoAndPlay itself.
     */
    private fun onPlayButtonClicked() {
        if (!getVideoUrlExists()) {
            fetchVideoUrl()
        } else {
            videoPlayer.restartPlayback()
        }
    }

    @SuppressLint("CheckResult")
    fun bindTo(binding: ViewDataBinding, index: Int) {
        binding.setVariable(34, this)
        // Precondition: on the first call the binding must be one of these four types, or
        // videoPlayer is never set and the next line throws.
        when (binding) {
            is ListitemNewsVideoPlayerNormalBinding -> videoPlayer = binding.videoPlayer
            is ListitemNewsVideoPlayerViewPagerBinding -> videoPlayer = binding.videoPlayer
            is ListitemBeautyVideoPlayerNormalBinding -> videoPlayer = binding.videoPlayer
            is ListitemBeautyVideoPlayerViewPagerBinding -> videoPlayer = binding.videoPlayer
        }
        // Rows are recycled, so options from a previous item are cleared before this item's
        // options are added.
        videoPlayer.clearOptions()
        videoPlayer.setPlayTag(channel.title)
        videoPlayer.setPlayPosition(index)
        val customActions = model.metaData["custom_actions"]
        // Elements that are not CustomAction are skipped. Only trim_end is handled; a value that
        // is missing or not numeric becomes 0, so "abc" gives a trim of 0.
        if (customActions is List<*>) {
            val customEvents =
                customActions.filterIsInstance<DopamStreamResponseEntity.Data.CustomAction>()
            customEvents.forEach { customAction ->
                Logger.d("CustomAction: ${customAction.name} ${customAction.value}")
                when (customAction.name) {
                    "trim_end" -> videoPlayer.putOption(
                        VideoPlayer.Option.TRIM_END,
                        customAction.value?.toLongOrNull() ?: 0L
                    )
                }
            }
        }
        // throttleFirst lets the first click in each 200 ms window through and drops the rest, so
        // a double tap cannot start two fetches.
        RxView.clicks(videoPlayer.startButton)
            .throttleFirst(200L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                onPlayButtonClicked()
            }
        if (!channel.isViewPagerStyle()) {
            videoPlayer.fullscreenButton.setOnClickListener {
                onFullScreenClicked(videoPlayer)
            }
        }
        // With no URL yet, tapping the thumbnail also fetches; once a URL exists the player itself
        // handles thumbnail clicks.
        if (!getVideoUrlExists()) {
            RxView.clicks(videoPlayer.thumbImageViewLayout)
                .throttleFirst(200L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    onPlayButtonClicked()
                }
        } else {
            videoPlayer.thumbImageViewLayout.setOnClickListener(videoPlayer)
        }
        videoPlayer.setVideo(
            model.video?.url ?: "",
            model.videoThumbnailUrl ?: "",
            getMetadata()
        )

        (videoPlayer as? ViewPagerVideoPlayer)?.prepareListener = (object : ViewPagerVideoPlayer.PrepareListener {
            override fun onPrepared(portrait: Boolean, width: Int, height: Int, duration: Long) {
                // The mask shows only for portrait video whose width/height is at least the screen
                // ratio; for example 1080x1920 gives 0.5625, so the mask shows only when
                // screenRatio is at most 0.5625.
                val screenRatio = SystemUtils.screenRatio
                maskViewVisible = (portrait && (width.toDouble() / height.toDouble() >= screenRatio))
                infoViewVisible = true
                // A duration of zero or less skips the event. Buckets: 400 gives fast, 800 normal,
                // 1500 slow, 1501 poor.
                if (duration > 0) {
                    AnalysisUtils.buildEvent("play_beauty_video")
                        .addParam("url", model.video?.url)
                        .addParam("beautySource", getMetadata()["beauty_source"])
                        .addParam("fromChannel", getMetadata()["from_channel"])
                        .addParam("prepareDuration", duration)
                        .addParam(
                            "prepareExperience", when {
                                duration <= 500L -> "fast" // fast
                                500 < duration && duration <= 1000 -> "normal" // normal
                                1000 < duration && duration <= 1500 -> "slow" // slow
                                else -> "poor" // poor
                            }
                        )
                        .dispatch()
                }
            }
        })
    }

    override fun showWarningDialog(msg: String) {}

    fun getDebuggingInfo(): String? {
        return model.debuggingInfo
    }

    fun getHasPersonalizedRecommendation(): Boolean {
        // Reads the preference through the application instance on each call, not through ctx.
        val privacyPreferences = PrivacyPreferences(App.instance)
        return privacyPreferences.getPersonalizedRecommendation()
    }

    /**
     * Returns a new map on each call; non-beauty channels get an empty map, so the player receives
     * no beauty metadata.
     */
    fun getMetadata(): HashMap<String, Any?> {
        return if (isBeautyChannel()) {
            hashMapOf(
                "is_beauty" to true,
                "beauty_source" to model.metaData["beauty_source"],
                "from_channel" to channel.title
            )
        } else {
            hashMapOf()
        }
    }

    fun isBeautyChannel(): Boolean {
        return channel.isBeautyChannel()
    }

    fun getShowDebuggingInfo(): Boolean {
        return model.showDebuggingInfo
    }

    @Bindable
    fun getSource(): String? {
        return model.source
    }

    @Bindable
    fun getTitle(): String {
        return model.title
    }
}
