/*
 * Provides MD5 hex and query-string helpers and combines them into a signature for a location
 * request path. buildQuery keeps the map's iteration order, and fetchIp hashes the URL-encoded
 * path plus secret rather than making any network call.
 */
package com.elririx.feed.utils

import java.net.URLEncoder
import java.security.MessageDigest

object BaiduUtils {
    fun md5(data: String): String? {
        try {
            // Get message digest
            val digest: MessageDigest = MessageDigest.getInstance("MD5")
            // Digest data
            val bytes: ByteArray = digest.digest(data.toByteArray(charset = Charsets.UTF_8))
            // Hex
            val sb: StringBuffer = StringBuffer()
            for (b in bytes) {
                var bt: Int = b.toInt()
                // Bytes are signed, so adding 256 maps -1 to 255; values under 16 are zero-padded,
                // so 0x05 becomes "05".
                if (bt < 0) bt += 256
                if (bt < 16) sb.append("0")
                sb.append(Integer.toHexString(bt))
            }
            return sb.toString()
        } catch (t: Throwable) {
        }

        return null
    }

    /**
     * Only values are URL-encoded, not keys. Pass an ordered map for a stable signature. The
     * trailing "&" is removed, and an empty map gives "".
     */
    fun buildQuery(map: Map<String, String>): String {
        val sb = StringBuffer()

        for ((key, value) in map) {
            sb.append(key)
            sb.append("=")
            sb.append(URLEncoder.encode(value, "utf-8"))
            sb.append("&")
        }

        if (sb.isNotEmpty()) {
            sb.deleteCharAt(sb.length - 1)
        }

        return sb.toString()
    }

    fun fetchIp(): String? {
        val uri = "/location/ip?" + buildQuery(linkedMapOf("ak" to "YOUR_BAIDU_AK"))
        val sk = "YOUR_BAIDU_SK"
        // The hash input is the whole path with query and the secret key appended, then
        // URL-encoded as one string.
        return md5(URLEncoder.encode(uri + sk, "UTF-8"))
    }
}
