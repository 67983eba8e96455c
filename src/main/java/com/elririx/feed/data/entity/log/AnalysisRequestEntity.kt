package com.elririx.feed.data.entity.log

import android.os.Build
import com.fasterxml.jackson.annotation.JsonProperty
import com.elririx.feed.utils.ClientParamsUtils
import com.elririx.feed.utils.DistributionChannelUtils
import com.elririx.feed.utils.LocationUtils
import com.elririx.feed.utils.SystemUtils
import com.elririx.feed.utils.UuidUtils

/**
 * Defaults are evaluated on each construction, so timestamp is when the entity is built. The uuid
 * field carries the install_id JSON name. location is null while LocationUtils.lastLocation is null;
 * otherwise it joins latitude and longitude with "|".
 */
data class AnalysisRequestEntity(
    var eventName: String? = null, //事件名称
    var params: Map<String, String>? = null,
    var appid: String? = "jrxxs",
    @JsonProperty("clientversion")
    var clientversion: String? = SystemUtils.versionName,
    var iid: String? = "",
    @JsonProperty("deviceid")
    var deviceId: String? = "",
    var imei: String? = SystemUtils.imei,
    @JsonProperty("openudid")
    var openudid: String? = SystemUtils.imei,
    var source: String? = ClientParamsUtils.getProviderKey(),
    var channel: String? = DistributionChannelUtils.distributionChannel,
    var device_type: String = Build.MODEL,
    @JsonProperty("install_id")
    var uuid: String? = UuidUtils.getUuid(),
    var timestamp: Long = System.currentTimeMillis(),
    var osApi: Int = Build.VERSION.SDK_INT,
    var osVersion: String = Build.VERSION.RELEASE,
    var location: String? = LocationUtils.lastLocation?.let { "${it.latitude}|${it.longitude}" }
)
