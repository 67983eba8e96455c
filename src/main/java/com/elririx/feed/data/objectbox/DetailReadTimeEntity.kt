/*
 * Keeps one reading-time row per local calendar day, keyed by a yyyy-MM-dd string, and answers
 * totals from those rows. Adding time first reads today's total in a read transaction and adds the
 * increment. It then writes the sum in a separate write transaction, reusing the existing row's id
 * so the day keeps a single row. The seven-day total sums the most recently written rows by
 * timestamp.
 */
package com.elririx.feed.data.objectbox

import com.elririx.feed.utils.ObjectBoxUtils
import com.elririx.feed.utils.TimeUtils
import io.objectbox.Box
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.annotation.Index
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.Callable

@Entity
data class DetailReadTimeEntity(
    @Id var id: Long = 0,
    @Index val date: String, // 当天日期
    @Index val timestamp: Long,
    val runningTime: Long
) {
    companion object {
        private val myBox: Box<DetailReadTimeEntity>
            get() = ObjectBoxUtils.boxStore.boxFor(DetailReadTimeEntity::class.java)

        // 当日yyyy-mm-dd
        private val today: String
            get() {
                // A new formatter is built on each access with the default time zone, so the day
                // changes at the device's local midnight.
                val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                return dateFormat.format(Date())
            }

        private fun putOrUpdate(runningTime: Long) {
            ObjectBoxUtils.boxStore.runInTx {
                val box = myBox
                // timestamp is refreshed on every write, so a day's place in the newest-first
                // order of sevenDaysRunningTime follows its last update.
                val dayTime = DetailReadTimeEntity(date = today, timestamp = TimeUtils.currentTimeSeconds(), runningTime = runningTime)
                val reading = box.query().equal(DetailReadTimeEntity_.date, today).build().use { it.findFirst() }
                // 如果已存在当天记录，更新runningTime
                reading?.let { dayTime.id = it.id }
                box.put(dayTime)
            }
        }

        fun addToadyDetailReadTime(runningTime: Long) {
            // Example: today holds 300 and runningTime is 120, so 420 is written as the day's new
            // total.
            val durationTime = todayRunningTime() + runningTime
            putOrUpdate(durationTime)
        }

        // 前7条记录的阅读时间之和
        fun sevenDaysRunningTime(): Long = ObjectBoxUtils.boxStore.callInReadTx(Callable {
            var sum = 0L
            try {
                // At most seven rows, newest first; any exception returns whatever was
                // summed so far, or 0.
                myBox.query().orderDesc(DetailReadTimeEntity_.timestamp).build().use { query ->
                    query.find(0, 7).forEach {
                        sum += it.runningTime
                    }
                }
            } catch (ignore: Exception) {

            }
            sum
        })

        // 当日已阅读时间
        fun todayRunningTime(): Long = ObjectBoxUtils.boxStore.callInReadTx(Callable {
            // With no row for today, the elvis operator yields 0.
            myBox.query().equal(DetailReadTimeEntity_.date, today).build().use { it.findFirst() }?.runningTime ?: 0L
        })
    }
}
