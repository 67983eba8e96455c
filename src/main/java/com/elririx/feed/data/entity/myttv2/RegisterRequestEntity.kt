/*
 * Builds the device registration request: a header whose defaults are read from the platform and
 * app utilities when the object is constructed, with its signature derived from all the other
 * fields at that moment. Because the hash is set in init, changing any var afterwards leaves
 * sig_hash stale, and any sig_hash passed in is overwritten. To get a valid signature, pass custom
 * values through the constructor. The @field:Json annotation maps packageName to the JSON key
 * package.
 */
package com.elririx.feed.data.entity.myttv2

import android.os.Build
import com.elririx.feed.App
import com.elririx.feed.utils.SystemUtils
import com.elririx.feed.utils.UuidUtils
import com.orhanobut.logger.Logger
import com.squareup.moshi.Json
import java.math.BigInteger
import java.security.MessageDigest

data class RegisterRequestEntity(
        var header: Header? = Header()
) {
    data class Header(
            var resolution: String? = SystemUtils.getResolution(),
            var display_density: String? = SystemUtils.getDensityBucket(),
            var carrier: String? = SystemUtils.carrier,
            var os: String? = "Android",
            var os_version: String? = Build.VERSION.RELEASE,
            var mc: String? = SystemUtils.readMacAddress(App.instance.applicationContext),
            var device_brand: String? = Build.BRAND,
            var device_model: String? = Build.MODEL,
            var rom: String? = Build.DISPLAY,
            var api: Int? = Build.VERSION.SDK_INT,
            var timezone: Int? = SystemUtils.getTimeZoneOffsetHours(),
            var language: String? = SystemUtils.getLocale(App.instance.applicationContext).language,
            var uuid: String? = UuidUtils.getUuid(),
            var open_uuid: String? = SystemUtils.androidId,
            var device_id: String? = SystemUtils.imei,
            @field:Json(name = "package") var packageName: String? = SystemUtils.packageName,
            var app_version: String? = SystemUtils.versionName,
            var sig_hash: String? = null
    ) {

        // sig_hash is always recomputed as the MD5 of all fields plus a salt
        init {
            val md5 = MessageDigest.getInstance("MD5")
            // Null fields join as the text null, and the order of entries fixes the hash, so
            // reordering them changes every signature.
            val s = arrayOf<Any?>(resolution, display_density, carrier, os, os_version, mc,
                    device_brand, device_model, rom, api, timezone.toString(), language,
                    uuid, open_uuid, device_id, packageName, app_version,
                    "SIGN_SALT_PLACEHOLDER")
                    .joinToString(separator = ",")
            val bs = md5.digest(s.toByteArray())
            // Signum 1 makes the digest read as positive, and hex output drops leading zeros, so
            // padding restores the fixed 32-character length of a 16-byte MD5.
            sig_hash = BigInteger(1, bs).toString(16).padStart(32, '0')
            Logger.d("sig_hash => $sig_hash")
        }
    }
}
