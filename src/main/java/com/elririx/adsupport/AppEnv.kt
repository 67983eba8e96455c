package com.elririx.adsupport

/**
 * What the app tells the ad module about itself. The conditions of the ad params are checked
 * against these values; a null value skips its rule.
 */
data class AppEnv(
    var isDevelopmentBuild: Boolean = false,
    var clientVersion: Float? = null,
    var dataProvider: String? = null,
    var province: String? = null,
    var packageName: String? = null
)
