// Stand-in for AgentWeb's Downloader (com.download.library, not served by Maven Central): the settings
// and the response details of one download.
package com.download.library;

public class Extra {
    String mUrl;
    String mUserAgent;
    String mContentDisposition;
    String mMimetype;
    long mContentLength = -1;
    boolean mIsForceDownload = false;
    boolean mQuickProgress = false;
    boolean mAutoOpen = false;
    int mRetry = 3;

    public String getUrl() {
        return mUrl;
    }
}
