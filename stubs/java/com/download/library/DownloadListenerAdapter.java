// Stand-in for AgentWeb's Downloader (com.download.library, not served by Maven Central): the callbacks
// of one download, run on the main thread. onResult returns true when the caller has dealt with the file
// (it is then not opened automatically).
package com.download.library;

import android.net.Uri;

public class DownloadListenerAdapter {
    public void onStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength, Extra extra) {
    }

    public void onProgress(String url, long downloaded, long length, long usedTime) {
    }

    public boolean onResult(Throwable throwable, Uri path, String url, Extra extra) {
        return false;
    }
}
