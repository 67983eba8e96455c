// Stand-in for AgentWeb's Downloader (com.download.library, not served by Maven Central): the entry
// point that starts a download request.
package com.download.library;

import android.content.Context;

public final class DownloadImpl {
    private static final DownloadImpl INSTANCE = new DownloadImpl();

    private DownloadImpl() {
    }

    public static DownloadImpl getInstance() {
        return INSTANCE;
    }

    public ResourceRequest<Extra> with(Context context) {
        return new ResourceRequest<>(context);
    }
}
