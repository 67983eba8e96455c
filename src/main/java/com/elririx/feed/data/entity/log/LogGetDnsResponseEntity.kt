/*
 * Holds a reply made of type, ip and port entries, together with error text, uid, utime and a seq
 * counter.
 */
package com.elririx.feed.data.entity.log

data class LogGetDnsResponseEntity(
    var data: MutableList<Data>? = null,
    var error: String? = null,
    var uid: String? = null,
    var utime: Double = 0.0,
    var seq: Int = 0
) {
    /**
     * Fields default to null or 0.
     */
    data class Data(
        var type: String? = null,
        var ip: String? = null,
        var port: Long = 0
    )
}
