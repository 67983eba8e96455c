/*
 * Sends running-time records dated before today as analytics events, and deletes them from the
 * ObjectBox store before sending.
 */
package com.elririx.feed.utils

import com.elririx.feed.component.analysis.AnalysisUtils
import com.elririx.feed.data.objectbox.RunningTimeEntity
import com.elririx.feed.data.objectbox.RunningTimeEntity_

object RunningTimeLogUtils {

    fun sendRunningTimeLogs() {
        val params = mutableListOf<HashMap<String, Any?>>()
        val ids: MutableList<Long> = mutableListOf()
        val box = ObjectBoxUtils.boxStore.boxFor(RunningTimeEntity::class.java)
        // startOfDay() is divided by 1000 to match the scale of the stored timestamp, and only
        // rows strictly before that point are taken.
        box.query().less(RunningTimeEntity_.timestamp, TimeUtils.startOfDay() / 1000)
            .build().use { it.find() }.forEach {
                params.add(hashMapOf(
                    "interface" to "/stat/duration_total",
                    "date" to it.date,
                    "timestamp" to it.timestamp,
                    "time" to it.runningTime))
                // The ids are collected so that exactly these rows can be deleted before any event
                // goes out.
                ids.add(it.id)
            }
        // Query the collected entries by id
        box.query().`in`(RunningTimeEntity_.id, ids.toLongArray())
            .build().use { it.remove() }
        // The rows are already deleted before this loop, so a failure during dispatch does not
        // leave them in the store for a later call to resend.
        params.forEach {
            AnalysisUtils.allowOnly("flattener")
                .buildEvent("running_time")
                .addParams(it, true)
                .dispatch()
        }
    }

}
