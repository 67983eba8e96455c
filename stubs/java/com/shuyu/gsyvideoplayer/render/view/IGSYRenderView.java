// Stand-in for GSYVideoPlayer (not served by Maven Central): a view the video is rendered into.
package com.shuyu.gsyvideoplayer.render.view;

import android.graphics.Bitmap;
import android.view.View;

import com.shuyu.gsyvideoplayer.render.glrender.GSYVideoGLViewBaseRender;

public interface IGSYRenderView {
    View getRenderView();

    /** A bitmap of the current frame, or null. */
    Bitmap initCover();

    void releaseRenderAll();

    void setRenderMode(int mode);

    void setGLRenderer(GSYVideoGLViewBaseRender renderer);

    void setGLMVPMatrix(float[] MVPMatrix);

    void setGLEffectFilter(GSYVideoGLView.ShaderInterface effectFilter);
}
