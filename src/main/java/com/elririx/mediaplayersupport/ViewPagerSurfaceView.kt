/*
 * Provides a SurfaceView render target for the video player that sizes itself from the video
 * dimensions reported by a MeasureFormVideoParamsListener and forwards SurfaceHolder lifecycle
 * events to an IGSYSurfaceListener. createSurfaceView is the entry path: it clears the container,
 * builds the view, wires both listeners and the rotation, then hands the view to
 * GSYRenderView.addToParent. Once the surface listener is set, the view registers itself as the
 * holder callback, so surface creation, resizing and destruction reach that listener with the
 * holder's Surface. Size queries and onMeasure both read the params listener and fall back to 0
 * when it is null. The GL-related IGSYRenderView setters have no effect here.
 */
package com.elririx.mediaplayersupport

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.util.AttributeSet
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup

import com.shuyu.gsyvideoplayer.render.GSYRenderView
import com.shuyu.gsyvideoplayer.render.glrender.GSYVideoGLViewBaseRender
import com.shuyu.gsyvideoplayer.render.view.GSYVideoGLView
import com.shuyu.gsyvideoplayer.render.view.IGSYRenderView
import com.shuyu.gsyvideoplayer.render.view.listener.IGSYSurfaceListener
import com.shuyu.gsyvideoplayer.utils.MeasureHelper

class ViewPagerSurfaceView: SurfaceView, IGSYRenderView, SurfaceHolder.Callback2, MeasureHelper.MeasureFormVideoParamsListener {
    /**
     * Receives the Surface events. While it is null, the holder callbacks below still run but
     * report to no one.
     */
    private var surfaceListener: IGSYSurfaceListener? = null
    /**
     * The only source of video width, height and sample aspect values for this view. Without it,
     * every size getter returns 0 and onMeasure always takes the default-size path.
     */
    private var videoParamsListener: MeasureHelper.MeasureFormVideoParamsListener? = null

    constructor(ctx: Context) : super(ctx)

    constructor (ctx: Context, attrs: AttributeSet) : super(ctx, attrs)

    constructor (ctx: Context, attrs: AttributeSet, defInt: Int) : super(ctx, attrs, defInt)

    companion object {
        fun createSurfaceView(context: Context, viewGroup: ViewGroup,
                              rotate: Int, surfaceListener: IGSYSurfaceListener?,
                              videoParamsListener: MeasureHelper.MeasureFormVideoParamsListener?
        ): ViewPagerSurfaceView {
            // Every existing child of viewGroup is removed before the new view is created.
            if (viewGroup.childCount > 0) {
                viewGroup.removeAllViews()
            }

            val surfaceView = ViewPagerSurfaceView(context)
            // The listeners and rotation are set before the view is passed to GSYRenderView.addToParent.
            surfaceView.setIGSYSurfaceListener(surfaceListener)
            surfaceView.setVideoParamsListener(videoParamsListener)
            // The Int rotation is applied as a View rotation in degrees.
            surfaceView.rotation = rotate.toFloat()

            GSYRenderView.addToParent(viewGroup, surfaceView)
            return surfaceView
        }
    }

    fun setVideoParamsListener(paramsListener: MeasureHelper.MeasureFormVideoParamsListener?) {
        videoParamsListener = paramsListener
    }

    /**
     * Returns 0 when no params listener is set.
     */
    override fun getCurrentVideoWidth(): Int {
        return videoParamsListener?.currentVideoWidth ?: 0
    }

    override fun getCurrentVideoHeight(): Int {
        return videoParamsListener?.currentVideoHeight ?: 0
    }

    override fun releaseRenderAll() {
        // Do nothing
    }

    /**
     * These return the last measured size, so they are 0 until a layout measure pass has run.
     */
    fun getSizeH(): Int {
        return measuredHeight
    }

    fun getSizeW(): Int {
        return measuredWidth
    }

    override fun getRenderView(): View {
        return this
    }

    /**
     * The GL renderer, matrix, render mode and effect filter are ignored because this view has no
     * GL pipeline of its own.
     */
    override fun setGLRenderer(renderer: GSYVideoGLViewBaseRender?) {
        // Do nothing
    }

    override fun setGLMVPMatrix(MVPMatrix: FloatArray?) {
        // Do nothing
    }

    override fun setRenderMode(mode: Int) {
        // Do nothing
    }

    override fun setGLEffectFilter(effectFilter: GSYVideoGLView.ShaderInterface?) {
        // Do nothing
    }

    fun setRenderTransform(transform: Matrix?) {
        // Do nothing
    }

    fun getIGSYSurfaceListener(): IGSYSurfaceListener? {
        return surfaceListener
    }

    /**
     * Returns null, so this view supplies no cover bitmap.
     */
    override fun initCover(): Bitmap? {
        return null
    }

    override fun getVideoSarDen(): Int {
        return videoParamsListener?.videoSarDen ?: 0
    }

    override fun getVideoSarNum(): Int {
        return videoParamsListener?.videoSarNum ?: 0
    }

    /**
     * The size comes from the video's aspect ratio rather than from the layout params alone.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val videoWidth = videoParamsListener?.currentVideoWidth ?: 0
        val videoHeight = videoParamsListener?.currentVideoHeight ?: 0

        // If either video dimension is unknown (0), getDefaultSize gives 0 under an UNSPECIFIED
        // spec and the spec size under AT_MOST or EXACTLY.
        if (videoWidth == 0 || videoHeight == 0) {
            setMeasuredDimension(getDefaultSize(videoWidth, widthMeasureSpec),
                getDefaultSize(videoHeight, heightMeasureSpec))
            return
        }

        // A square video counts as not portrait and falls into the width-filling branch.
        val isPortrait = videoWidth < videoHeight
        val widthSize = View.MeasureSpec.getSize(widthMeasureSpec)
        val heightSize = View.MeasureSpec.getSize(heightMeasureSpec)

        if (isPortrait) {
            val (w, h) = MediaPlayerUtils.fitVideoSize(videoWidth, videoHeight, widthSize, heightSize)
            setMeasuredDimension(w, h)
        } else {
            // The width fills the spec and the height keeps the aspect ratio, with integer
            // division truncating. For example, 1920x1080 video in a width of 1080 gives
            // 1080*1080/1920 = 607. heightSize is not consulted in this branch.
            val h = widthSize * videoHeight / videoWidth
            setMeasuredDimension(widthSize, h)
        }
    }

    /**
     * The holder callback is registered only here, so surface events are delivered only after this
     * has been called; createSurfaceView always calls it.
     */
    fun setIGSYSurfaceListener(iGSYSurfaceListener: IGSYSurfaceListener?) {
        holder.addCallback(this)
        surfaceListener = iGSYSurfaceListener
    }

    override fun surfaceRedrawNeeded(holder: SurfaceHolder?) {
        // Do nothing
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        // Passes the holder's Surface with its new pixel size.
        surfaceListener?.onSurfaceSizeChanged(holder.surface, width, height)
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        surfaceListener?.onSurfaceDestroyed(holder.surface)
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        surfaceListener?.onSurfaceAvailable(holder.surface)
    }
}
