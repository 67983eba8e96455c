/*
 * Drives the video news detail screen: it wires the generated binding to a full-screen-capable
 * video player and a related-items list, then plays the model's video or fetches its URL. bindTo
 * must run first, because it assigns the player and orientation helper that every later path uses,
 * and it ends by calling modelDidReplace. modelDidReplace either plays a known URL or starts
 * fetchVideoUrl, whose retry and loading state feed the bound isLoadingVideoUrl property. Sharing
 * builds a play-icon thumbnail off the main thread and hands it to a mini-program share. Leaving
 * the page, by model replacement or destroy, dispatches a read-duration analytics event unless
 * traceless reading is on.
 */
package com.elririx.feed.data.viewmodel.detailviewmodel

import android.annotation.SuppressLint
import android.view.View
import android.widget.Toast
import androidx.databinding.Bindable
import androidx.databinding.ViewDataBinding
import com.fresh.feed.R
import com.jakewharton.rxbinding2.view.RxView
import com.elririx.feed.component.PrivacyPreferences
import com.elririx.feed.component.analysis.AnalysisUtils
import com.elririx.feed.data.model.ChannelModel
import com.elririx.feed.data.model.NewsDetailModel
import com.elririx.feed.databinding.ActivityVideoNewsDetailBinding
import com.elririx.feed.ui.activity.newsdetail.BaseNewsDetailActivity
import com.elririx.feed.ui.adapter.NewsFeedQuickAdapter
import com.elririx.feed.ui.adapter.NewsFeedQuickAdapter.ListItem
import com.elririx.feed.utils.BitmapUtils
import com.elririx.feed.utils.ClientParamsUtils
import com.elririx.feed.utils.GlideApp
import com.elririx.feed.utils.UuidUtils
import com.elririx.feed.utils.WechatMinaShareUtils
import com.elririx.mediaplayersupport.VideoPlayer
import com.orhanobut.logger.Logger
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack
import com.shuyu.gsyvideoplayer.utils.OrientationUtils
import com.trello.rxlifecycle2.android.ActivityEvent
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlin.math.pow

