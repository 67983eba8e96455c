/*
 * Builds the IFanHou seller request from app, device and ad-slot data. createRequestEntity is the
 * entry point. It reads app details from AdManager.appEnv, device details from Build and system
 * services, and slot size from the source params. Each private lookup catches any Throwable and
 * returns an empty or zero value, so a denied permission or missing service leaves blank fields
 * rather than failing the whole request.
 */
package com.elririx.adsupport

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Point
import android.os.Build
import android.provider.Settings
import android.view.WindowManager
import com.orhanobut.logger.Logger

object IFanHouHelper {
  const val OS_TYPE_ANDROID = 1
  const val NETWORK_TYPE_WIFI = 1

  @SuppressLint("MissingPermission", "HardwareIds")
  private fun getImei(ctx: Context): String {
    return try {
      (ctx.getSystemService(Context.TELEPHONY_SERVICE) as android.telephony.TelephonyManager).deviceId
    } catch (e: Throwable) {
      Logger.t("ADSUPPORT").w("getImei failed")
      ""
    }
  }

  @SuppressLint("MissingPermission", "HardwareIds")
  private fun getImsi(ctx: Context): String {
    return try {
      (ctx.getSystemService(Context.TELEPHONY_SERVICE) as android.telephony.TelephonyManager).subscriberId
    } catch (e: Throwable) {
      Logger.t("ADSUPPORT").w("getImsi failed")
      ""
    }
  }

  @SuppressLint("HardwareIds")
  fun getAndroidId(ctx: Context): String? {
    return Settings.Secure.getString(ctx.contentResolver, Settings.Secure.ANDROID_ID)
  }

  /**
   * On failure the size is 0 by 0, and the request then sends that as the device width and height.
   */
  private fun getScreenSize(ctx: Context): Point {
    return try {
      val display = (ctx.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
      return Point().apply { display.getSize(this) }
    } catch (e: Throwable) {
      Logger.t("ADSUPPORT").w("getScreenSize failed")
      Point(0, 0)
    }
  }

  fun createRequestEntity(ctx: Context, params: AdParams.SourceParams): IFanHouSellerRequestEntity {
    // Builds the user agent from the Android release, the model and the build display, and ends it
    // with the client version from AdManager.appEnv.
    val user_ua = "Dalvik/2.1.0 (Linux; U; Android ${Build.VERSION.RELEASE}; ${Build.MODEL} Build/${Build.DISPLAY}) KNEW/${AdManager.appEnv.clientVersion}"
    val app = IFanHouSellerRequestEntity.Media.App(
      AdManager.appEnv.packageName,
      AdManager.appEnv.clientVersion.toString())
    // All four site fields are sent as empty strings.
    val site = IFanHouSellerRequestEntity.Media.Site(
      "", "", "", "")
    val browser = IFanHouSellerRequestEntity.Media.Browser(user_ua)
    val media = IFanHouSellerRequestEntity.Media(1, app, site, browser)

    val sz = getScreenSize(ctx)
    val imei = getImei(ctx)
    val imsi = getImsi(ctx)
    val android_id = getAndroidId(ctx)
    val device = IFanHouSellerRequestEntity.Device(
      id_imei = imei, id_imsi = imsi, id_androidid = android_id,
      height = sz.y, width = sz.x, brand = Build.BRAND, model = Build.MODEL,
      os_version = Build.VERSION.RELEASE, os_type = OS_TYPE_ANDROID)
    // Network type is sent as wifi whatever connection the device is really using.
    val network = IFanHouSellerRequestEntity.Network("", NETWORK_TYPE_WIFI)
    val client = IFanHouSellerRequestEntity.Client()
    // A missing pos_id becomes an empty slot id, and missing metadata gives a width or height of
    // 0.
    val adSlot = IFanHouSellerRequestEntity.AdSlot(
      id = params.pos_id ?: "", type = 1,
      width = params.metadata?.width ?: 0, height = params.metadata?.height ?: 0)

    return IFanHouSellerRequestEntity(
      media,
      device,
      network,
      client,
      adSlot
    )
  }
}
