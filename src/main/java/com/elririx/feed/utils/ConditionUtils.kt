/*
 * Decides whether a server-sent condition applies to this device and install. Checks run in order:
 * minimum version, version lists, provider, distribution channel, province, manufacturer and
 * finally the rating flag. The first failing check logs and returns false. A null condition always
 * matches, and an empty include or exclude list places no limit.
 */
package com.elririx.feed.utils

import android.os.Build
import com.elririx.feed.App
import com.elririx.feed.component.MyAppPreferences
import com.elririx.feed.data.entity.ClientParamsResponseEntity
import com.orhanobut.logger.Logger
import java.util.Locale

object ConditionUtils {
    fun isRated(): Boolean {
        // Reads the "rated_app_v3" flag, with false when it has never been stored.
        val preferences = MyAppPreferences(App.instance)
        return preferences.getBoolean("rated_app_v3", false)
    }

    fun matches(condition: ClientParamsResponseEntity.Condition?): Boolean {
        if (null == condition) {
            return true
        } else {
            // The version name is parsed as a Float, so "3.2" gives 3.2f and "3.2.1" gives null.
            // With null, the minimum check is skipped and the version lists are matched against
            // null.
            val versionName = SystemUtils.versionName.toFloatOrNull()

            if (null != versionName) {
                // For example, a minimum of 3.1 rejects version 3.05.
                if (versionName < condition.min_version) {
                    return false
                }
            }

            if (condition.include_versions.isNotEmpty()) {
                // Version included?
                if (!condition.include_versions.contains(versionName)) {
                    Logger.d("Version " + versionName + " not in included versions " + condition.include_versions)
                    return false
                }
            }

            if (condition.exclude_versions.isNotEmpty()) {
                // Exclude this version?
                if (condition.exclude_versions.contains(versionName)) {
                    Logger.d("Version " + versionName + " in excluded versions {" + condition.exclude_versions + "}")
                    return false
                }
            }

            // The provider key is fetched once and used by both provider lists.
            val providerKey = ClientParamsUtils.getProviderKey()
            if (condition.include_providers.isNotEmpty()) {
                if (!condition.include_providers.contains(providerKey)) {
                    Logger.d("Provider " + providerKey + " not in included providers " + condition.include_providers)
                    return false
                }
            }

            if (condition.exclude_providers.isNotEmpty()) {
                if (condition.exclude_providers.contains(providerKey)) {
                    Logger.d("Provider " + providerKey + " in excluded providers {" + condition + ".exclude_providers}")
                    return false
                }
            }

            if (condition.include_dist_channels.isNotEmpty()) {
                if (!condition.include_dist_channels.contains(DistributionChannelUtils.distributionChannel)) {
                    Logger.d("Channel  " + DistributionChannelUtils.distributionChannel + "  not in included channels " + condition.include_dist_channels)
                    return false
                }
            }

            if (condition.exclude_dist_channels.isNotEmpty()) {
                // Exclude this channel?
                if (condition.exclude_dist_channels.contains(DistributionChannelUtils.distributionChannel)) {
                    Logger.d("Channel " + DistributionChannelUtils.distributionChannel + " in excluded channel " + condition.exclude_dist_channels)
                    return false
                }
            }

            // Exclude provinces?
            val location = LocationUtils.lastLocation
            val province = location?.province
            // Province lists apply only when the last location has a province, so an unknown
            // location passes both lists.
            if (null != province) {
                if (condition.include_provinces.isNotEmpty()) {
                    // Province included?
                    if (!condition.include_provinces.contains(province)) {
                        Logger.d("Province " + province + " not in include provinces " + condition.include_provinces)
                        return false
                    }
                }

                if (condition.exclude_provinces.isNotEmpty()) {
                    // Exclude province?
                    if (condition.exclude_provinces.contains(province)) {
                        Logger.d("Province " + province + " in excluded province " + condition.exclude_provinces)
                        return false
                    }
                }
            } else {
                Logger.d("Province is null")
            }

            // Exclude manufacturers?
            val manufacturer = Build.MANUFACTURER.lowercase(Locale.getDefault())
            if (condition.include_manufacturers.isNotEmpty()) {
                if (!condition.include_manufacturers.contains(manufacturer)) {
                    Logger.d("Manufacturer " + manufacturer + " not in include manufacturers " + condition.include_manufacturers)
                    return false
                }
            }
            if (condition.exclude_manufacturers.isNotEmpty()) {
                if (condition.exclude_manufacturers.contains(manufacturer)) {
                    Logger.d("Manufacturer " + manufacturer + " in exclude manufacturers " + condition.exclude_manufacturers)
                    return false
                }
            }

            // Is the APP rated?
            if (condition.rated && !isRated()) {
                Logger.d("Not rated!")
                return false
            }

            return true
        }
    }
}
