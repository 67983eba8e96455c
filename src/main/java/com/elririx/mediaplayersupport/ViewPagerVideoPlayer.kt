/*
 * Adapts the base VideoPlayer for paged use. It loops and caches, hides the fullscreen button,
 * renders through ViewPagerRenderView, and hides the start button while playing, the loading bar
 * while buffering and the bottom bar while idle or preparing. When preparation finishes, or when a
 * thumbnail bitmap loads, it reports orientation and size to prepareListener and picks a
 * background color by orientation. Progress, preparation and playback end are passed to
 * StatisticUtils, keyed by the current video URL. A one-second RxJava timer held in
 * timerDisposable can reveal the bottom bar during preparation. It is disposed on reset, on a new
 * preparation and on detach.
 */
package com.elririx.mediaplayersupport

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView

import androidx.core.content.res.ResourcesCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.orhanobut.logger.Logger

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

class ViewPagerVideoPlayer: VideoPlayer {

    /**
     * Can fire twice per video: once from onPrepared with the video size and prepare time, and
     * once from the thumbnail load with the bitmap size and a duration of 0. Which comes first
     * depends on which finishes first.
     */
    interface PrepareListener {
        fun onPrepared(isPortrait: Boolean, w: Int, h: Int, duration: Long)
    }

    var prepareListener: PrepareListener? = null
    /**
     * The pending bottom-bar timer, or null when none has been started or after a reset.
     */
    private var timerDisposable: Disposable? = null

    /**
     * Both constructors set the same looping and cache flags, so any new constructor must set them
     * too.
     */
    constructor(ctx: Context) : super(ctx) {
        isLooping = true
        cacheEnabled = true
    }

    constructor(ctx: Context, attrs: AttributeSet) : super(ctx, attrs) {
        isLooping = true
        cacheEnabled = true
    }

    override fun init(context: Context?) {
        super.init(context)
        // 设置nobody不需要显示的下方各种button不显示
        fullscreenButton.visibility = View.GONE
    }

    /**
     * The player is passed as both the surface listener and the video params listener, so the
     * render views measure themselves from this player's reported video size.
     */
    override fun addTextureView() {
        mTextureView = ViewPagerRenderView()
        mTextureView.addView(context, mTextureViewContainer, mRotate, this,
            this, mEffectFilter, mMatrixGL, mRenderer, mMode)
    }

    override fun setProgressAndTime(progress: Int, secProgress: Int, position: Int, total: Int, forceChange: Boolean) {
        super.setProgressAndTime(progress, secProgress, position, total, forceChange)

        // Reporting is skipped when there is no current video info.
        currentVideoInfo?.let {
            StatisticUtils.updateProgress(it.url, position.toLong())
        }
    }

    override fun onPrepared() {
        super.onPrepared()

        // The size is read after super.onPrepared, and the same values go to the listener, to the
        // orientation check and to the background color.
        val w = currentVideoWidth
        val h = currentVideoHeight

        val isPortrait = MediaPlayerUtils.isPortrait(w, h)

        prepareListener?.onPrepared(isPortrait, w, h, durationOfPrepareFinished)
        setBackgroundByOrientation(isPortrait)

        currentVideoInfo?.let {
            // Statistics receive both the prepare time and the total duration.
            StatisticUtils.markPrepared(it.url, durationOfPrepareFinished, duration)
        }
    }

    override fun changeUiToPlayingShow() {
        super.changeUiToPlayingShow()
        setViewShowState(mStartButton, View.INVISIBLE)
    }

    override fun changeUiToNormal() {
        super.changeUiToNormal()
        // Cancelling the timer here stops a bar reveal that is still pending after the player
        // resets.
        timerDisposable?.dispose()
        timerDisposable = null
        setViewShowState(mBottomContainer, View.INVISIBLE)
    }

    override fun changeUiToPlayingBufferingShow() {
        super.changeUiToPlayingBufferingShow()
        setViewShowState(mLoadingProgressBar, View.INVISIBLE)
    }

    override fun getLayoutId(): Int {
        return R.layout.view_video_player_view_pager
    }

    override fun changeUiToPreparingShow() {
        super.changeUiToPreparingShow()
        setViewShowState(mBottomContainer, View.INVISIBLE)

        // Show bottom bar after delay in case of preparing
        timerDisposable?.dispose()
        timerDisposable = Observable.timer(1000, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // The bar is shown only if the state still equals 1 when the timer fires on the
                // main thread; otherwise the tick does nothing.
                if (mCurrentState == 1) {
                    setViewShowState(mBottomContainer, View.VISIBLE)
                }
            }
    }

    override fun onClick(view: View?) {
        Logger.d("mCurrentState  ${mCurrentState}")
        // Only clicks on the surface container are intercepted, and only in states 2 and 5. Every
        // other click, and every other view, goes to the base handler.
        if (view != null && view.id == R.id.surface_container) {
            when (mCurrentState) {
                2 -> {
                    stopProgressIfPaused()
                }
                5 -> {
                    startProgressIfResumed()
                }
                else -> {
                    super.onClick(view)
                }
            }
        } else {
            super.onClick(view)
        }
    }

    override fun onTouch(view: View?, motionEvent: MotionEvent?): Boolean {
        // Returning false leaves the event to the view's own touch handling, so the click listener
        // can still fire, while the base onTouch is bypassed for this view.
        if (view != null && view.id == R.id.surface_container) {
            // 禁用掉所有的触摸事件，除了下面的onClick()
            return false
        } else {
            return super.onTouch(view, motionEvent)
        }
    }

    override fun onPlaybackEnded() {
        super.onPlaybackEnded()

        currentVideoInfo?.let {
            // A play is recorded after the base end-of-playback handling runs.
            StatisticUtils.recordPlay(it.url)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // Disposing on detach stops the timer callback from touching a view that is off screen.
        timerDisposable?.dispose()
    }

    /**
     * Called from both onPrepared and the thumbnail load, so whichever runs later sets the final
     * color.
     */
    fun setBackgroundByOrientation(isPortrait: Boolean) {
        val bg = ResourcesCompat.getColor(resources,
            if (isPortrait) android.R.color.black
            else R.color.viewPagerVideoBackgroundColor,
            context.theme
        )
        setBackgroundColor(bg)
    }

    override fun loadThumbnail(thumbnail: String?) {
        thumbnail?.let {
            // A null or empty thumbnail loads nothing and leaves the thumbnail view unchanged.
            if (it.isNotEmpty()) {
                Glide.with(this).asBitmap()
                    .load(thumbnail)
                    .dontAnimate().diskCacheStrategy(DiskCacheStrategy.DATA)
                    .into(object : CustomTarget<Bitmap>() {
                        override fun onResourceReady(
                            thumb: Bitmap,
                            transition: Transition<in Bitmap>?
                        ) {
                            // Portrait bitmaps are cropped to fill the view; others are fitted
                            // whole and centered.
                            val isPortraitPic = MediaPlayerUtils.isPortrait(thumb.width, thumb.height)

                            thumbnailView.scaleType = if (isPortraitPic) ImageView.ScaleType.CENTER_CROP
                                                 else ImageView.ScaleType.FIT_CENTER
                            thumbnailView.setImageBitmap(thumb)

                            // Duration 0 marks a report that comes from the thumbnail rather than
                            // from the prepared video.
                            prepareListener?.onPrepared(isPortraitPic, thumb.width, thumb.height, 0)
                            setBackgroundByOrientation(isPortraitPic)
                        }

                        override fun onLoadCleared(placeholder: Drawable?) {
                        }
                    })
            }
        }

    }

    companion object
}
