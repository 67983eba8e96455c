/*
 * Builds a log upload body that pairs a device header with a list of article records. The header's
 * defaults come from SystemUtils and UuidUtils when the object is made. The init block then
 * derives sig_hash from the header uuid and the article group ids, so changing those fields later
 * leaves the signature stale.
 */
package com.elririx.feed.data.entity.myttv2

import android.os.Build
import com.elririx.feed.utils.SystemUtils
import com.elririx.feed.utils.UuidUtils
import com.orhanobut.logger.Logger
import com.squareup.moshi.Json
import java.math.BigInteger
import java.security.MessageDigest

data class LogRequestEntity(
    var header: Header = Header(),
    var article: List<Article> = emptyList()
) {
    data class Header(
        var resolution: String = SystemUtils.getResolution(),
        var display_density: String = SystemUtils.getDensityBucket(),
        var carrier: String? = SystemUtils.carrier,
        var os: String? = "Android",
        var os_version: String? = Build.VERSION.RELEASE,
        var uuid: String? = UuidUtils.getUuid(),
        var open_uuid: String? = SystemUtils.imei,
        var device_id: String? = SystemUtils.imei,
        @field:Json(name = "package")
        var packageName: String? = SystemUtils.packageName,
        var sig_hash: String? = null
    )
    data class Article(
        var group_id: String? = null,
        var time: String? = null,
        var complete: Boolean = true,
        var title: String? = null
    )
    /**
     * Runs after both constructor values are set, so the hash covers whatever header and article
     * the caller passed.
     */
    init {
        // Request signature: MD5 over uuid, article group ids and the signing salt, as 32 hex chars
        val md = MessageDigest.getInstance("MD5")
        val list = mutableListOf(
            header.uuid
        )
        /**
         * Group ids go in list order with no separator, so reordering articles changes the
         * signature; a null uuid or id is joined as the text "null".
         */
        list.addAll(article.map { it.group_id })
        /**
         * The salt is added last so that dropLast(1) below can strip it from the log line.
         */
        list.add("SIGNING_SALT_PLACEHOLDER")
        val msg = list.joinToString(separator = "")
        val digest = md.digest(msg.toByteArray())
        val bigInt = BigInteger(1, digest)
        /**
         * toString(16) drops leading zero nibbles, so a digest starting with byte 0x0a gives 31
         * chars, and padStart restores the fixed 32.
         */
        val hashText = bigInt.toString(16).padStart(32, '0')
        header.sig_hash = hashText
        /**
         * Logs the signed parts without the salt, next to the resulting hash.
         */
        Logger.d("${list.dropLast(1)} => ${header.sig_hash}")
    }
}
