/*
 * Holds an order's name, phone and address together with app and device details, each given a
 * default so a caller can build one by supplying only the order fields.
 */
package com.elririx.feed.data.entity

import android.os.Build
import com.elririx.feed.utils.DistributionChannelUtils
import com.elririx.feed.utils.SystemUtils

/**
 * Default arguments are evaluated on every constructor call, so imei, channel, version,
 * manufacturer and model are read afresh each time an instance is made.
 */
data class OrderRequestEntity(
    var imei: String = SystemUtils.imei,
    /*Name*/
    var name: String = "",
    /*Phone*/
    var phone: String = "",
    /*Address*/
    var address: String = "",
    /* app flavor,app 分支 */
    var flavor: String = "newsfreshXiaomi",
    /* app channel,渠道编号 */
    var channel: String = DistributionChannelUtils.distributionChannel,
    /*version,应用的版本*/
    var version: String = SystemUtils.versionName,
    /*version_code,应用的版本号*/
    var version_code: Int = 17744,
    /*manufacturer,手机厂商*/
    var manufacturer: String = Build.MANUFACTURER,
    /* device_model,手机型号 */
    var device_model: String = Build.MODEL,
    /* 客户包名 */
    var package_name: String = "com.fresh.feed"
)
