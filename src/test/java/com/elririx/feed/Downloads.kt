package com.elririx.feed

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import java.io.File
import java.net.URL
import org.robolectric.Shadows.shadowOf

/**
 * What the system's download service does with the downloads the app queued (Robolectric's
 * DownloadManager only keeps them): fetches each from its url (the stub server), stores it where the
 * request asks and announces it as complete. Returns the files written.
 */
fun AppRule.completeDownloads(): List<File> {
    val context = ApplicationProvider.getApplicationContext<Context>()
    val manager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
    val ids = manager.query(DownloadManager.Query()).use { cursor ->
        generateSequence { if (cursor.moveToNext()) cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_ID)) else null }.toList()
    }
    val files = mutableListOf<File>()
    for (id in ids) {
        val request = shadowOf(shadowOf(manager).getRequest(id))
        if (request.status == DownloadManager.STATUS_SUCCESSFUL) continue
        val file = File(request.destination.path!!)
        file.parentFile!!.mkdirs()
        file.writeBytes(URL(request.uri.toString()).readBytes())
        request.status = DownloadManager.STATUS_SUCCESSFUL
        context.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id))
        files += file
    }
    idle()
    return files
}
