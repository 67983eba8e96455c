/*
 * Chooses a User-Agent string for a URL by its host: a built-in per-host table is checked first,
 * then the user-agent overrides from client params. An override holds either a literal string or
 * "__AUTO__", which makes it assemble a WebView-style string from device build fields plus
 * key/value tokens. Each token's value comes from a live getter in valueGetters when the key is
 * registered, otherwise from a weighted random pick persisted per domain and key so later builds
 * repeat it.
 */
package com.elririx.feed.utils

import android.content.Context
import android.net.Uri
import android.os.Build
import com.elririx.feed.component.MyAppPreferences
import com.elririx.feed.data.entity.ClientParamsResponseEntity
import com.orhanobut.logger.Logger
import kotlin.random.Random

object UserAgentUtils {
    /**
     * Keys listed here skip the persisted weighted choice; both getters ignore the value list they
     * receive.
     */
    val valueGetters = mutableMapOf(
        "NetType" to ::getNetTypeValue,
        "Language" to ::getSystemLanguage
    )

    /**
     * Builds a new map on every call, holding a single host entry.
     */
    private fun defaultUserAgents(): HashMap<String, String?> {
        val userAgents = HashMap<String, String?>()
        userAgents["tv.cctv.com"] = "Mozilla/5.0 (Linux; Android 5.0; SM-N9100 Build/LRX21V) > AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 > Chrome/37.0.0.0 Mobile Safari/537.36 > MicroMessenger/6.0.2.56_r958800.520 NetType/WIFI"
        return userAgents
    }

    fun getUserAgentForUrl(context: Context, url: String): String? {
        val host = Uri.parse(url).host
        // A URL with no host gets no user agent and null is returned.
        if (host == null) {
            Logger.w("Host not valid for url $url")
            return null
        }

        return defaultUserAgents()[host] ?: resolveUserAgent(context, host).also { defaultUserAgents()[host] = it }
    }

    private fun resolveUserAgent(context: Context, domain: String): String? {
        val userAgentOverrides = ClientParamsUtils.getUserAgentOverrides()
        if (userAgentOverrides.isNullOrEmpty()) {
            Logger.d("No user agent overrides in client params")
            return null
        }

        // The first override whose domains contain the exact host wins; no subdomain matching is
        // done.
        val userAgentOverride = userAgentOverrides.firstOrNull { it.domains?.contains(domain) == true }
            ?: return null

        Logger.d("Use user agent ${userAgentOverride.user_agent} for domain $domain")
        return if (userAgentOverride.user_agent == "__AUTO__") buildUserAgent(context, domain, userAgentOverride)
        else userAgentOverride.user_agent
    }

    private fun buildUserAgent(context: Context, domain: String, userAgentOverride: ClientParamsResponseEntity.UserAgentOverride): String {
        val params = mutableListOf<String>()

        // Build UA header.
        params.add("Mozilla/5.0 (Linux; Android ${Build.VERSION.RELEASE}; ${Build.MODEL} Build/${Build.ID}; wv)")
        params.add("AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0")
        userAgentOverride.params?.let { paramOverrides ->
            params.addAll(
                paramOverrides.map {
                    // A key of NetType yields NetType/ followed by the current network type, while
                    // an unregistered key uses the persisted or newly picked value.
                    val paramValue = valueGetters[it.key]?.invoke(context, it.values) ?: getUserAgentParam(context, domain, it.key, it.values)
                    "${it.key}/$paramValue"
                }
            )
        }

        return params.joinToString(" ").also { Logger.d("Build user agent: $it") }
    }

    private fun getNetTypeValue(context: Context, values: List<ClientParamsResponseEntity.UserAgentOverride.Value>?): String {
        return NetworkUtils.getNetworkType(context)
    }

    private fun getSystemLanguage(context: Context, values: List<ClientParamsResponseEntity.UserAgentOverride.Value>?): String {
        return SystemUtils.getLocale(context).language
    }

    private fun getUserAgentParam(context: Context,
                                  domain: String,
                                  key: String,
                                  values: List<ClientParamsResponseEntity.UserAgentOverride.Value>?): String {
        val persistentValue = MyAppPreferences(context).userAgentParamForDomain(domain, key)
        // A stored value is reused only while the current client params still offer it; otherwise
        // a fresh pick overwrites it.
        if (!persistentValue.isNullOrEmpty() && values?.any { it.value == persistentValue } == true) {
            return persistentValue
        }

        return pickWeightedValue(values).also { MyAppPreferences(context).setUserAgentParam(domain, key, it) }
    }

    private fun pickWeightedValue(values: List<ClientParamsResponseEntity.UserAgentOverride.Value>?): String {
        if (values.isNullOrEmpty()) return ""
        if (values.size == 1) return values[0].value

        // Compares a draw in [0, 1) with running weight sums: with weights 0.2 and 0.8 and a draw
        // of 0.5, the sum 0.2 fails and 1.0 passes, so the second value is returned.
        val random = Random.nextFloat()
        var cumulative = 0.0
        for (value in values) {
            cumulative += value.weight
            if (random < cumulative) {
                return value.value
            }
        }
        // Reached when the weights sum to at most the draw from [0, 1). The first value is used.
        return values[0].value
    }
}
