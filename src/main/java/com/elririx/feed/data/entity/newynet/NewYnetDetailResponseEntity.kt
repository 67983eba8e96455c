/*
 * Holds a detail response whose optional data carries one item's id, title, description, media
 * name, content and ctime/utime strings, defaulting to null or zero.
 */
package com.elririx.feed.data.entity.newynet

data class NewYnetDetailResponseEntity(
    var data: Data? = null
) {
    data class Data(
        var id: Long = 0,
        var media_name: String? = null,
        var description: String? = null,
        var title: String? = null,
        var ctime: String? = null,
        var utime: String? = null,
        var content: String? = null
    )
}
