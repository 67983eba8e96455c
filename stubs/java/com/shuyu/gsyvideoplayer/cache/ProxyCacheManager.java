// Stand-in for GSYVideoPlayer (not served by Maven Central): the play-while-caching proxy (over
// AndroidVideoCache's HttpProxyCacheServer), one per cache directory.
package com.shuyu.gsyvideoplayer.cache;

import android.content.Context;

import com.danikula.videocache.HttpProxyCacheServer;

import java.io.File;

public class ProxyCacheManager {
    private static HttpProxyCacheServer proxy;
    private static File proxyCacheDir;

    public static synchronized HttpProxyCacheServer getProxy(Context context, File file) {
        if (proxy == null || (file != null && !file.equals(proxyCacheDir))) {
            proxyCacheDir = file;
            proxy = new HttpProxyCacheServer(context, file);
        }
        return proxy;
    }
}
