/*
 * Builds request URLs for Baidu content pages from a server-supplied pattern and adds an encrypted
 * device identifier to them as query parameters. buildUrl fills in the pattern's placeholders,
 * then appendDeviceId uses the IMEI set (IMEI plus Android ID) when it is usable and otherwise
 * falls back to the OAID set. If neither set is usable, the URL is left unchanged. Each
 * identifier, and the MD5 hex of it, is RSA-encrypted and URL-encoded by rsaEncrypt. Both helper
 * objects are built on first use and cached in this singleton, so later URLs reuse the same
 * ciphertexts for the life of the process.
 */
package com.elririx.feed.utils

import android.net.Uri
import android.util.Base64
import com.elririx.feed.App
import com.orhanobut.logger.Logger
import java.security.KeyFactory
import java.security.MessageDigest
import java.security.PublicKey
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher

object BaiduCpuUtils {
    /**
     * Built once by encryptedImei and never reset, so an IMEI that is null on the first call means
     * no IMEI parameters for the rest of the process.
     */
    private var imeiUtil: ImeiUtil? = null
    private var oaidUtil: OaidUtil? = null

    /**
     * Gives the lower-case hex of the MD5 of the UTF-8 bytes, two digits per byte and so always 32
     * characters; for example, byte 0x0a becomes "0a".
     */
    private fun generateMd5(value: String): String {
        return MessageDigest.getInstance("MD5").digest(value.toByteArray(charset("UTF-8")))
            .joinToString("") { "%02x".format(it) }
    }

    fun isBaiduCpuUrl(href: String?): Boolean {
        // 判断是否为百度CPU填充的链接
        return if (href == null) {
            false
        } else {
            val uri = Uri.parse(href)
            // Only the host is compared; scheme, path and query play no part, and a string without
            // a host gives a null host and so false.
            uri.host == "cpu.baidu.com"
        }
    }

    /**
     * The params string must already be encoded and joined with "&"; for example, "a.com/x" gives
     * "a.com/x?im=…" and "a.com/x?c=1" gives "a.com/x?c=1&im=…".
     */
    private fun appendParam(url: String, params: String): String {
        // 追加参数
        return if (url.contains("?")) {
            "$url&$params"
        } else {
            "$url?$params"
        }
    }

    /**
     * Returns the URL-encoded Base64 form of an RSA/PKCS#1 v1.5 ciphertext made with the embedded
     * X.509 public key. PKCS#1 padding is random, so the same input gives a different result on each call. Any
     * failure, including input longer than the key size minus 11 bytes, is logged and gives null.
     */
    private fun rsaEncrypt(imei: String): String? {
        // RSA加密
        return try {
            val keyBytes = Base64.decode(
                "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAvz5XO+wDhxUaIDOtrp72fUeIfTYXUSkZXNbA0REQzFGXPFqeMvKEOacgixdfeb/1jWif6dE2pzX1kwMAaOCenIjP9MSw8ZRgR3bZmRq8IuiBPDLI68tFDE6jpA8WjTlcaSkBy06iPtPckAT3LQiPFQroz4Dsoxnrw1QFO82QyWoFfUhGZjj895BQSjfjJjZajOoEY6GBtcRmI30XlVUwMJT9JAqf8GjyvoOMDR3Tjp226UepBIF/NhJKMrW3M5a0SHWo6r+KiAuG6pSVCHPXdP6MaQ/6W2W62wxRqrf24hi407qyKOu4MiEAPbEP3UjdIV3AW1nADjUzg2nxSjRFKQIDAQAB", Base64.DEFAULT
            )
            val keySpec: X509EncodedKeySpec = X509EncodedKeySpec(keyBytes)
            val keyFactory = KeyFactory.getInstance("RSA")
            val pubKey: PublicKey = keyFactory.generatePublic(keySpec)
            val cipher = Cipher.getInstance("RSA/ECB/PKCS1PADDING")
            cipher.init(Cipher.ENCRYPT_MODE, pubKey)
            val encryptedBytes = cipher.doFinal(imei.toByteArray(Charsets.UTF_8))
            // NO_WRAP keeps the Base64 on one line, and Uri.encode then escapes "+", "/" and "="
            // so the value can sit inside a query string.
            Uri.encode(Base64.encodeToString(encryptedBytes, Base64.NO_WRAP))
        } catch (t: Throwable) {
            Logger.e(t, "Can not encrypt data with rsa")
            null
        }
    }

    /**
     * Yields the ready "im=…&imMd5=…&aid=…" string, or null when the IMEI or the Android ID could
     * not be read or encrypted.
     */
    private val encryptedImei: String?
        get() {
            // 获取加密后的IMEI字符串，用于百度联盟广告请求
            if (null == imeiUtil) {
                // SystemUtils.imei is read only here, on the first access.
                imeiUtil = ImeiUtil(SystemUtils.imei)
            }

            return if (imeiUtil!!.isValid) {
                imeiUtil!!.toQueryString()
            } else {
                null
            }
        }

