// Stand-in for GSYVideoPlayer (not served by Maven Central): builds the render view into the player's
// surface container (a GSYTextureView; the SurfaceView and GL kinds are not part of the stand-in).
package com.shuyu.gsyvideoplayer.render;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.shuyu.gsyvideoplayer.render.glrender.GSYVideoGLViewBaseRender;
import com.shuyu.gsyvideoplayer.render.view.GSYTextureView;
import com.shuyu.gsyvideoplayer.render.view.GSYVideoGLView;
import com.shuyu.gsyvideoplayer.render.view.IGSYRenderView;
import com.shuyu.gsyvideoplayer.render.view.listener.IGSYSurfaceListener;
import com.shuyu.gsyvideoplayer.utils.MeasureHelper;

/**
 * addView ignores effect, transform, customRender and renderMode and always builds a texture view,
 * where the library chooses the view by its configured render type.
 */
public class GSYRenderView {
    protected IGSYRenderView mShowView;

    public void addView(Context context, ViewGroup textureViewContainer, int rotate,
                        IGSYSurfaceListener gsySurfaceListener,
                        MeasureHelper.MeasureFormVideoParamsListener videoParamsListener,
                        GSYVideoGLView.ShaderInterface effect, float[] transform,
                        GSYVideoGLViewBaseRender customRender, int renderMode) {
        mShowView = GSYTextureView.addTextureView(context, textureViewContainer, rotate, gsySurfaceListener, videoParamsListener);
    }

    public static void addToParent(ViewGroup textureViewContainer, View render) {
        int params = ViewGroup.LayoutParams.MATCH_PARENT;
        if (textureViewContainer instanceof RelativeLayout) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(params, params);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            textureViewContainer.addView(render, layoutParams);
        } else if (textureViewContainer instanceof FrameLayout) {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(params, params);
            layoutParams.gravity = Gravity.CENTER;
            textureViewContainer.addView(render, layoutParams);
        } else {
            textureViewContainer.addView(render, new ViewGroup.LayoutParams(params, params));
        }
    }

    public View getShowView() {
        return mShowView != null ? mShowView.getRenderView() : null;
    }

    public void releaseAll() {
        if (mShowView != null) mShowView.releaseRenderAll();
    }
}
