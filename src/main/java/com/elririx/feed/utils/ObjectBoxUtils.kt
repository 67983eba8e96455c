/*
 * Owns the app's single ObjectBox store and prunes expired rows from three entity types.
 */
package com.elririx.feed.utils

import android.os.Trace
import com.elririx.feed.App
import com.elririx.feed.data.objectbox.AnalysisEntity
import com.elririx.feed.data.objectbox.MyObjectBox
import com.elririx.feed.data.objectbox.NewsDetailModelEntity
import com.elririx.feed.data.objectbox.NewsDetailScrollPositionEntity
import io.objectbox.BoxStore

object ObjectBoxUtils {

    /**
     * Built on first access; the limit is 1024 * 1024 * 2 KB, which is 2 GB.
     */
    val boxStore: BoxStore by lazy {
        MyObjectBox.builder().androidContext(App.instance)
            .maxSizeInKByte(1024 * 1024 * 2).build()
    }

    fun maintainDatabase() {
        // beginSection and endSection must pair on the same thread for the trace to be valid.
        Trace.beginSection("Maintain_Database")
        val currentTimestamp = System.currentTimeMillis()

        // 86400000 ms is one day; all three cutoffs are measured from the same timestamp.
        NewsDetailModelEntity.removeAllBefore(currentTimestamp - (86400000 * 2)) //2 Days
        NewsDetailScrollPositionEntity.removeAllBefore(currentTimestamp - (3600000)) //1 Hour
        AnalysisEntity.removeAllBefore(currentTimestamp - (86400000 * 2)) //两天前

        Trace.endSection()
    }
}
