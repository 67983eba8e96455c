/*
 * Request body for an item order. It carries the recipient's name, phone and address, the item and
 * activity id, and device, channel and build details that default to values taken from
 * SystemUtils, DistributionChannelUtils and Build when an instance is created.
 */
package com.elririx.feed.data.entity

import android.os.Build
import com.elririx.feed.utils.DistributionChannelUtils
import com.elririx.feed.utils.SystemUtils

data class ItemOrderRequestEntity(
        var imei: String = SystemUtils.imei,
        var name: String = "",
        var phone: String = "",
        var address: String = "",
        var item: String = "",
        var activity: Int = 0,
        var flavor: String = "newsfreshXiaomi",
        var channel: String = DistributionChannelUtils.distributionChannel,
        var version: String = SystemUtils.versionName,
        var version_code: Int = 17744,
        var manufacturer: String = Build.MANUFACTURER,
        var device_model: String = Build.MODEL,
        var package_name: String = "com.fresh.feed")
