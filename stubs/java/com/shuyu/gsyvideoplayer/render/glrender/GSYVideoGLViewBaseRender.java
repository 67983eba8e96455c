// Stand-in for GSYVideoPlayer (not served by Maven Central): the base of custom GL renderers (GL
// rendering is not part of the stand-in; the type is handed through).
package com.shuyu.gsyvideoplayer.render.glrender;

public abstract class GSYVideoGLViewBaseRender {
}
