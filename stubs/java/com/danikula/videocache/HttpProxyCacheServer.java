// Stand-in for AndroidVideoCache (com.danikula:videocache, used by GSYVideoPlayer; not served by Maven
// Central). No local caching proxy runs here, so, as the library does when its proxy is not alive,
// getProxyUrl gives the source url itself.
package com.danikula.videocache;

import android.content.Context;

import java.io.File;

public class HttpProxyCacheServer {
    public HttpProxyCacheServer(Context context, File cacheRoot) {
    }

    public String getProxyUrl(String url) {
        return url;
    }

    public boolean isCached(String url) {
        return false;
    }
}
