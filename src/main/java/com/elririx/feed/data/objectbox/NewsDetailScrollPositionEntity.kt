/*
 * Remembers how far each news detail was scrolled, one row per newsModelId, and prunes rows by
 * when they were written. putOrUpdate looks up any row for the id and copies its id into the new
 * record, so put overwrites that row instead of adding one. find returns the first match or null.
 */
package com.elririx.feed.data.objectbox

import com.elririx.feed.utils.ObjectBoxUtils
import com.orhanobut.logger.Logger
import io.objectbox.Box
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.annotation.Index

@Entity
data class NewsDetailScrollPositionEntity(
    @Id var id: Long = 0,
    @Index val timestamp: Long = System.currentTimeMillis(),
    val newsModelId: Long = 0,
    val scrollPosition: Int = 0
) {
    companion object {
        private val myBox: Box<NewsDetailScrollPositionEntity>
            get() = ObjectBoxUtils.boxStore.boxFor(NewsDetailScrollPositionEntity::class.java)

        fun find(newsModelId: Long): NewsDetailScrollPositionEntity? {
            return myBox.query().equal(NewsDetailScrollPositionEntity_.newsModelId, newsModelId).build().use { it.findFirst() }
        }

        fun putOrUpdate(newsModelId: Long, scrollPosition: Int) {
            // timestamp defaults to the current time, so every update refreshes it and postpones
            // that row's pruning.
            val newRecord = NewsDetailScrollPositionEntity(newsModelId = newsModelId, scrollPosition = scrollPosition)
            // 如果已存在具有相同newsModelId的记录，更新scrollPosition
            val record = find(newsModelId)
            record?.let { newRecord.id = it.id }
            myBox.put(newRecord)
        }

        /**
         * This runs synchronously on the caller's thread. less is strict, so rows stamped exactly
         * at timestamp are kept.
         */
        fun removeAllBefore(timestamp: Long) {
            val box = myBox
            val count = box.count()
            box.query().less(NewsDetailScrollPositionEntity_.timestamp, timestamp).build()
                .use { it.remove() }
            Logger.i("阅读进度数据库条数: 维护前:$count 维护后:${box.count()}")
        }
    }
}
