/*
 * Extends the standard GSY player with a playlist of VideoInfo entries that advances on its own,
 * an optional trimmed end point, and rules for hiding and showing the overlay controls. setVideo
 * or addVideoList fill videoInfoList, and setUpVideo loads the entry at currentIndex.
 * onAutoCompletion steps to the next entry, or marks the playlist ended so that restartPlayback
 * can rewind. A 100 ms RxJava timer, started in onPrepared, polls the position; it shares
 * completionHandled with onAutoCompletion so that onPlaybackEnded runs once per end. Preparation
 * time and errors are reported to AnalysisEventListener.
 */
package com.elririx.mediaplayersupport

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.Surface
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.Toast

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.orhanobut.logger.Logger
import com.shuyu.gsyvideoplayer.utils.GSYVideoType
import com.shuyu.gsyvideoplayer.utils.NetworkUtils
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

abstract class VideoPlayer : StandardGSYVideoPlayer  {
    companion object {
        /**
         * Lives in the companion, so it is shared by all players and the no-Wi-Fi toast is shown
         * at most once across them.
         */
        private var wifiWarningShown = false
    }

    enum class Option {
        TRIM_END,
    }

    data class VideoInfo (
        val url: String,
        val thumbnailUrl: String,
        val metadata: HashMap<String, Any?>?,
    )

    private var videoInfoList = mutableListOf<VideoInfo>()
    /**
     * Values are untyped. TRIM_END is read back with a safe cast to Long, so a value of any other
     * type behaves as if it were unset.
     */
    private val options = HashMap<Option, Any>()
    /**
     * Index into videoInfoList. currentVideoInfo returns null when the index is out of range, for
     * example after clearPlaylist empties the list.
     */
    private var currentIndex: Int = 0
    val currentVideoInfo: VideoInfo?
        get() = videoInfoList.getOrNull(currentIndex)
    /**
     * Set by setVideo and carried over to the cloned player by cloneParams.
     */
    private var playStartTime: Long = 0
    /**
     * Set when onAutoCompletion finds no next entry. restartPlayback reads it to go back to index
     * 0.
     */
    private var playlistEnded: Boolean = false
    private var progressDisposable: Disposable? = null

    /**
     * Set when the timer detects an end and reset by onSeekComplete and onAutoCompletion. Without
     * it, the listener and onPlaybackEnded would fire on every 100 ms tick after the end.
     */
    private var completionHandled: Boolean = false
    lateinit var thumbnailView: ImageView

    private var prepareStartTime: Long = 0
    var durationOfPrepareFinished: Long = 0
    private var bufferingDuration: Long = 0
    /**
     * Passed to setUp by setUpVideo, so it has to be set before a video is set up.
     */
    var cacheEnabled: Boolean = false
    // Whether the user has started an action (seek bar or toggle start / pause).
    private var userInterrupted: Boolean = false

    /**
     * Called only from the progress timer, never from onAutoCompletion.
     */
    var completedListener : CompleteListener? = null

    override fun onSeekComplete() {
        super.onSeekComplete()
        // A seek can move back before the end, so the end has to be detectable again.
        completionHandled = false
    }

    constructor(ctx: Context) : super(ctx)
    constructor(ctx: Context, fullFlag: Boolean) : super(ctx, fullFlag)
    constructor(ctx: Context, attrs: AttributeSet) : super(ctx, attrs)

    fun clearPlaylist() {
        currentIndex = 0
        videoInfoList.clear()
    }

    /**
     * Hook that runs once per end of playback, from either the progress timer or onAutoCompletion.
     */
    open fun onPlaybackEnded() {
    }

    fun loadCurrentThumbnail() {
        // Needs an entry at currentIndex, because !! throws when currentVideoInfo is null.
        loadThumbnail(currentVideoInfo!!.thumbnailUrl)
    }

    /**
     * Starts playback, rewinding to the first video if the playlist has ended.
     */
    fun restartPlayback() {
        // Rewinds only after onAutoCompletion() has marked the last item finished.
        if (playlistEnded) {
            currentIndex = 0
            setUpVideo()
            playlistEnded = false
        }
        // startProgressTimer does nothing if a timer already exists, so repeated calls do not
        // stack subscriptions.
        startProgressTimer()
        clickStartIcon()
    }

    /**
     * Pauses a playing video and shuts down the progress timer.
     */
    fun stopProgressIfPaused() {
        // Returns early unless the player is in state 2, the state for which updateStartImage
        // shows the pause icon.
        if (mCurrentState != 2) {
            return
        }

        stopProgressTimer()
        clickStartIcon()
    }

