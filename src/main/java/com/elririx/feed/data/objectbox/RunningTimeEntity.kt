/*
 * Keeps one row per local calendar day holding a running-time total, keyed by a date string built
 * from the current date in the default locale. putOrUpdate looks up today's row inside a write
 * transaction and reuses its id, so each day keeps a single row that is overwritten.
 * todayRunningTime reads that row back and returns 0 when none exists. earliestTimestamp takes the
 * first row returned by an unfiltered query.
 */
package com.elririx.feed.data.objectbox

import com.elririx.feed.utils.ObjectBoxUtils
import com.elririx.feed.utils.TimeUtils
import com.orhanobut.logger.Logger
import io.objectbox.Box
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.annotation.Index
import io.objectbox.kotlin.query
import io.objectbox.exception.DbFullException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.Callable

@Entity
data class RunningTimeEntity(
    @Id var id: Long = 0,
    @Index val date: String,
    val timestamp: Long,
    val runningTime: Long
) {
    companion object {
        /**
         * Fetched from the shared box store on every access; it is not cached.
         */
        private val myBox: Box<RunningTimeEntity>
            get() = ObjectBoxUtils.boxStore.boxFor(RunningTimeEntity::class.java)

        /**
         * Formatted again on each read, so two reads on either side of midnight give different
         * keys.
         */
        private val today: String
            get() {
                val dataFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                return dataFormat.format(Date())
            }

        fun todayRunningTime(): Long {
            return ObjectBoxUtils.boxStore.callInReadTx(Callable {
                myBox.query {
                    // When no row exists for today, the elvis operator turns the missing result
                    // into 0.
                    equal(RunningTimeEntity_.date, today)
                }.use { it.findFirst() }?.runningTime ?: 0L
            }) as Long
        }

        /**
         * Replaces today's total with the value passed in and does not add to it; timestamp
         * records when this write ran, in seconds.
         */
        fun putOrUpdate(runningTime: Long) {
            ObjectBoxUtils.boxStore.runInTx {
                try {
                    myBox.run {

                        // Read once so the lookup key and the stored date cannot fall on different
                        // days.
                        val todayKey = today
                        val object_ =
                            RunningTimeEntity(0, todayKey, TimeUtils.currentTimeSeconds(), runningTime)

                        val findFirst =
                            query { equal(RunningTimeEntity_.date, todayKey) }.use { it.findFirst() }
                        // Copying the found id makes put update that row; with id 0 ObjectBox
                        // assigns a new id, which would add a second row for the same day.
                        if (findFirst != null) {
                            object_.apply {
                                id = findFirst.id
                            }
                        }
                        put(object_)

                    }
                } catch (e: DbFullException) {
                    // A full database is only logged, and this write is dropped.
                    Logger.i("RunningTimeEntity数据库或者手机内存满了 put不进去")
                }
            }
        }

        /**
         * In milliseconds (rows keep seconds); falls back to the current time when no row exists.
         */
        fun earliestTimestamp(): Long {
            return ObjectBoxUtils.boxStore.callInReadTx(Callable {
                // Multiplying by 1000 turns stored seconds into milliseconds to match Date().time.
                myBox.query().build().use { it.findFirst() }?.timestamp?.times(1000) ?: Date().time
            }) as Long
        }
    }
}
