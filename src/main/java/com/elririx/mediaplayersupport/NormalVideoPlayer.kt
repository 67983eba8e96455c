/*
 * VideoPlayer subclass built from view_video_player_normal. It has a windowed and a fullscreen
 * mask layer, and a remaining-time label for each. init looks up the four views, and
 * setProgressAndTime rewrites both labels on every progress update. onPrepared,
 * resolveFullVideoShow and resolveNormalVideoShow call updateMaskVisibility, so only the mask for
 * the current mode shows.
 */
package com.elririx.mediaplayersupport

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer

class NormalVideoPlayer : VideoPlayer {
    /**
     * All four views stay null until init runs, and a layout without the id leaves them null.
     * Every use goes through safe calls.
     */
    private var windowedMaskLayer: View? = null
    private var fullscreenMaskLayer: View? = null
    private var windowedDurationLabel: TextView? = null
    private var fullscreenDurationLabel: TextView? = null

    constructor(context: Context) : super(context) {}

    constructor(context: Context, fullFlag: Boolean) : super(context, fullFlag) {}

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {}

    override fun setProgressAndTime(progress: Int, secProgress: Int, currentPosition: Int, duration: Int, forceChange: Boolean) {
        super.setProgressAndTime(progress, secProgress, currentPosition, duration, forceChange)
        // Both labels get the same text, even though only one mask shows. A position at or past
        // the duration gives "00:00".
        val remain = MediaPlayerUtils.formatRemainingTime(context, (duration - currentPosition).toLong())
        windowedDurationLabel?.setText(remain)
        fullscreenDurationLabel?.setText(remain)
    }

    override fun init(context: Context?) {
        super.init(context)
        // Lookups run after super.init, so they search the views inflated from getLayoutId.
        windowedMaskLayer = findViewById(R.id.windowed_mask_layer)
        windowedDurationLabel = findViewById(R.id.windowed_duration_label)
        fullscreenMaskLayer = findViewById(R.id.fullscreen_mask_layer)
        fullscreenDurationLabel = findViewById(R.id.fullscreen_duration_label)
    }

    override fun getLayoutId(): Int {
        return R.layout.view_video_player_normal
    }

    override fun onPrepared() {
        // Mask visibility is set before super.onPrepared, using the player's current fullscreen
        // flag.
        updateMaskVisibility(isIfCurrentIsFullscreen)
        super.onPrepared()
    }

    override fun resolveFullVideoShow(context: Context?, player: GSYBaseVideoPlayer?, layout: FrameLayout?) {
        super.resolveFullVideoShow(context, player, layout)
        // The fullscreen copy always shows the fullscreen mask, whatever the isIfCurrentIsFullscreen value.
        (player as? NormalVideoPlayer)?.updateMaskVisibility(true)
    }

    /**
     * At most one mask shows, chosen by the fullscreen flag. Both are hidden when there is no
     * video info or when its metadata enables beauty.
     */
    fun updateMaskVisibility(fullscreen: Boolean) {
        // Without video info, both masks stay hidden.
        if (currentVideoInfo == null) {
            windowedMaskLayer?.visibility = View.INVISIBLE
            fullscreenMaskLayer?.visibility = View.INVISIBLE
        } else if (isBeautyEnabled(currentVideoInfo!!.metadata)) {
            windowedMaskLayer?.visibility = View.INVISIBLE
            fullscreenMaskLayer?.visibility = View.INVISIBLE
        } else {
            windowedMaskLayer?.visibility = if (fullscreen) View.INVISIBLE else View.VISIBLE
            fullscreenMaskLayer?.visibility = if (fullscreen) View.VISIBLE else View.INVISIBLE
        }
    }

    override fun resolveNormalVideoShow(url: View?, sharedTransitionView: ViewGroup?, player: GSYVideoPlayer?) {
        super.resolveNormalVideoShow(url, sharedTransitionView, player)
        // Returning to the windowed view forces the windowed mask, whatever the fullscreen flag
        // holds.
        updateMaskVisibility(false)
    }
}
