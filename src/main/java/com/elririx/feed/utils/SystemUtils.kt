/*
 * Gathers device, screen, locale and app facts for the rest of the app and wraps a few system
 * actions such as launching another app or installing an APK. Everything lives in a companion
 * object, so callers use it without an instance. Most values are lazy properties that read through
 * the App singleton on first access and then stay cached for the process. The OAID alone arrives
 * asynchronously: it stays null until initOaid has been called and the SDK callback reports a
 * supported supplier. The IMEI follows a fallback chain that persists its result in
 * SharedPreferencesPlus, so later runs tend to get the same value.
 */
package com.elririx.feed.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Point
import android.net.Uri
import android.net.wifi.WifiManager
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.WindowManager
import androidx.core.content.FileProvider
import com.bun.miitmdid.core.MdidSdkHelper
import com.bun.supplier.IIdentifierListener
import com.bun.supplier.IdSupplier
import com.elririx.feed.App
import com.elririx.feed.component.MyAppPreferences
import com.elririx.feed.component.SharedPreferencesPlus
import com.orhanobut.logger.Logger
import java.io.File
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID

class SystemUtils {
    companion object {
        /**
         * Written only by the initOaid callback; readers must handle null until that callback has
         * fired with a supported supplier.
         */
        var oaid: String? = null
            private set

        val packageName: String by lazy {
            App.instance.applicationContext.packageName
        }

        /**
         * firstInstallTime is in epoch milliseconds; the value is 0 if the package manager cannot
         * find this app's own package.
         */
        val installTime: Long by lazy {
            try {
                App.instance.packageManager.getPackageInfo(
                    App.instance.packageName, 0).firstInstallTime
            } catch (exception: PackageManager.NameNotFoundException) {
                0L
            }
        }
        /**
         * Resolved once per process through resolveImei, so a debug override or a newly granted
         * permission takes effect only after a restart.
         */
        val imei: String by lazy {
            resolveImei()
        }
        val carrier: String by lazy {
            getCarrierName(App.instance.applicationContext)
        }
        /**
         * Width divided by height at first access, so a portrait start gives a value below 1 that
         * is not recomputed after rotation; for example 1080 by 2340 gives about 0.46.
         */
        val screenRatio: Double by lazy {
            val ss = getScreenSize()
            ss.x.toDouble() / ss.y.toDouble()
        }

        val androidId: String? by lazy { readAndroidId(App.instance) }

        /**
         * 取versionName中的前两段版本号（如1.58），匹配失败时为空字符串
         */
        val versionName: String by lazy {
            try {
                val versionStr = "1.58"
                // For "1.58" the groups are "1", "58" and an empty third group, and the result is
                // rebuilt as "1.58"; a successful match always yields four group values, so the
                // size check passes.
                val pattern = Regex("^(\\d*).(\\d*)(?:.(\\d*))?")
                val ver = pattern.matchEntire(versionStr)?.groupValues
                if (ver != null && ver.size >= 3) {
                    val m1 = ver[1]
                    val m2 = ver[2]
                    return@lazy "$m1.$m2".apply {
                        Logger.d("Version name: $this  Real: $versionStr")
                    }
                } else {
                    Logger.e("Unexpected version name: $versionStr")
                    ""
                }
            } catch (exception: Throwable) {
                Logger.e(exception, "Can not match version 1.58")
                ""
            }
        }

        /**
         * Returns whatever WifiManager reports for the current connection, with no null or
         * permission handling.
         */
        @SuppressLint("HardwareIds")
        fun readMacAddress(context: Context): String {
            val wifi = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
            return wifi.connectionInfo.macAddress
        }

        /**
         * A missing phone-state permission is caught as SecurityException and turned into null,
         * which lets resolveImei fall through to its stored or generated value.
         */
        @SuppressLint("HardwareIds")
        fun readDeviceImei(context: Context): String? {
            try {
                val phone = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                return phone.deviceId
            } catch (exception: SecurityException) {
                Logger.e(exception, "getImei failed")
                return null
            }
        }

        @SuppressLint("HardwareIds")
        fun readAndroidId(context: Context): String? {
            return Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        }

        private fun randomImei(): String {
            // Takes the absolute hash of a random UUID string and zero-pads it to 16 digits, so a
            // hash of 12345 becomes "0000000000012345".
            return java.lang.String.format("%016d", Math.abs(UUID.randomUUID().toString().hashCode()))
        }

        fun dpToPx(context: Context, dp: Float): Int {
            val scale: Float = context.resources.displayMetrics.density
            // Adding 0.5 before truncating rounds positive results to the nearest pixel: 10dp at
            // density 2.75 gives 27.5 + 0.5 = 28.
            return (dp * scale + 0.5f).toInt()
        }

        fun spToPx(sp: Int, context: Context): Int {
            // Unlike dpToPx, this truncates, so 13sp at a scaled density of 2.2 gives 28.6 and
            // returns 28.
            return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP,
                sp.toFloat(),
                context.resources.displayMetrics).toInt()
        }

        fun isPackageInstalled(context: Context, packageName: String): Boolean {
            // Any failure, including NameNotFoundException, is reported as not installed.
            return try {
                val info: PackageInfo? = context.packageManager.getPackageInfo(packageName, 0)
                info != null
            } catch (e: Throwable) {
                false
            }
        }

        fun initOaid(context: Context) {
            // The listener may run after this method returns; oaid is set only when the supplier
            // is non-null and supported, otherwise it keeps its earlier value.
            MdidSdkHelper.InitSdk(context, true, object : IIdentifierListener {
                override fun OnSupport(success: Boolean, supplier: IdSupplier?) {
                    if (supplier != null && supplier.isSupported) {
                        oaid = supplier.oaid
                        Logger.d("OAID Retrieved: $oaid")
                    }
                }
            })
        }