    fun startProgressIfResumed() {
        // Mirror of stopProgressIfPaused: it acts only from state 5 and restarts the timer before
        // clickStartIcon.
        if (mCurrentState != 5) {
            return
        }
        startProgressTimer()
        clickStartIcon()
    }

    fun startProgressTimer() {
        if (progressDisposable == null) {
            // Ticks are generated on the computation scheduler but handled on the main thread,
            // where the player state and views are read.
            progressDisposable = Observable.interval(100, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Checks on every tick whether playback has reached the (trimmed) end.
                    // completionHandled makes the trimmed case fire only once.
                    if (mCurrentState == 2) {
                        val trimEnd = options[Option.TRIM_END] as? Long
                        if (trimEnd != null) {
                            // Trimming is skipped when the whole video is no longer than the trim
                            // amount.
                            if (getDuration() <= trimEnd.toInt()) {
                                return@subscribe
                            }
                            // Example: with a duration of 60000 and a trimEnd of 2000, any
                            // position past 58000 leaves less than 2000 remaining, so playback
                            // counts as ended.
                            if (getDuration() - getCurrentPositionWhenPlaying() < trimEnd.toInt() && !completionHandled) {
                                // The video has reached a trimmed end point, not true end of video.
                                seekTo(if (isLooping()) 1L else getDuration().toLong())
                                completionHandled = true
                                completedListener?.onCompleted()
                                onPlaybackEnded()
                            }
                        } else if (getCurrentPositionWhenPlaying() >= getDuration() && !completionHandled) {
                            completionHandled = true
                            completedListener?.onCompleted()
                            onPlaybackEnded()
                        }
                    }
                }
        }
    }

    fun stopProgressTimer() {
        if (progressDisposable != null) {
            // Disposing stops further ticks, and clearing the field lets startProgressTimer create
            // a new subscription.
            progressDisposable!!.dispose()
            progressDisposable = null
        }
    }

    override fun changeUiToNormal() {
        super.changeUiToNormal()
        userInterrupted = false
    }

    override fun changeUiToCompleteShow() {
        super.changeUiToCompleteShow()
        setViewShowState(mTopContainer, 4)
    }

    override fun changeUiToPreparingShow() {
        super.changeUiToPreparingShow()
        // userInterrupted is set by onClickUiToggle and onStartTrackingTouch and cleared by
        // changeUiToNormal. While it is set,
        // these views are left as they are.
        if (!userInterrupted) {
            setViewShowState(mTopContainer, 4)
            setViewShowState(mStartButton, 4)
            setViewShowState(mBottomContainer, 4)
        }
    }

    override fun changeUiToPlayingShow() {
        super.changeUiToPlayingShow()
        if (!userInterrupted) {
            setViewShowState(mTopContainer, 4)
            setViewShowState(mStartButton, 4)
        }
    }

    /**
     * Unlike the playing state, buffering hides these views whatever userInterrupted says.
     */
    override fun changeUiToPlayingBufferingShow() {
        super.changeUiToPlayingBufferingShow()
        setViewShowState(mTopContainer, 4)
        setViewShowState(mStartButton, 4)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Keeps the timer from outliving the view.
        stopProgressTimer()
    }

    override fun onClickUiToggle() {
        // In locked fullscreen only the lock button is revealed, and userInterrupted is left
        // unchanged.
        if (mIfCurrentIsFullscreen && mLockCurScreen && mNeedLockFull) {
            setViewShowState(mLockScreen, 0)
        } else {
            userInterrupted = true
            super.onClickUiToggle()
        }
    }

    override fun showWifiDialog() {
        // The toast appears only while a network is connected and only the first time. Playback
        // then starts in every case, with no dialog.
        if (NetworkUtils.isConnected(mContext) && !wifiWarningShown) {
            val toast = Toast.makeText(this.context, R.string.no_wifi_warnning, Toast.LENGTH_SHORT)
            toast.setGravity(Gravity.CENTER, 0, 0)
            toast.show()
            wifiWarningShown = true
        }
        startPlayLogic()
    }

