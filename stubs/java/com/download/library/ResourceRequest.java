// Stand-in for AgentWeb's Downloader (com.download.library, not served by Maven Central): one download,
// run on a background thread over HttpURLConnection into the app's external Downloads directory, with
// retries; the listener hears start, progress and result on the main thread, and an auto-open request
// opens the finished file with the app's FileProvider ("<package>.fileprovider").
package com.download.library;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.webkit.MimeTypeMap;
import android.webkit.URLUtil;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Each try opens a new connection and writes the file from byte zero, overwriting what an earlier
 * try left, because no Range request is sent. The Downloader library resumes an interrupted
 * download instead. The loop makes setRetry(n) mean n + 1 tries in all, for example 4 for the
 * default of 3. Each try overwrites the shared Extra's response fields. onStart is posted only
 * after the first try gets a 2xx reply, so if that try fails, onStart is never heard.
 */
public class ResourceRequest<T extends Extra> {
    private final Context mContext;
    private final Extra mExtra = new Extra();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    ResourceRequest(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public ResourceRequest<T> url(String url) {
        mExtra.mUrl = url;
        return this;
    }

    /** Progress is reported every 100 ms instead of every 1.2 s. */
    public ResourceRequest<T> quickProgress() {
        mExtra.mQuickProgress = true;
        return this;
    }

    /** Downloads without asking, whatever the network. */
    public ResourceRequest<T> setForceDownload(boolean force) {
        mExtra.mIsForceDownload = force;
        return this;
    }

    /** Opens the finished file (no MD5 check of the file). */
    public ResourceRequest<T> autoOpenIgnoreMD5() {
        mExtra.mAutoOpen = true;
        return this;
    }

    public ResourceRequest<T> setRetry(int retry) {
        mExtra.mRetry = retry;
        return this;
    }

    public void enqueue(final DownloadListenerAdapter listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                download(listener);
            }
        }, "Download-" + mExtra.mUrl).start();
    }

    private void download(final DownloadListenerAdapter listener) {
        Throwable error = null;
        File file = null;
        for (int attempt = 0; attempt <= Math.max(0, mExtra.mRetry); attempt++) {
            try {
                file = fetch(listener, attempt == 0);
                error = null;
                break;
            } catch (IOException e) {
                error = e;
            }
        }
        final Throwable result = error;
        final File done = file;
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                Uri path = done == null ? null : Uri.fromFile(done);
                boolean handled = listener.onResult(result, path, mExtra.mUrl, mExtra);
                if (result == null && !handled && mExtra.mAutoOpen) open(done);
            }
        });
    }

    private File fetch(final DownloadListenerAdapter listener, boolean first) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(mExtra.mUrl).openConnection();
        connection.setInstanceFollowRedirects(true);
        try {
            int code = connection.getResponseCode();
            if (code < 200 || code >= 300) throw new IOException("HTTP " + code + " for " + mExtra.mUrl);
            mExtra.mUserAgent = System.getProperty("http.agent");
            mExtra.mContentDisposition = connection.getHeaderField("Content-Disposition");
            mExtra.mMimetype = connection.getContentType();
            mExtra.mContentLength = connection.getContentLengthLong();
            if (first) {
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onStart(mExtra.mUrl, mExtra.mUserAgent, mExtra.mContentDisposition,
                                mExtra.mMimetype, mExtra.mContentLength, mExtra);
                    }
                });
            }
            File dir = mContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            if (dir == null) dir = new File(mContext.getCacheDir(), "download");
            if (!dir.exists() && !dir.mkdirs()) throw new IOException("Can't create " + dir);
            File file = new File(dir, URLUtil.guessFileName(mExtra.mUrl, mExtra.mContentDisposition, mExtra.mMimetype));
            long start = SystemClock.elapsedRealtime();
            long interval = mExtra.mQuickProgress ? 100 : 1200;
            long lastReport = 0;
            long downloaded = 0;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    downloaded += n;
                    long now = SystemClock.elapsedRealtime();
                    if (now - lastReport >= interval) {
                        lastReport = now;
                        reportProgress(listener, downloaded, now - start);
                    }
                }
            }
            reportProgress(listener, downloaded, SystemClock.elapsedRealtime() - start);
            return file;
        } finally {
            connection.disconnect();
        }
    }

    private void reportProgress(final DownloadListenerAdapter listener, final long downloaded, final long usedTime) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onProgress(mExtra.mUrl, downloaded, mExtra.mContentLength, usedTime);
            }
        });
    }

    private void open(File file) {
        try {
            Uri uri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider", file);
            String extension = MimeTypeMap.getFileExtensionFromUrl(file.getName());
            String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
            Intent intent = new Intent(Intent.ACTION_VIEW)
                    .setDataAndType(uri, type != null ? type : mExtra.mMimetype)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            mContext.startActivity(intent);
        } catch (IllegalArgumentException | ActivityNotFoundException e) {
            // no provider path covers the file, or no app opens this type: the file stays downloaded
        }
    }
}
