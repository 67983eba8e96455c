/*
 * Order state reply. express and tracking_number default to null; the other fields default to
 * empty or 0.
 */
package com.elririx.feed.data.entity

data class ItemOrderStateResponseEntity(
        var result: String = "",
        var activity: Int = 0,
        var name: String = "",
        var state: Int = 0,
        var express: String? = null,
        var tracking_number: String? = null)
