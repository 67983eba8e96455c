// Stand-in for GSYVideoPlayer (not served by Maven Central): the TextureView render view; it hands its
// surface to the player (nothing is decoded into it).
package com.shuyu.gsyvideoplayer.render.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import com.shuyu.gsyvideoplayer.render.GSYRenderView;
import com.shuyu.gsyvideoplayer.render.glrender.GSYVideoGLViewBaseRender;
import com.shuyu.gsyvideoplayer.render.view.listener.IGSYSurfaceListener;
import com.shuyu.gsyvideoplayer.utils.MeasureHelper;

/**
 * Unlike the library's GSYTextureView, which sizes itself to the video's width, height and aspect
 * ratio through MeasureHelper in onMeasure, this stub keeps TextureView's own measuring. Its four
 * size getters only forward to the params listener, and each gives 0 when there is none.
 */
public class GSYTextureView extends TextureView implements TextureView.SurfaceTextureListener, IGSYRenderView,
        MeasureHelper.MeasureFormVideoParamsListener {
    private IGSYSurfaceListener mIGSYSurfaceListener;
    private MeasureHelper.MeasureFormVideoParamsListener mVideoParamsListener;
    private Surface mSurface;

    public GSYTextureView(Context context) {
        super(context);
    }

    public GSYTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static GSYTextureView addTextureView(Context context, ViewGroup textureViewContainer, int rotate,
                                                IGSYSurfaceListener gsySurfaceListener,
                                                MeasureHelper.MeasureFormVideoParamsListener videoParamsListener) {
        if (textureViewContainer.getChildCount() > 0) textureViewContainer.removeAllViews();
        GSYTextureView view = new GSYTextureView(context);
        view.setIGSYSurfaceListener(gsySurfaceListener);
        view.setVideoParamsListener(videoParamsListener);
        view.setRotation(rotate);
        GSYRenderView.addToParent(textureViewContainer, view);
        return view;
    }

    public void setIGSYSurfaceListener(IGSYSurfaceListener surfaceListener) {
        setSurfaceTextureListener(this);
        mIGSYSurfaceListener = surfaceListener;
    }

    public IGSYSurfaceListener getIGSYSurfaceListener() {
        return mIGSYSurfaceListener;
    }

    public void setVideoParamsListener(MeasureHelper.MeasureFormVideoParamsListener videoParamsListener) {
        mVideoParamsListener = videoParamsListener;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        mSurface = new Surface(surface);
        if (mIGSYSurfaceListener != null) mIGSYSurfaceListener.onSurfaceAvailable(mSurface);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        if (mIGSYSurfaceListener != null) mIGSYSurfaceListener.onSurfaceSizeChanged(mSurface, width, height);
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        if (mIGSYSurfaceListener != null) mIGSYSurfaceListener.onSurfaceDestroyed(mSurface);
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        if (mIGSYSurfaceListener != null) mIGSYSurfaceListener.onSurfaceUpdated(mSurface);
    }

    @Override
    public int getCurrentVideoWidth() {
        return mVideoParamsListener != null ? mVideoParamsListener.getCurrentVideoWidth() : 0;
    }

    @Override
    public int getCurrentVideoHeight() {
        return mVideoParamsListener != null ? mVideoParamsListener.getCurrentVideoHeight() : 0;
    }

    @Override
    public int getVideoSarNum() {
        return mVideoParamsListener != null ? mVideoParamsListener.getVideoSarNum() : 0;
    }

    @Override
    public int getVideoSarDen() {
        return mVideoParamsListener != null ? mVideoParamsListener.getVideoSarDen() : 0;
    }

    @Override
    public View getRenderView() {
        return this;
    }

    @Override
    public Bitmap initCover() {
        if (getWidth() <= 0 || getHeight() <= 0) return null;
        return getBitmap(Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.RGB_565));
    }

    @Override
    public void releaseRenderAll() {
    }

    @Override
    public void setRenderMode(int mode) {
    }

    @Override
    public void setGLRenderer(GSYVideoGLViewBaseRender renderer) {
    }

    @Override
    public void setGLMVPMatrix(float[] MVPMatrix) {
    }

    @Override
    public void setGLEffectFilter(GSYVideoGLView.ShaderInterface effectFilter) {
    }
}
