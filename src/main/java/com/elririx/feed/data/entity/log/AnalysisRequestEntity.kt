package com.elririx.feed.data.entity.log

import android.os.Build
import com.elririx.feed.utils.ClientParamsUtils
import com.elririx.feed.utils.DistributionChannelUtils
import com.elririx.feed.utils.LocationUtils
import com.elririx.feed.utils.SystemUtils
import com.elririx.feed.utils.UuidUtils
import com.squareup.moshi.Json

/**
 * Defaults are evaluated on each construction, so timestamp is when the entity is built. The uuid
 * field carries the install_id JSON name. location is null while LocationUtils.lastLocation is null;
 * otherwise it joins latitude and longitude with "|".
 */
data class AnalysisRequestEntity(
    var eventName: String? = null, //事件名称
    var params: Map<String, String>? = null,
    var appid: String? = "jrxxs",
    @field:Json(name = "clientversion")
    var clientversion: String? = SystemUtils.versionName,
    var iid: String? = "",
    @field:Json(name = "deviceid")
    var deviceId: String? = "",
    var imei: String? = SystemUtils.imei,
    @field:Json(name = "openudid")
    var openudid: String? = SystemUtils.imei,
    var source: String? = ClientParamsUtils.getProviderKey(),
    var channel: String? = DistributionChannelUtils.distributionChannel,
    var device_type: String = Build.MODEL,
    @field:Json(name = "install_id")
    var uuid: String? = UuidUtils.getUuid(),
    var timestamp: Long = System.currentTimeMillis(),
    var osApi: Int = Build.VERSION.SDK_INT,
    var osVersion: String = Build.VERSION.RELEASE,
    var location: String? = LocationUtils.lastLocation?.let { "${it.latitude}|${it.longitude}" }
)