    override fun updateStartImage() {
        // Picks the start button icon for the current state.
        val startButton = mStartButton
        if (startButton is ImageView) {
                when (mCurrentState) {
                    2 ->
                        startButton.setImageResource(R.drawable.video_player_click_pause_selector)

                    6 ->
                        startButton.setImageResource(R.drawable.video_player_click_replay_selector)

                    7 ->
                        startButton.setImageResource(R.drawable.video_click_error_selector)

                    else ->
                        startButton.setImageResource(R.drawable.video_player_click_play_selector)
                }
        }
    }


    /**
     * Sets up the current video and loads its thumbnail.
     */
    fun setUpVideo() {
        // Needs a current entry; both !! calls throw on an empty playlist.
        Logger.d("SetUp Video: URL ${currentVideoInfo!!.url}, cache: $cacheEnabled")
        with(currentVideoInfo!!) {
            // The title passed to setUp is always empty.
            setUp(url, cacheEnabled, "")
            loadCurrentThumbnail()
         }
    }

    override fun hideAllWidget() {
        super.hideAllWidget()
        setViewShowState(mTopContainer, 4)
        setViewShowState(mStartButton, 4)
        setViewShowState(mBottomProgressBar, 0)
    }

    fun clearOptions() {
        options.clear()
    }

    @SuppressLint("CheckResult")
    override fun init(context: Context?) {
        super.init(context)
        setReleaseWhenLossAudio(false)
        setShowFullAnimation(false)
        setRotateViewAuto(false)
        setAutoFullWithSize(false)
        setRotateWithSystem(false)
        setLockLand(true)
        setNeedLockFull(true)
        setIsTouchWiget(false)
        setThumbPlay(true)

        thumbnailView = findViewById(R.id.thumb_image)
        setThumbImageView(thumbnailView)
        // The thumbnail is made visible only in states -1, 0 and 7; state 7 is the one for which
        // updateStartImage shows the error icon.
        if (mThumbImageViewLayout != null && (mCurrentState == -1 || mCurrentState == 0 || mCurrentState == 7)) {
            mThumbImageViewLayout.visibility = View.VISIBLE
        }
    }

    override fun prepareVideo() {
        super.prepareVideo()
        // Stored after the parent call returns. onPrepared and onBufferingUpdate both measure from
        // this value.
        prepareStartTime = System.currentTimeMillis()
        Logger.d("VideoPlayer Performance log: prepare at: $prepareStartTime")
    }

    override fun onPrepared() {
        super.onPrepared()
        // Starts polling for the end of playback once the source is ready.
        startProgressTimer()
        // Milliseconds since prepareVideo() stored prepareStartTime. For example, a start at 10000 and
        // prepared at 10450 gives 450.
        durationOfPrepareFinished = System.currentTimeMillis() - prepareStartTime
        Logger.d("VideoPlayer Performance log: end of prepare at: $durationOfPrepareFinished")
        // The event is sent only when a listener is registered.
        val analysisListener = AnalysisEventListener.listener

        analysisListener?.let {
            it.onEvent("video_prepared", hashMapOf(
                "url" to currentVideoInfo?.url,
                "index" to currentIndex,
                "duration" to durationOfPrepareFinished,
            ))
        }
    }

    override fun onBufferingUpdate(percent: Int) {
        super.onBufferingUpdate(percent)
        if (percent == 100) {
            // Measured from the start of preparation, not from onPrepared, and overwritten by
            // every update that reports 100 percent.
            bufferingDuration = System.currentTimeMillis() - prepareStartTime
            Logger.d("VideoPlayer Performance log: end of buffering at: $bufferingDuration Percent: $percent")
        }
    }

    interface CompleteListener {
        fun onCompleted()
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        userInterrupted = true
        super.onStartTrackingTouch(seekBar)
    }


    override fun onError(what: Int, extra: Int) {
        super.onError(what, extra)
        val analysisListener = AnalysisEventListener.listener
        if (null != analysisListener) {
            analysisListener.onEvent("video_error", hashMapOf(
                "url" to currentVideoInfo?.url,
                "index" to currentIndex,
                "error_code" to what,
                "extra_code" to extra,
            ))
        }
    }

    override fun startWindowFullscreen(context: Context?, actionBar: Boolean, statusBar: Boolean): GSYBaseVideoPlayer {
        val gsyBaseVideoPlayer: VideoPlayer = super.startWindowFullscreen(context, actionBar, statusBar) as VideoPlayer
        // Calls !! on the new player's currentVideoInfo, so that player needs a current entry.
        gsyBaseVideoPlayer.loadCurrentThumbnail()

        return gsyBaseVideoPlayer
    }

