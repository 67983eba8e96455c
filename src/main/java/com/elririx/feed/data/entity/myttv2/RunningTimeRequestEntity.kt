/*
 * Builds a request header of device details and signs it once at construction from its uuid, utime
 * and date. Moshi writes packageName under the key package.
 */
package com.elririx.feed.data.entity.myttv2

import android.os.Build
import com.elririx.feed.utils.SystemUtils
import com.elririx.feed.utils.UuidUtils
import com.orhanobut.logger.Logger
import com.squareup.moshi.Json
import java.math.BigInteger
import java.security.MessageDigest

data class RunningTimeRequestEntity(

    @JvmField
    var header: Header = Header()

) {

    /**
     * Runs only at construction, so later changes to utime, date or uuid leave sig_hash unchanged;
     * a null field joins as the text null.
     */
    init {
        // Signs the header: MD5 of uuid + utime + date + salt, as 32 hex digits
        val md5 = MessageDigest.getInstance("MD5")
        header.sig_hash = with(
            mutableListOf(
                header.uuid,
                header.utime,
                header.date,
                "YOUR_SIGNATURE_SALT"
            )
        ) {
            // toString(16) drops leading zeros, so a digest starting with byte 0x0a gives 31
            // digits and padStart restores 32. The log drops the last element, the salt.
            BigInteger(1, md5.digest(joinToString("").toByteArray())).toString(16).padStart(32, '0')
                .also { hash -> Logger.d("${dropLast(1)} => $hash") }
        }
    }

    /**
     * Each Header() reads its defaults from SystemUtils and UuidUtils anew; open_uuid and
     * device_id share one source.
     */
    data class Header(
        @JvmField
        var utime: String? = null,
        @JvmField
        var date: String? = null,
        @JvmField
        var resolution: String = SystemUtils.getResolution(),
        @JvmField
        var display_density: String = SystemUtils.getDensityBucket(),
        @JvmField
        var carrier: String? = SystemUtils.carrier,
        @JvmField
        var os: String? = "Android",
        @JvmField
        var os_version: String? = Build.VERSION.RELEASE,
        @JvmField
        var uuid: String? = UuidUtils.getUuid(),
        @JvmField
        var open_uuid: String? = SystemUtils.imei,
        @JvmField
        var device_id: String? = SystemUtils.imei,
        @JvmField
        @field:Json(name = "package")
        var packageName: String? = SystemUtils.packageName,
        @JvmField
        var sig_hash: String? = null
    )
}
