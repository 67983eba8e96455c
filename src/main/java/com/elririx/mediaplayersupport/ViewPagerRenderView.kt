package com.elririx.mediaplayersupport

import android.content.Context
import android.view.ViewGroup

import com.shuyu.gsyvideoplayer.render.GSYRenderView
import com.shuyu.gsyvideoplayer.render.glrender.GSYVideoGLViewBaseRender
import com.shuyu.gsyvideoplayer.render.view.GSYVideoGLView
import com.shuyu.gsyvideoplayer.render.view.listener.IGSYSurfaceListener
import com.shuyu.gsyvideoplayer.utils.GSYVideoType
import com.shuyu.gsyvideoplayer.utils.MeasureHelper

class ViewPagerRenderView: GSYRenderView() {
    override fun addView(
        context: Context,
        viewGroup: ViewGroup,
        rotate: Int,
        surfaceListener: IGSYSurfaceListener?,
        videoParamsListener: MeasureHelper.MeasureFormVideoParamsListener?,
        shaderInterface: GSYVideoGLView.ShaderInterface?,
        MVPMatrix: FloatArray?,
        renderer: GSYVideoGLViewBaseRender?,
        renderMode: Int
    ) {
       // Picks the render view from GSYVideoType.getRenderType(): 0 builds a ViewPagerTextureView and 1 a
       // ViewPagerSurfaceView. Any other value throws, so a new render type needs its own branch
       // here. The GL arguments are not used.
       mShowView = when(GSYVideoType.getRenderType()) {
           0 ->
               ViewPagerTextureView.createTextureView(context, viewGroup, rotate, surfaceListener, videoParamsListener)

           1 ->
               ViewPagerSurfaceView.createSurfaceView(context, viewGroup, rotate, surfaceListener, videoParamsListener)

           else -> throw IllegalStateException("Unknown render type ${GSYVideoType.getRenderType()}")
       }
    }
}
