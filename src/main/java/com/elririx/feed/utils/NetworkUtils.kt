/*
 * Reads the device's connectivity and signal from system services: ConnectivityManager's active
 * network for the connected, Wi-Fi and type checks, TelephonyManager for cellular strength and
 * data network type, and WifiManager for the Wi-Fi level. Every call looks the service up afresh,
 * and the object keeps no state. All methods except getNetworkType use App.instance's application
 * context. getNetworkType takes the caller's context.
 */
package com.elririx.feed.utils

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.Build
import android.telephony.TelephonyManager
import com.elririx.feed.App

/**
 * Network state of the device.
 */
object NetworkUtils {

    /**
     * Evaluated on every access, so App.instance must be set before any method here runs.
     */
    private val context: Context get() = App.instance.applicationContext

    @Suppress("DEPRECATION")
    fun isConnected(): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // No active network gives null, which fails the == true test and counts as not connected.
        return cm.activeNetworkInfo?.isConnected == true
    }

    @Suppress("DEPRECATION")
    fun isWifiConnected(): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val info = cm.activeNetworkInfo
        // True only for a connected network of type TYPE_WIFI; a connected mobile network gives
        // false.
        return info?.isConnected == true && info.type == ConnectivityManager.TYPE_WIFI
    }

    /**
     * "WIFI", "2G", "3G", "4G", "5G", "NONE" or "UNKNOWN".
     */
    @Suppress("DEPRECATION")
    fun getNetworkType(context: Context): String {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val info = cm.activeNetworkInfo
        // Checked in order: no or disconnected network, then Wi-Fi, then any non-mobile type as
        // UNKNOWN; only mobile networks reach the subtype lookup.
        if (info == null || !info.isConnected) return "NONE"
        if (info.type == ConnectivityManager.TYPE_WIFI) return "WIFI"
        if (info.type != ConnectivityManager.TYPE_MOBILE) return "UNKNOWN"
        // The subtype is the mobile network's TelephonyManager.NETWORK_TYPE_* value; for example,
        // NETWORK_TYPE_HSPAP falls in the third group and gives "3G".
        return when (info.subtype) {
            TelephonyManager.NETWORK_TYPE_GPRS, TelephonyManager.NETWORK_TYPE_EDGE,
            TelephonyManager.NETWORK_TYPE_CDMA, TelephonyManager.NETWORK_TYPE_1xRTT,
            TelephonyManager.NETWORK_TYPE_IDEN, TelephonyManager.NETWORK_TYPE_GSM -> "2G"
            TelephonyManager.NETWORK_TYPE_UMTS, TelephonyManager.NETWORK_TYPE_EVDO_0,
            TelephonyManager.NETWORK_TYPE_EVDO_A, TelephonyManager.NETWORK_TYPE_HSDPA,
            TelephonyManager.NETWORK_TYPE_HSUPA, TelephonyManager.NETWORK_TYPE_HSPA,
            TelephonyManager.NETWORK_TYPE_EVDO_B, TelephonyManager.NETWORK_TYPE_EHRPD,
            TelephonyManager.NETWORK_TYPE_HSPAP, TelephonyManager.NETWORK_TYPE_TD_SCDMA -> "3G"
            // IWLAN is counted with LTE as "4G"; subtypes outside all four lists, including
            // unknown, give "UNKNOWN".
            TelephonyManager.NETWORK_TYPE_LTE, TelephonyManager.NETWORK_TYPE_IWLAN -> "4G"
            TelephonyManager.NETWORK_TYPE_NR -> "5G"
            else -> "UNKNOWN"
        }
    }

    /**
     * Cellular signal strength in dBm, null when unknown.
     */
    fun getNetworkDB(): Int? {
        // getSignalStrength and getCellSignalStrengths exist from API 29 (Q), so older devices
        // always get null.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) return null
        val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // Only the first entry of the cell strength list is used; a null strength or an empty list
        // gives null.
        return tm.signalStrength?.cellSignalStrengths?.firstOrNull()?.dbm
    }

    /**
     * Wi-Fi signal level, 0 (worst) to 4.
     */
    @Suppress("DEPRECATION")
    fun getWifiLevel(): Int {
        val wifi = context.getSystemService(Context.WIFI_SERVICE) as WifiManager
        // With 5 levels, calculateSignalLevel maps the RSSI onto 0 to 4.
        return WifiManager.calculateSignalLevel(wifi.connectionInfo.rssi, 5)
    }

    /**
     * TelephonyManager.NETWORK_TYPE_* of the cellular data network, null without the permission.
     */
    @SuppressLint("MissingPermission")
    fun getTelephonyNetworkType(): Int? {
        val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        return try {
            // Reading dataNetworkType needs READ_PHONE_STATE; without it a SecurityException is
            // thrown, caught below and turned into null.
            tm.dataNetworkType
        } catch (e: SecurityException) {
            null
        }
    }
}
