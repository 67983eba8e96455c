/*
 * Carries a batch of AnalysisRequestEntity items as one nullable, mutable logs list.
 */
package com.elririx.feed.data.entity.log

data class AnalysisListRequestEntity(
    var logs: MutableList<AnalysisRequestEntity>? = null
)
