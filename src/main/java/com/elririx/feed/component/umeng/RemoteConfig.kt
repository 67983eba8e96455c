/*
 * Wraps the analytics SDK's remote configuration. init installs settings with automatic updates
 * off, XML defaults and a listener that activates each fetched config. get reads one value by key.
 * The other members build on get: parse turns a JSON value into a typed object, and the lazy
 * properties read once and then keep their result.
 */
package com.elririx.feed.component.umeng

import com.fresh.feed.R
import com.elririx.feed.App
import com.elririx.adsupport.json.JsonUtils
import com.orhanobut.logger.Logger
import com.umeng.cconfig.RemoteConfigSettings
import com.umeng.cconfig.UMRemoteConfig
import com.umeng.cconfig.listener.OnConfigStatusChangedListener
import java.net.URLEncoder

object RemoteConfig {
    const val ABTEST_KEYS = "abtest_keys"

    val abTestParams: String by lazy {
        val buffer = StringBuilder().apply {
            val keys = get(ABTEST_KEYS)?.split(",")
            // Each key in the comma-separated abtest_keys value whose own value is non-empty adds
            // key:value; so keys a,b with values 1 and 2 give a:1;b:2; before URL encoding.
            keys?.forEach { if (get(it)?.isNotEmpty() == true) append(it + ":" + get(it) + ";") }
        }
        Logger.t("foundation").d("Remote config postBody--"+buffer)
        Logger.t("foundation").d("Remote config postBody--"+URLEncoder.encode(buffer.toString()))
        // Being lazy, the string is built once, and configs activated later do not change it.
        URLEncoder.encode(buffer.toString())
    }

    fun get(key: String): String? {
        return UMRemoteConfig.getInstance().getConfigValue(key)
    }

    fun init() {
        Logger.t("foundation").e("友盟配置初始化")
        val remoteConfigSetting = RemoteConfigSettings.Builder()
                .setAutoUpdateModeEnabled(false)
                .build()

        val instance = UMRemoteConfig.getInstance()
        instance.setConfigSettings(remoteConfigSetting)
        instance.setOnNewConfigfecthed(object : OnConfigStatusChangedListener {
            override fun onFetchComplete() {
                Logger.t("foundation").d("Remote config fetched!")
                instance.activeFetchConfig()
            }

            override fun onActiveComplete() {
                Logger.t("foundation").d("Remote config activated!")
            }

        })
        instance.setDefaults(R.xml.cloud_config_parms)
        // UMConfigure.init starts the remote config with the analytics, which this version never starts:
        // started here, it serves the defaults and the last config activated
        instance.init(App.instance)
    }

    /**
     * A missing key, or any Throwable from JSON parsing, gives null rather than an exception.
     */
    fun <T> parse(key: String, valueType: Class<T>): T? {
        return get(key)?.let {
            try {
                JsonUtils.parse(it, valueType)
            } catch (e: Throwable) {
                null
            }
        }
    }

    /**
     * Computed on first access and cached after that; an empty or missing value becomes null.
     */
    val ratingDesc: String? by lazy {
        Logger.t("foundation").d("Remote config ratingDesc--"+get(RATING_DESC))
        get(RATING_DESC).takeUnless { it.isNullOrEmpty() }?.run { get(RATING_DESC) }
    }

    val ratingAddressDesc: String? by lazy {
        Logger.t("foundation").d("Remote config ratingAddressDesc--"+get(RATING_ADDRESS_DESC))
        get(RATING_ADDRESS_DESC).takeUnless { it.isNullOrEmpty() }?.run { get(RATING_ADDRESS_DESC) }
    }

    const val RATING_ADDRESS_DESC = "rating_address_desc"
    const val RATING_DESC = "rating_desc"
}
