/*
 * Holds an app log request body as a mutable data class that Moshi turns into JSON. Event fields
 * start null or zero for the caller to set, while device, build and install fields are filled from
 * utility and Build values when each instance is constructed. Nested Extend carries playback
 * details under the extend key.
 */
package com.elririx.feed.data.entity.log

import android.os.Build
import com.elririx.feed.utils.ClientParamsUtils
import com.elririx.feed.utils.DistributionChannelUtils
import com.elririx.feed.utils.SystemUtils
import com.elririx.feed.utils.UuidUtils
import com.squareup.moshi.Json

data class LogAppLogRequestEntity(
    var domain: String? = null,

    @field:Json(name = "interface")
    var _interface: String? = null,
    var data: String? = null,
    var extend: Extend? = null,
    var sdk: String? = null,
    var regid: String? = null,
    var timestamp: Long = 0,
    var catalog: String? = null,
    var tags: String? = null,
    var keywords: String? = null,
    var author: String? = null,
    var reason: String? = null,
    var data_source: String? = null,
    var publish_time: Long? = null,
    var video_length: Long? = null,
    var read_count: Long? = null,
    var digg_count: Long? = null,
    var comment_count: Long? = null,
    var abtests: String? = null,
    var clientversion: String = SystemUtils.versionName,

    var iid: String? = "",
    var deviceid: String? = "",

    var imei: String? = SystemUtils.imei,
    var openudid: String? = SystemUtils.imei,
    var source: String? = ClientParamsUtils.getProviderKey(),
    var channel: String? = DistributionChannelUtils.distributionChannel,
    var device_type: String = Build.MODEL,
    var osApi: Int = Build.VERSION.SDK_INT,
    var osVersion: String = Build.VERSION.RELEASE,

    @field:Json(name = "install_id")
    var uuid: String? = UuidUtils.getUuid()
) {

    /**
     * prepared is written as is_prepared; the numeric fields default to zero.
     */
    data class Extend(
        var catalog: String? = null,
        var provider: String? = null,
        var duration: Long = 0,
        var item_id: String? = null,

        @field:Json(name = "is_prepared")
        var prepared: Boolean = false,

        var preparation_time: Long = 0,
        var finish_play_count: Int = 0
    )
}
