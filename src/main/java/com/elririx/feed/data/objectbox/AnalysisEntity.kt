/*
 * Stores user analytics events as ObjectBox rows and prunes old ones. add builds a row stamped
 * with the current millisecond time and writes it in a synchronous write transaction. When that
 * write raises DbFullException, the exception is absorbed and every row older than two hours is
 * deleted in a background transaction.
 */
package com.elririx.feed.data.objectbox

import com.elririx.feed.data.objectbox.converter.StringMapConverter
import com.elririx.feed.utils.ObjectBoxUtils
import com.orhanobut.logger.Logger
import io.objectbox.annotation.Convert
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.annotation.Index
import io.objectbox.exception.DbFullException

@Entity
data class AnalysisEntity(
    val adapter: String = "",               // 适配器
    val event: String = "",                 // 用户事件
    @Convert(converter = StringMapConverter::class, dbType = String::class)
    val params: Map<String, Any>? = null,   // 参数
    @Id var id: Long = 0,                   // id
    @Index val timestamp: Long = System.currentTimeMillis()
) {
    private fun serialize() {
        try {
            ObjectBoxUtils.boxStore.runInTx {
                ObjectBoxUtils.boxStore.boxFor(AnalysisEntity::class.java).put(this)
            }
        } catch (e: DbFullException) {
            // 3600*2s=2h
            val before2H = System.currentTimeMillis() - 1000 * 3600 * 2
            removeAllBefore(before2H)
        }
    }

    companion object {
        fun add(adapter: String, event: String, params: Map<String, Any>?) {
            AnalysisEntity(adapter, event, params).serialize()
        }

        fun removeAllBefore(timestamp: Long) {
            // runInTxAsync returns at once and runs the block on ObjectBox's background thread.
            // The null callback leaves completion and errors unreported. Both counts in the log
            // are read inside this same transaction.
            ObjectBoxUtils.boxStore.runInTxAsync({
                val analysisEntityBox = ObjectBoxUtils.boxStore.boxFor(AnalysisEntity::class.java)
                val count = analysisEntityBox.count()
                // less is strict, so a row stamped exactly at the cutoff is kept.
                analysisEntityBox.query().less(AnalysisEntity_.timestamp, timestamp).build()
                    .use { it.remove() }
                Logger.i("Analysis数据库条数: 维护前:$count 维护后:${analysisEntityBox.count()}")
            }, null)
        }
    }
}
