/*
 * Holds a reply made of a nullable list of type, ip and port entries, plus error, uid, utime and
 * seq fields.
 */
package com.elririx.feed.data.entity.log

data class DopamGetDnsResponseEntity(
    var data: MutableList<Data>? = null,
    var error: String? = null,
    var uid: String? = null,
    var utime: Double = 0.0,
    var seq: Int = 0
) {
    /**
     * Port defaults to 0 when absent.
     */
    data class Data(
        var type: String? = null,
        var ip: String? = null,
        var port: Long = 0
    )
}
