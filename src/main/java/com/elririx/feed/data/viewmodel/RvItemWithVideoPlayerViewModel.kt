/*
 * Drives one video item in a news list. It attaches to one of four item bindings, configures the
 * player and wires the play, thumbnail and fullscreen clicks. If the model has no video URL, the
 * first play tap fetches it and then starts the player; if it already has one, playback starts
 * directly. In beauty lists that are not view-pager style, related video URLs are requested at
 * construction. They reach the player either during bindTo or when the request completes,
 * whichever happens later. View-pager players also get a prepare listener that toggles the bound
 * mask and info views and reports prepare timing.
 */
package com.elririx.feed.data.viewmodel

import android.annotation.SuppressLint
import android.content.Context
import androidx.databinding.ViewDataBinding
import com.jakewharton.rxbinding2.view.RxView
import com.elririx.feed.BR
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

/**
 * L is the lifecycle event type, used only so bindToLifecycle can end the Rx requests at the
 * provider's matching event.
 */
class RvItemWithVideoPlayerViewModel<L>(
    private val ctx: Context,
    private val lifecycleProvider: LifecycleProvider<L>,
    val model: NewsDetailModel,
    val channel: ChannelModel
) : BaseViewModel() {

    // ---------- Properties Shared by Data Binding ------------
    var infoViewVisible: Boolean = false
         set(value) {
             field = value
             // Notifying after assigning lets bound layouts read the new value; only the prepare
             // listener sets it.
             notifyPropertyChanged(BR.infoViewVisible)
         }
         get
    var maskViewVisible: Boolean = false
         set(value) {
             field = value
             notifyPropertyChanged(BR.maskViewVisible)
         }
         get

    // ---------------- Local Properties ------------------------
    private lateinit var videoPlayer: VideoPlayer
    /**
     * Caches related videos fetched before bindTo so they can be applied once videoPlayer exists.
     */
    private var relatedVideos: List<VideoPlayer.VideoInfo>? = null

    init {
        if (model.video?.url?.isNotEmpty() == true) {
            // 只处理有视频URL的情况，而其他项目则在播放按钮点击后再发起请求
            if (model is DopamNewsDetailModel && model.isBeauty && !channel.isViewPagerStyle) {
                // 美女新闻列表加载相关视频URL列表
                fetchRelatedUrls()
            }
        }
    }

    @SuppressLint("CheckResult")
    private fun fetchRelatedUrls() {
        // Takes only the first emission. Each item becomes a VideoInfo with empty strings for a
        // missing URL or thumbnail, plus the same beauty keys that getMetadata builds.
        model.fetchRelatedVideoUrls(channel)
            .firstOrError()
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribe(
                { list ->
                    val videos = list.map { item ->
                        VideoPlayer.VideoInfo(
                            item.video?.url ?: "",
                            item.videoThumbnailUrl ?: "",
                            hashMapOf(
                                "is_beauty" to true,
                                "beauty_source" to item.metaData["beauty_source"],
                                "from_channel" to channel.title
                            )
                        )
                    }
                    relatedVideos = videos
                    // bindTo may not have run yet; in that case it applies the cached
                    // relatedVideos itself.
                    if (::videoPlayer.isInitialized) {
                        videoPlayer.setRelatedVideos(videos)
                    }
                },
                {
                    Logger.e(it, "无法下载相关美女视频URL列表")
                }
            )
    }

    @SuppressLint("CheckResult")
    private fun fetchVideoUrl() {
        // The loading state clears on both success and error.
        setLoading(true)
        model.fetchVideoUrl(channel)
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribe(
                {
                    Logger.d("下载到视频URL")
                    // Storing the URL makes videoUrlExists true, so later play taps call
                    // startPlayLogic instead of fetching again.
                    model.video?.url = it
                    // videoPlayer is set here because this runs only from click handlers that
                    // bindTo installs after assigning it.
                    videoPlayer.setUpAndPlay(
                        it, model.videoThumbnailUrl ?: "", getMetadata()
                    )
                    setLoading(false)

                    val dispatcher = AnalysisUtils.buildEvent("fetch_video_url")
                    dispatcher.addParam("title", model.title)
                    dispatcher.addParam("news_id", model.newsId)
                    dispatcher.addParam("from", AnalysisUtils.Reference.NEWS_LIST)
                    dispatcher.dispatch()
                },
                {
                    Logger.e(it, "下载视频URL失败")
                    setLoading(false)
                }
            )

        // Sent as soon as the fetch starts, before its outcome is known; fetch_video_url is sent
        // only on success.
        val dispatcher = AnalysisUtils.buildEvent("play_video")
        dispatcher.addParam("title", model.title)
        dispatcher.addParam("hasVideo", model.hasVideo)
        dispatcher.addParam("numImages", model.imageSize)
        dispatcher.addParam("from", AnalysisUtils.Reference.NEWS_LIST)
        dispatcher.dispatch()
    }

    /**
     * A null video, a null URL and an empty URL all count as missing.
     */
    private val videoUrlExists: Boolean
        get() = model.video?.url?.isNotEmpty() ?: false

    private fun onFullScreenClicked(videoPlayer: VideoPlayer) {
        videoPlayer.startWindowFullscreen(this.ctx, false, false)
    }

    /**
     * Shared by the start button and, for items without a URL at bind time, the thumbnail layout.
     */
    private fun onPlayButtonClicked() {
        if (!videoUrlExists) {
            fetchVideoUrl()
        } else {
            videoPlayer.startPlayLogic()
        }
    }

    @SuppressLint("CheckResult")
    fun bindTo(binding: ViewDataBinding, index: Int) {
        binding.setVariable(BR.viewModel, this)

        // The binding must be one of these four types, because every call below needs videoPlayer
        // assigned.
        when (binding) {
            is ListitemNewsVideoPlayerNormalBinding -> {
                videoPlayer = binding.videoPlayer
            }
            is ListitemNewsVideoPlayerViewPagerBinding -> {
                videoPlayer = binding.videoPlayer
            }
            is ListitemBeautyVideoPlayerNormalBinding -> {
                videoPlayer = binding.videoPlayer
            }
            is ListitemBeautyVideoPlayerViewPagerBinding -> {
                videoPlayer = binding.videoPlayer
            }
        }
        videoPlayer.initPlayer() // 记录TAG和position
        videoPlayer.setPlayTag(channel.title)
        videoPlayer.setPlayPosition(index)
        // Applies related videos whose fetch finished before this binding.
        relatedVideos?.let { videoPlayer.setRelatedVideos(it) }

        // 应用自定义动作
        (model.metaData["custom_actions"] as? List<*>)?.mapNotNull { it as? DopamStreamResponseEntity.Data.CustomAction }?.forEach {
            Logger.i("CustomAction: ${it.name} ${it.value}")
            // Only trim_end is acted on; other names are just logged. Its value parses as a Long
            // and falls back to 0 when null or non-numeric, so "abc" gives 0.
            when (it.name) {
                "trim_end" -> {
                    videoPlayer.setOption(VideoPlayer.Option.TRIM_END, it.value?.toLongOrNull() ?: 0)
                }
            }
        }

        // throttleFirst passes the first click and drops others within 200 ms, so a double tap
        // triggers one fetch or play.
        RxView.clicks(videoPlayer.startButton)
            .throttleFirst(200, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                onPlayButtonClicked()
            }

        // View-pager items get no fullscreen click listener here.
        if (!channel.isViewPagerStyle) {
            videoPlayer.fullscreenButton.setOnClickListener {
                onFullScreenClicked(videoPlayer)
            }
        }
        // The thumbnail layout triggers a fetch only when no URL is known at bind time.
        if (!videoUrlExists) {
            RxView.clicks(videoPlayer.thumbImageViewLayout)
                .throttleFirst(200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    onPlayButtonClicked()
                }
        }

        // An empty URL here is later replaced through setUpAndPlay once fetchVideoUrl succeeds.
        videoPlayer.setVideo(
            model.video?.url ?: "",
            model.videoThumbnailUrl ?: "", getMetadata()
        )

        (videoPlayer as? ViewPagerVideoPlayer)?.run {
            this.setPrepareListener(object : ViewPagerVideoPlayer.PrepareListener {
                override fun onPrepared(portrait: Boolean, width: Int, height: Int, duration: Long) {
                    val ar = SystemUtils.getScreenAspectRatio()
                    maskViewVisible = portrait && ((width.toDouble() / height >= ar))
                    infoViewVisible = true

                    // Zero or negative durations send nothing. Buckets are up to 500 fast, 501 to
                    // 1000 normal, 1001 to 1500 slow and anything above poor, so 1200 reports
                    // slow.
                    if (duration > 0) {
                        val dispatcher = AnalysisUtils.buildEvent("play_beauty_video")
                        dispatcher.addParam("url", model.video?.url)
                        dispatcher.addParam("beautySource", getMetadata()["beauty_source"])
                        dispatcher.addParam("fromChannel", getMetadata()["from_channel"])
                        dispatcher.addParam("prepareDuration", duration)
                        dispatcher.addParam("prepareExperience", when {
                            duration <= 500 -> "fast"
                            501 <= duration && duration <= 1000 -> "normal"
                            1001 <= duration && duration <= 1500 -> "slow"
                            else -> "poor"
                        })
                        dispatcher.dispatch()
                    }
                }
            })
        }
    }

    fun getTitle(): String {
        return model.title
    }

    fun getSource(): String {
        return model.source
    }

    fun getDebuggingInfo(): String {
        return model.debuggingInfo
    }

    fun getShowDebuggingInfo(): Boolean {
        return model.showDebuggingInfo
    }

    fun isBeautyChannel(): Boolean {
        return channel.isBeautyChannel
    }

    /**
     * Warnings for this item are dropped.
     */
    override fun showWarningDialog(msg: String) {

    }

    fun getMetadata(): HashMap<String, Any?> {
        // Builds a new map on every call, and non-beauty channels get an empty one. Callers read
        // beauty_source and from_channel from it, which are null for non-beauty channels.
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
}
