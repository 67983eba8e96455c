// Stand-in for GSYVideoPlayer (not served by Maven Central): the GL render view; here only the shader
// hook type that players hand through (GL rendering is not part of the stand-in).
package com.shuyu.gsyvideoplayer.render.view;

import android.opengl.GLSurfaceView;

public class GSYVideoGLView {
    public interface ShaderInterface {
        String getShader(GLSurfaceView surfaceView);
    }
}