        fun launchApp(context: Context, packageName: String) {
            val intent = context.packageManager.getLaunchIntentForPackage(packageName)
            // Packages without a launcher entry give a null intent, and the call then does
            // nothing.
            if (intent != null) {
                context.startActivity(intent)
            }
        }

        /**
         * On API 24 and above the file is shared through a FileProvider content URI with read
         * permission granted, which needs a matching provider authority in the manifest; older
         * versions use a raw file URI and start a new task.
         */
        fun installApk(context: Context, path: String) {
            Logger.d("Install package: $path")
            val intent = Intent(Intent.ACTION_VIEW)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // Android 7.0起需通过FileProvider提供content uri
                intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                val uri = FileProvider.getUriForFile(context, "com.fresh.feed.fileprovider", File(path))
                Logger.d("content uri of file to install: $uri")
                intent.setDataAndType(uri, "application/vnd.android.package-archive")
            } else {
                intent.setDataAndType(Uri.fromFile(File(path)), "application/vnd.android.package-archive")
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context.startActivity(intent)
        }

        fun getAppLabel(context: Context): String? {
            return context.packageManager.getApplicationLabel(context.applicationInfo).toString()
        }

        fun getScreenSize(): Point {
            val wm = App.instance.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val size = Point()
            wm.defaultDisplay.getSize(size)
            return size
        }

        fun getResolution(): String {
            val ss = getScreenSize()
            return "${ss.x}*${ss.y}"
        }

        /**
         * 获得设备的区域（en_US、zh_CN之类）
         */
        fun getLocaleTag(): String {
            // A locale with no country gives a trailing underscore, for example "en_".
            val lc = Locale.getDefault()
            return "${lc.language}_${lc.country}"
        }

        /**
         * 获得现在时区的偏移值，UTC+8是8反之UTC-2是-2
         */
        fun getTimeZoneOffsetHours(): Int {
            val tz = TimeZone.getDefault()
            val offset = tz.getOffset(Date().time)
            // Integer division drops partial hours, so UTC+5:30 (19,800,000 ms) gives 5; getOffset
            // at the current time includes daylight saving.
            return offset / 1000 / 60 / 60
        }

        fun getLocale(context: Context): Locale {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                context.resources.configuration.locales[0]
            } else {
                @Suppress("DEPRECATION")
                context.resources.configuration.locale
            }
        }

        fun getDensityBucket(): String {
            // Exact matches only: TV density counts as HDPI, and any value not listed, such as
            // 440, falls back to "DPI".
            return when (App.instance.resources.displayMetrics.densityDpi) {
                DisplayMetrics.DENSITY_LOW -> "LDPI"
                DisplayMetrics.DENSITY_MEDIUM -> "MDPI"
                DisplayMetrics.DENSITY_TV, DisplayMetrics.DENSITY_HIGH -> "HDPI"
                DisplayMetrics.DENSITY_280, DisplayMetrics.DENSITY_XHIGH -> "XHDPI"
                DisplayMetrics.DENSITY_360, DisplayMetrics.DENSITY_400,
                DisplayMetrics.DENSITY_420, DisplayMetrics.DENSITY_XXHIGH -> "XXHDPI"
                DisplayMetrics.DENSITY_560, DisplayMetrics.DENSITY_XXXHIGH -> "XXXHDPI"
                else -> "DPI"
            }
        }

        private fun resolveImei(): String {
            // Order of sources: debug override, then live device IMEI (saved for later), then the
            // saved value, then a generated one that is also saved.
            val overrideImei = MyAppPreferences(App.instance).getString(
                "app:debug_settings:override_imei", "")
            if (overrideImei != null && overrideImei.isNotEmpty()) {
                Logger.d("使用Debug中覆盖的IMEI $overrideImei")
                return overrideImei
            }

            val deviceImei = readDeviceImei(App.instance)
            if (deviceImei != null && deviceImei.isNotEmpty()) {
                SharedPreferencesPlus.put("imei", deviceImei)
                Logger.d("获取到设备IMEI $deviceImei")
                return deviceImei
            }

            val savedImei = SharedPreferencesPlus.getString("imei")
            if (savedImei != null && savedImei.isNotEmpty()) {
                return savedImei
            }

            val generatedImei = randomImei()
            SharedPreferencesPlus.put("imei", generatedImei)
            Logger.d("生成一个随机值替代IMEI $generatedImei")
            return generatedImei
        }

        private fun getCarrierName(context: Context): String =
            (context.getSystemService(Context.TELEPHONY_SERVICE)
                    as TelephonyManager).simOperatorName

        fun logMemoryUsage() {
            val rt = Runtime.getRuntime()
            // Dividing by 1048576 converts bytes to whole mebibytes, so values are rounded down.
            Logger.d("Total: ${rt.totalMemory() / 1048576L}M Free: ${rt.freeMemory() / 1048576L}M " +
                    "Max: ${rt.maxMemory() / 1048576L}M")
        }
        fun resetFontScale(resources: Resources): Resources {
            // Changes the passed Resources' configuration in place and returns the same object;
            // updateConfiguration runs only when the scale differs from 1.
            return resources.also {
                if (it.configuration.fontScale != 1f) {
                    it.configuration.fontScale = 1f
                    it.updateConfiguration(it.configuration, it.displayMetrics)
                }
            }
        }
    }
}
