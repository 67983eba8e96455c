/*
 * Extends GSYTextureView so that the view measures itself from the current video size. Before that
 * size is known, it takes default sizes. Portrait video is sized by MediaPlayerUtils.fitVideoSize,
 * and any other video fills the given width with its height scaled to the aspect ratio.
 * createTextureView clears the target container, builds the view, sets its scale, listeners and
 * rotation, and then adds it through GSYRenderView.addToParent.
 */
package com.elririx.mediaplayersupport

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

import com.shuyu.gsyvideoplayer.render.GSYRenderView
import com.shuyu.gsyvideoplayer.render.view.GSYTextureView
import com.shuyu.gsyvideoplayer.render.view.listener.IGSYSurfaceListener
import com.shuyu.gsyvideoplayer.utils.MeasureHelper

class ViewPagerTextureView : GSYTextureView {
    constructor(ctx: Context) : super(ctx)
    constructor(ctx: Context, attrs: AttributeSet) : super(ctx, attrs)

    override fun onMeasure(
        widthMeasureSpec: Int,
        heightMeasureSpec: Int
    ) {
        // These values come from GSYTextureView's params listener, which the player wires in as
        // itself.
        val videoWidth = currentVideoWidth
        val videoHeight = currentVideoHeight
        // When either dimension is 0, getDefaultSize yields 0 for an UNSPECIFIED spec and the spec
        // size otherwise.
        if (videoWidth == 0 || videoHeight == 0) {
            // 视频还未加载出来，简单处理
            setMeasuredDimension(
                getDefaultSize(videoWidth, widthMeasureSpec),
                getDefaultSize(videoHeight, heightMeasureSpec)
            )

            return
        } else {
            val isPortrait = MediaPlayerUtils.isPortrait(videoWidth, videoHeight)
            val widthSize = View.MeasureSpec.getSize(widthMeasureSpec)
            val heightSize = View.MeasureSpec.getSize(heightMeasureSpec)

            if (isPortrait) {
                val (measuredWidth, measuredHeight) = MediaPlayerUtils.fitVideoSize(videoWidth, videoHeight, widthSize, heightSize)
                setMeasuredDimension(measuredWidth, measuredHeight)
            } else {
                // The view takes the full spec width, and its height is scaled with truncating
                // integer math. For example, 1280x720 video in a width of 1080 gives 720*1080/1280
                // = 607. The spec height is not used.
                setMeasuredDimension(widthSize, videoHeight * widthSize / videoWidth)
            }
        }
    }

    companion object {
        fun createTextureView(
            context: Context,
            viewGroup: ViewGroup,
            rotate: Int,
            surfaceListener: IGSYSurfaceListener?,
            videoParamsListener: MeasureHelper.MeasureFormVideoParamsListener?
        ): ViewPagerTextureView {
            // Every existing child of the container is removed before the new view is created.
            if (viewGroup.childCount > 0) {
                viewGroup.removeAllViews()
            }

            val textureView = ViewPagerTextureView(context)
            // Deliberately not exactly 1
            textureView.scaleX = 1.00001f
            textureView.setIGSYSurfaceListener(surfaceListener)
            textureView.setVideoParamsListener(videoParamsListener)
            // The rotation is applied in degrees.
            textureView.rotation = rotate.toFloat()

            // Scale, listeners and rotation are all set before GSYRenderView.addToParent receives the view.
            GSYRenderView.addToParent(viewGroup, textureView)

            return textureView
        }
    }
}
