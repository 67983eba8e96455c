/*
 * Collects the parameters of a content stream request in one mutable data class. The caller
 * supplies only the paging time, the category and the channel. Every other field gets a default
 * taken from build information, app utility singletons, the last known location, remote
 * configuration and the privacy preferences.
 */
package com.elririx.feed.data.entity.dopam

import android.os.Build
import com.elririx.feed.App
import com.elririx.feed.component.PrivacyPreferences
import com.elririx.feed.component.umeng.RemoteConfig
import com.elririx.feed.utils.ClientParamsUtils
import com.elririx.feed.utils.DistributionChannelUtils
import com.elririx.feed.utils.LocationUtils
import com.elririx.feed.utils.SystemUtils
import com.elririx.feed.utils.TimeUtils

/**
 * Kotlin evaluates each default only when an instance is built without that argument, so values
 * such as loc_time, location, abtests and personalize reflect the state at construction time, not
 * when the object is later used. Latitude, longitude and city stay null when
 * LocationUtils.lastLocation is null. Personalize is "1" only when the privacy preference returns
 * true, and "0" otherwise. Every field is a var, so a caller can overwrite any default after
 * construction.
 */
data class DopamStreamRequestEntity(
        var min_behot_time: String,
        var content_category: String,
        var content_channel: String,
        var count: Int = 24,
        var appid: String = "jrxxs",
        var app_channel: String = DistributionChannelUtils.distributionChannel,
        var ac: String = "wifi",
        var aid: Int = 13,
        var app_name: String = "news_article",
        var clientversion: String = SystemUtils.versionName,
        var version_code: Int = 17744,
        var device_platform: String = "android",
        var manifest_version_code: Int = 17744,
        var loc_time: String = TimeUtils.currentTimeSeconds().toString(),
        var latitude: String? = LocationUtils.lastLocation?.latitude?.toString(),
        var longitude: String? = LocationUtils.lastLocation?.longitude?.toString(),
        var city: String? = LocationUtils.lastLocation?.city,
        var iid: String? = "",
        var device_id: String? = "",
        var uuid: String? = SystemUtils.imei,
        var openudid: String? = SystemUtils.imei,
        var device_type: String = Build.MODEL,
        var os_api: Int = Build.VERSION.SDK_INT,
        var os_version: String = Build.VERSION.RELEASE,
        var source: String = ClientParamsUtils.getProviderKey(),
        var abtests: String = RemoteConfig.abTestParams,
        var personalize: String = (if (PrivacyPreferences(App.instance).getPersonalizedRecommendation()) "1" else "0"),
        var apps: String? = null
)