class VideoNewsDetailViewModel(activity: BaseNewsDetailActivity,
                               model: NewsDetailModel,
                               adapter: NewsFeedQuickAdapter<ActivityEvent>,
                               fromChannel: ChannelModel,
                               fromRelated: Boolean)
  : BaseNewsDetailViewModel(activity, model, adapter, fromChannel, fromRelated) {
    companion object {
        /**
         * Mini-program page path passed to WechatMinaShareUtils when sharing.
         */
        const val SHARE_MINA_PATH = "/pages/detail/tt_video"
        /**
         * Size of the play icon drawn over the 500x400 share thumbnail.
         */
        const val SHARE_PLAY_ICON_WIDTH = 140
        const val SHARE_PLAY_ICON_HEIGHT = 140
        /**
         * With 2, a small ad follows every second related item in insertAd.
         */
        const val SMALL_AD_INTERVAL = 2
    }

    /**
     * Bound to the layout; true from the start of fetchVideoUrl until it succeeds or finally
     * fails, and also used to block repeat fetches and sharing.
     */
    @get:Bindable
    var isLoadingVideoUrl: Boolean = false
        set(value) {
            field = value
            // Data binding field id of loadingVideoUrl
            notifyPropertyChanged(73)
        }

    /**
     * Assigned only in bindTo; any use before that throws, which is why modelDidReplace is called
     * at the end of bindTo.
     */
    private lateinit var videoPlayer: VideoPlayer
    private lateinit var orientationUtils: OrientationUtils

    /**
     * Guards onShareButtonClicked so that only one thumbnail generation runs at a time; reset on
     * both success and error.
     */
    private var isGeneratingThumbnail = false

    @SuppressLint("CheckResult")
    override fun bindTo(binding: ViewDataBinding) {
        super.bindTo(binding)
        // Other binding types get only the base setup, leaving the player unassigned.
        if (binding is ActivityVideoNewsDetailBinding) {
            binding.relatedList.adapter = adapter
            binding.relatedList.isNestedScrollingEnabled = false
            binding.relatedList.setHasFixedSize(false)
            binding.setViewModel(this)
            binding.setCoverVisible(true)

            videoPlayer = binding.videoPlayer
            // Automatic rotation is disabled, so orientation changes happen only through the
            // fullscreen button and are undone by onQuitFullscreen below.
            orientationUtils = OrientationUtils(activity, videoPlayer)
            orientationUtils.setEnable(false)
            orientationUtils.setRotateWithSystem(false)

            with(videoPlayer) {
                playTag = fromChannel.title
                playPosition = 0
                setShowFullAnimation(false)
                setRotateViewAuto(false)
                setAutoFullWithSize(false)
                setRotateWithSystem(false)
                isLockLand = true
                setNeedLockFull(true)
                isThumbPlay = true
                loadThumbnail(model.videoThumbnailUrl)
                setVideoAllCallBack(object : GSYSampleCallBack() {
                    override fun onQuitFullscreen(url: String?, vararg objects: Any) {
                        super.onQuitFullscreen(url, *objects)
                        // Returns the activity to portrait once the player leaves fullscreen.
                        orientationUtils.backToProtVideo()
                    }
                })
            }

            // throttleFirst drops taps within 500 ms of an accepted one, so a double tap cannot
            // open fullscreen twice.
            RxView.clicks(videoPlayer.fullscreenButton)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        orientationUtils.resolveByClick()
                        videoPlayer.startWindowFullscreen(activity, false, false)
                    }

            // Must come after videoPlayer is assigned above, since it may start playback at once.
            modelDidReplace()
        }
    }

    override fun clear() {
        super.clear()
    }

    /**
     * Consumes the input list, since each item is removed from the front of data. For five items
     * with ads available the result is: small ad, item1, item2, small ad, item3, item4, small ad,
     * item5, large ad. Any takeFeedAd call that returns null simply leaves that slot out.
     */
    override fun insertAd(data: MutableList<ListItem>): List<ListItem> {
        val result = mutableListOf<ListItem>()
        var counter = 0
        val smallAd = takeFeedAd(activity, "video_detail_small")
        if (smallAd != null) {
            result += ListItem.createNewsFeedAd(smallAd)
        }
        while (data.isNotEmpty()) {
            result += data.removeAt(0)
            counter += 1
            if (counter % SMALL_AD_INTERVAL == 0) {
                val ad = takeFeedAd(activity, "video_detail_small")
                if (ad != null) {
                    result += ListItem.createNewsFeedAd(ad)
                }
            }
        }
        val largeAd = takeFeedAd(activity, "video_detail_large")
        if (largeAd != null) {
            result += ListItem.createNewsFeedAd(largeAd)
        }
        return result
    }

    override fun modelDidReplace() {
        super.modelDidReplace()
        // A null or empty URL falls back to fetching it from the network.
        val url = model.video?.url
        if (url != null && url.isNotEmpty()) {
            videoPlayer.setVideoAndPlay(url, model.videoThumbnailUrl ?: "")
        } else {
            fetchVideoUrl()
        }
        // Related items load only when the remote client params explicitly set this flag to true;
        // a missing params object counts as false.
        if (ClientParamsUtils.getAdditionParams()?.load_related_videos == true) {
            fetchRelated()
        }
    }

    fun fetchVideoUrl() {
        isLoadingVideoUrl = true
        compositeDisposable.add(model.fetchVideoUrl(fromChannel)
                .retryWhen {
                    it.zipWith(Observable.range(1, 3), BiFunction<Throwable, Int, Int> { e, i ->
                        Logger.e(e, "下载视频URL失败")
                        i
                    })
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnNext {
                                showWarningDialog(resources.getString(R.string.network_warning))
                            }
                            .subscribeOn(Schedulers.io())
                            .flatMap { Logger.e("下载视频URL失败，稍后进行第 $it 次重试"); Observable.timer(2.0.pow(it).toLong(), TimeUnit.SECONDS) }
                }
                .firstOrError()
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.bindToLifecycle<String>())
                .subscribe({
                    Logger.d("下载到视频URL")
                    videoPlayer.setVideoAndPlay(it, model.videoThumbnailUrl ?: "")
                    isLoadingVideoUrl = false
                    // Start point of the read duration reported in onLeaveCurrentPage.
                    readyTimestamp = System.currentTimeMillis()
                    AnalysisUtils.buildEvent("fetch_video_url")
                            .addParam("title", model.title)
                            .addParam("from", AnalysisUtils.Reference.NEWS_DETAIL)
                            .dispatch()
                }, {
                    Logger.e(it, "无法下载视频URL")
                    // The dialog's action calls fetchVideoUrl again, restarting the full
                    // three-retry cycle.
                    showRetryDialog(resources.getString(R.string.fetch_video_url_failed), {
                        fetchVideoUrl()
                    })
                    isLoadingVideoUrl = false
                }))
    }

    fun onPlayButtonClicked(view: View) {
        // Skips the fetch while one is in flight; the analytics event below is sent on every
        // click.
        if (!isLoadingVideoUrl) {
            fetchVideoUrl()
        }

        AnalysisUtils.buildEvent("play_video")
                .addParam("title", model.title)
                .addParam("hasVideo", model.hasVideo)
                .addParam("numImages", model.imageSize)
                .addParam("from", AnalysisUtils.Reference.NEWS_DETAIL)
                .dispatch()
    }

    fun onShareButtonClicked(view: View?) {
        // A toast is shown instead of sharing while either the video URL or a thumbnail is still
        // loading.
        if (isLoadingVideoUrl || isGeneratingThumbnail) {
            Toast.makeText(activity, R.string.loading, Toast.LENGTH_SHORT).show()
        } else {
            isGeneratingThumbnail = true
            // Thumbnail work runs on the io scheduler because Glide's get() blocks; the share
            // itself runs on the main thread.
            compositeDisposable.add(generateThumbnail()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        val wechatMinaShareUtils = WechatMinaShareUtils(activity, SHARE_MINA_PATH, model.title, it)
                        wechatMinaShareUtils.addQueryParam("artid", model.newsId)
                        wechatMinaShareUtils.addQueryParam("group_id", model.newsId)
                        // Missing values fall back to "0" for numeric ids and counts and to an
                        // empty string for text and the poster URL.
                        wechatMinaShareUtils.addQueryParam("id", model.video?.videoId ?: "0")
                        wechatMinaShareUtils.addQueryParam("title", model.title)
                        wechatMinaShareUtils.addQueryParam("source", model.source ?: "")
                        wechatMinaShareUtils.addQueryParam("watch_count", "${model.video?.watchCount ?: "0"}")
                        wechatMinaShareUtils.addQueryParam("share_count", "${model.metaData["share_count"] ?: "0"}")
                        wechatMinaShareUtils.addQueryParam("aggr_type", "${model.metaData["aggr_type"] ?: "0"}")
                        wechatMinaShareUtils.addQueryParam("poster", "${model.video?.image?.url ?: ""}")
                        wechatMinaShareUtils.addQueryParam("uuid", UuidUtils.getUuid())
                        // A false return from shareMiniProgram gets the same toast as a thumbnail
                        // failure.
                        if (!wechatMinaShareUtils.shareMiniProgram()) {
                            Toast.makeText(activity, R.string.can_not_share_to_mina_for_now, Toast.LENGTH_SHORT).show()
                        }
                        isGeneratingThumbnail = false
                    }, {
                        Logger.e(it, "Can not generate thumbnail for share")
                        Toast.makeText(activity, R.string.can_not_share_to_mina_for_now, Toast.LENGTH_SHORT).show()
                        isGeneratingThumbnail = false
                    }))
        }
    }

    private fun generateThumbnail(): Observable<ByteArray> {
        return if (model.hasVideo) {
            // In RxJava 2 a null from fromCallable becomes an error, so a video without an image
            // URL ends in the share error toast.
            Observable.fromCallable { model.video?.image?.url }.map {
                val originalThumbnail = GlideApp.with(activity.applicationContext)
                        .asBitmap()
                        .override(500, 400)
                        .centerCrop()
                        .load(it)
                        .submit()
                        .get()
                val resultThumbnail = BitmapUtils.drawOverlay(activity, originalThumbnail, R.drawable.play_button, SHARE_PLAY_ICON_WIDTH, SHARE_PLAY_ICON_HEIGHT)
                val buffer = BitmapUtils.compressToJpeg(resultThumbnail)
                // The overlay bitmap is recycled only after its JPEG bytes have been produced.
                resultThumbnail.recycle()
                buffer
            }
        } else {
            // Non-video models fail at once, so sharing reports that it cannot share.
            Observable.error(Throwable("Not video ?"))
        }
    }

    override fun modelWillReplace() {
        // Runs before super so the event still reports the outgoing model and its read time.
        onLeaveCurrentPage()
        super.modelWillReplace()
    }

    override fun onDestroy() {
        onLeaveCurrentPage()
        super.onDestroy()
    }

    private fun onLeaveCurrentPage() {
        // Milliseconds since readyTimestamp, which this class sets when a fetched video URL starts
        // playing.
        val readTimeDuration = System.currentTimeMillis() - readyTimestamp
        // With traceless reading enabled, no leave event is sent at all.
        if (!PrivacyPreferences(activity).getTracelessReading()) {
            AnalysisUtils.buildEvent("leave_detail_page")
                    .addParam("class", activity.javaClass.simpleName)
                    .addParam("news_id", model.newsId)
                    .addParam("content_category", fromChannel.categoryName)
                    .addParam("content_channel", fromChannel.keyword)
                    .addParam("category", fromChannel.categoryName)
                    .addParam("channel", fromChannel.title)
                    .addParamIfNotNull("tags", model.tags?.joinToString(separator = ","))
                    .addParam("duration", readTimeDuration)
                    .addParamIfNotNull("keywords", model.metaData["keywords"] as? String)
                    .addParamIfNotNull("rd_reason", model.metaData["rd_reason"] as? String)
                    .addParamIfNotNull("abtests", model.metaData["abtests"] as? String)
                    .addParamIfNotNull("digg_count", model.metaData["digg_count"]?.toString())
                    .addParamIfNotNull("comment_count", model.comment.count)
                    .dispatch()
        }
    }
}