    override fun onSurfaceUpdated(surface: Surface?) {
        super.onSurfaceUpdated(surface)
        // Hides the thumbnail layout directly, because setViewShowState ignores requests to hide
        // it.
        if (mThumbImageViewLayout != null && mThumbImageViewLayout.visibility == View.VISIBLE) {
            mThumbImageViewLayout.visibility = View.INVISIBLE
        }
    }

    override fun setViewShowState(view: View?, visibility: Int) {
        // Requests to hide the thumbnail layout are ignored; only showing it passes through.
        if (view == mThumbImageViewLayout) {
            if (visibility == View.VISIBLE) {
                super.setViewShowState(view, visibility)
            }
            return
        }
        super.setViewShowState(view, visibility)
    }

    override fun onAutoCompletion() {
        // The timer may already have run onPlaybackEnded for this end, so it is not run a second
        // time.
        if (!completionHandled) {
            onPlaybackEnded()
        }
        completionHandled = false
        // Example: with 3 entries, indexes 0 and 1 move on to the next video. At index 2 the test
        // 3 < 3 fails, and the playlist ends.
        if (currentIndex + 1 < videoInfoList.size) {
            ++currentIndex
            setUpVideo()
            startPlayLogic()
            return
        }

        playlistEnded = true
        // The parent's completion handling runs only after the last entry.
        super.onAutoCompletion()
    }

    override fun onSurfaceAvailable(surface: Surface) {
        super.onSurfaceAvailable(surface)
        if (GSYVideoType.getRenderType() != 0) {
            if (mThumbImageViewLayout != null && mThumbImageViewLayout.visibility == View.VISIBLE) {
                mThumbImageViewLayout.visibility = View.INVISIBLE
            }
        }
    }

    fun putOption(key: Option, value: Any) {
        options.put(key, value)
    }

    override fun cloneParams(gsyBaseVideoPlayer: GSYBaseVideoPlayer?, gsyVideoPlayer: GSYBaseVideoPlayer?) {
        super.cloneParams(gsyBaseVideoPlayer, gsyVideoPlayer)
        val dst = gsyVideoPlayer as VideoPlayer
        val src = gsyBaseVideoPlayer as VideoPlayer
        // Both casts require VideoPlayer instances. The list is assigned by reference, so both
        // players share and change the same list.
        dst.videoInfoList = src!!.videoInfoList
        dst.currentIndex = src!!.currentIndex
        dst.playStartTime = src!!.playStartTime
        dst.playlistEnded = src!!.playlistEnded
    }

    fun isBeautyEnabled(metadata: HashMap<String, Any?>?): Boolean {
        // True only for the Boolean true; a missing key, null or any other value gives false.
        return metadata?.get("is_beauty") == true
    }

    fun addVideoList(videoList: List<VideoInfo>) {
        // Appends without resetting currentIndex. Each thumbnail is preloaded into Glide's disk
        // cache so that later loadThumbnail calls can use it.
        videoInfoList.addAll(videoList)
        videoList.forEach { video ->
            (Glide.with(this)
                .load(video.thumbnailUrl)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                    as RequestBuilder<*>
            ).preload()
        }
    }

    fun setVideo(url: String, thumbUrl: String, metadata: HashMap<String, Any?>? = null) {
        // Replaces the whole playlist with a single entry at index 0.
        clearPlaylist()
        playStartTime = System.currentTimeMillis()

        videoInfoList.add(VideoInfo(
                url = url,
                thumbnailUrl = thumbUrl,
                metadata = metadata,
        ))
        setUpVideo()
    }

    open fun loadThumbnail(thumbUrl: String?) {
        // A null or empty URL leaves the current image as it is.
        if (thumbUrl != null && thumbUrl.isNotEmpty()) {
            (Glide.with(context).asBitmap()
                .load(thumbUrl).dontAnimate()
                as RequestBuilder<*>
            ).diskCacheStrategy(DiskCacheStrategy.DATA).into(thumbnailView)
        }
    }

    /**
     * Sets up a single source outside the playlist and plays it.
     */
    fun start(url: String, cache: Boolean, title: String) {
        // Leaves videoInfoList and currentIndex untouched, so currentVideoInfo still points at the
        // playlist entry and not at this URL.
        setUp(url, cache, title)
        startPlayLogic()
    }

    fun setVideoAndPlay(url: String, thumbUrl: String, metadata: HashMap<String, Any?>? = null) {
        setVideo(url, thumbUrl, metadata)
        clickStartIcon()
    }
}