    private val encryptedOaid: String?
        get() {
            // 获取加密后的OAID字符串，用于百度联盟广告请求
            if (null == oaidUtil) {
                oaidUtil = OaidUtil(SystemUtils.oaid)
            }

            return if (oaidUtil!!.isValid) {
                oaidUtil!!.toQueryString()
            } else {
                null
            }
        }

    /**
     * IMEI parameters win whenever they are valid; the OAID is only read, and its helper only
     * built, when they are not.
     */
    fun appendDeviceId(url: String): String {
        // 添加AndroidID或者DeviceID
        val deviceId = encryptedImei

        return if (null != deviceId) {
            appendParam(url, deviceId)
        } else {
            val oaid = encryptedOaid

            if (null != oaid) {
                appendParam(url, oaid)
            } else {
                url
            }
        }
    }

    /**
     * Both pattern and app id come from ClientParamsUtils, and each placeholder is replaced
     * wherever it occurs. For example, ".../{APPID}?c={CHANNELID}&s={SCID}" with app id "abc" and
     * channel "1022" becomes ".../abc?c=1022&s={SCID}" before the SCID step.
     */
    fun buildUrl(channelId: String, scId: String?): String {
        // 构建百度联盟广告的请求链接
        val baiduCpuAppId: String? = ClientParamsUtils.getAdditionParams()?.baidu_cpu_appid
        // check throws IllegalStateException when the value is missing, and it smart-casts the
        // value to String for the replace calls below.
        check(null != baiduCpuAppId) { "baidu_cpu_appid must not be null" }
        val pattern: String? = ClientParamsUtils.getAdditionParams()?.baidu_url_pattern
        check(null != pattern) { "baidu_url_pattern must not be nul" }
        val pattern2 =
            pattern.replace("{CHANNELID}", channelId).replace("{APPID}", baiduCpuAppId)
        var uri: String
        // With a null or empty scId, the "{SCID}" placeholder stays in the URL as literal text.
        if (null != scId && scId.isNotEmpty()) {
            uri = pattern2.replace("{SCID}", scId)
        } else {
            Logger.e("Missing baidu_scid?")
            uri = pattern2
        }
        uri = appendDeviceId(uri)
        Logger.d("Baidu cpu url is $uri")
        return uri
    }

    /**
     * Holds the encrypted IMEI, the encrypted MD5 of the IMEI and the encrypted Android ID, all
     * computed once in the constructor.
     */
    private class ImeiUtil {
        private val encryptedImei: String?
        private val encryptedImeiMd5: String?
        private val androidId: String?
        private val valid: Boolean

        constructor(imei: String?) {
            if (null != imei) {
                encryptedImei = BaiduCpuUtils.rsaEncrypt(imei)

                // The MD5 is taken over the plain IMEI, not the ciphertext, and this step is
                // skipped when the plain encryption already failed.
                encryptedImeiMd5 = if (null != encryptedImei) {
                    BaiduCpuUtils.rsaEncrypt(BaiduCpuUtils.generateMd5(imei))
                } else {
                    null
                }

                val androidId: String? = SystemUtils.androidId
                if (null != androidId) {
                    this.androidId = BaiduCpuUtils.rsaEncrypt(androidId)
                } else {
                    this.androidId = null
                }

                // Validity needs only the IMEI and Android ID ciphertexts; if the MD5 ciphertext
                // is null, the query string carries the text "null" for imMd5.
                valid = (null != encryptedImei && null != this.androidId)

                Logger.d("Generate encrypted IMEI $encryptedImei MD5 $encryptedImeiMd5 AndroidID: ${this.androidId}")
            } else {
                encryptedImei = null
                encryptedImeiMd5 = null
                androidId = null
                valid = false
            }
        }

        val isValid: Boolean
            get() = valid

        fun toQueryString(): String {
            return "im=${encryptedImei}&imMd5=${encryptedImeiMd5}&aid=${androidId}"
        }
    }

    /**
     * Same scheme as ImeiUtil but without an Android ID, so validity depends only on the OAID
     * ciphertext.
     */
    private class OaidUtil {
        private val encryptedOaid: String?
        private val encryptedOaidMd5: String?
        private val valid: Boolean

        constructor(oaid: String?) {
            if (null != oaid) {
                encryptedOaid = BaiduCpuUtils.rsaEncrypt(oaid)

                encryptedOaidMd5 = if (null != encryptedOaid) {
                    BaiduCpuUtils.rsaEncrypt(BaiduCpuUtils.generateMd5(oaid))
                } else {
                    null
                }

                valid = (null != encryptedOaid)

                Logger.d("Generate encrypted IMEI $encryptedOaid MD5 $encryptedOaidMd5")
            } else {
                encryptedOaid = null
                encryptedOaidMd5 = null
                valid = false
            }
        }

        val isValid: Boolean
            get() = valid

        fun toQueryString(): String {
            return "oaid=${encryptedOaid}&oaidMd5=${encryptedOaidMd5}"
        }
    }
}
