// Stand-in for rxdownloader (com.esafirm.rxdownloader, not served by Maven Central): downloads through
// the system DownloadManager and emits the local URI of the finished file ("file://..."), or an error
// when the download fails.
package com.esafirm.rxdownloader;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.LongSparseArray;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class RxDownloader {
    private static final String DEFAULT_MIME_TYPE = "*/*";

    private final Context context;
    private final DownloadManager downloadManager;
    private final LongSparseArray<PublishSubject<String>> subjectMap = new LongSparseArray<>();
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context ctx, Intent intent) {
            long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L);
            PublishSubject<String> subject = subjectMap.get(id);
            if (subject == null) return;
            subjectMap.remove(id);
            if (subjectMap.size() == 0) unregister();

            DownloadManager.Query query = new DownloadManager.Query().setFilterById(id);
            Cursor cursor = downloadManager.query(query);
            try {
                if (cursor == null || !cursor.moveToFirst()) {
                    subject.onError(new IllegalStateException("Download " + id + " not found"));
                    return;
                }
                int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                if (status == DownloadManager.STATUS_SUCCESSFUL) {
                    subject.onNext(cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI)));
                    subject.onComplete();
                } else {
                    subject.onError(new IllegalStateException("Download " + id + " failed, status " + status));
                }
            } finally {
                if (cursor != null) cursor.close();
            }
        }
    };
    private boolean registered = false;

    public RxDownloader(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.downloadManager = (DownloadManager) this.context.getSystemService(Context.DOWNLOAD_SERVICE);
    }

    public Observable<String> download(String url, String filename, boolean showCompletedNotification) {
        return download(url, filename, DEFAULT_MIME_TYPE, showCompletedNotification);
    }

    public Observable<String> download(String url, String filename, String mimeType, boolean showCompletedNotification) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle(filename);
        request.setDescription(filename);
        request.setMimeType(mimeType);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, filename);
        request.setNotificationVisibility(showCompletedNotification
                ? DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED
                : DownloadManager.Request.VISIBILITY_VISIBLE);
        return download(request);
    }

    public Observable<String> download(DownloadManager.Request request) {
        register();
        PublishSubject<String> subject = PublishSubject.create();
        long id = downloadManager.enqueue(request);
        subjectMap.put(id, subject);
        return subject;
    }

    private void register() {
        if (registered) return;
        registered = true;
        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }

    private void unregister() {
        if (!registered) return;
        registered = false;
        context.unregisterReceiver(receiver);
    }
}
