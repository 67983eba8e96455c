package com.elririx.feed.data.model

/**
 * The search screen keeps no data of its own: the search and suggestion URLs come from
 * SearchUtils and the history from SearchHistoryEntity.
 */
class SearchModel
