/*
 * Pairs an image URL with a detail URL as a data class compared by value.
 */
package com.elririx.feed.data.model.sogou

data class SogouPushPopupModel(
    val imageUrl: String,
    val detailUrl: String
)
