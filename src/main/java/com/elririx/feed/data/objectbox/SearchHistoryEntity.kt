/*
 * Stores search keywords in ObjectBox and lists the newest by descending id. putOrUpdate reuses
 * the id of an existing row with the same keyword, so repeating a search does not duplicate it and
 * also does not move it up in findTen's order. Unlike RunningTimeEntity, the lookup and put run
 * without an explicit transaction.
 */
package com.elririx.feed.data.objectbox

import com.elririx.feed.utils.ObjectBoxUtils
import io.objectbox.Box
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.kotlin.query

@Entity
data class SearchHistoryEntity(
    @Id var id: Long = 0,
    val keyWord: String
) {
    companion object {

        private val myBox: Box<SearchHistoryEntity>
            get() = ObjectBoxUtils.boxStore.boxFor(SearchHistoryEntity::class.java)

        fun putOrUpdate(keyWord: String) {
            myBox.run {
                val object_ = SearchHistoryEntity(0, keyWord)
                val findFirst = findFirst(keyWord)
                if (findFirst != null) {
                    object_.apply { id = findFirst.id }
                }
                put(object_)
            }
        }

        fun findTen(): List<SearchHistoryEntity> {
            val findFirst =
                myBox.query().orderDesc(SearchHistoryEntity_.id).build().use { it.find(0, 10) }
            return findFirst
        }

        fun removeOne(keyWord: String) {
            myBox.run {
                val findFirst = findFirst(keyWord)
                // Nothing is removed when the keyword is absent, and only the first match is
                // deleted.
                findFirst?.apply { remove(id) }
            }
        }

        fun removeAll() {
            myBox.run {
                // Inside run the Box receiver is innermost, so this calls Box.removeAll rather
                // than recursing into this companion function.
                removeAll()
            }
        }

        private fun findFirst(keyWord: String): SearchHistoryEntity? {
            return myBox.query { equal(SearchHistoryEntity_.keyWord, keyWord) }.use { it.findFirst() }
        }

    }
}
