/*
 * Carries a batch of LogAppLogRequestEntity items as one nullable, mutable logs list.
 */
package com.elririx.feed.data.entity.log

data class LogAppLogListRequestEntity(
    var logs: MutableList<LogAppLogRequestEntity>? = null
)
