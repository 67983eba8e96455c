/*
 * Tray-backed preferences named "AdModule", version 1, holding the ad module's keys. Clicked
 * target IDs are kept as one JSON string list that is read and rewritten whole.
 */
package com.elririx.adsupport

import android.content.Context

import com.elririx.adsupport.json.JsonUtils

import net.grandcentrix.tray.TrayPreferences

class AdModulePreferences(context: Context) : TrayPreferences(context, "AdModule", 1) {
    companion object {
        const val AD_PARAM = "ad_param"

        const val VERSION = "version"
        const val LATEST_FLOAT_AD = "latest_float_ad"
        const val LATEST_NEWS_FEED_LOCAL_AD = "latest_news_feed_local_ad"
        const val LATEST_SPLASH_AD = "latest_splash_ad"
        const val CLICKED_TARGET_IDS = "clicked_target_ids"
    }

    /**
     * A set drops a repeated ID, so adding the same ID twice stores it once.
     */
    fun addClickedTargetId(targetId: String) {
        val ids = JsonUtils.parseList(getString(CLICKED_TARGET_IDS, "[]"), String::class.java)
            .toMutableSet()
        ids.add(targetId)

        put(CLICKED_TARGET_IDS, JsonUtils.serialize(ids.toMutableList()))
    }

    fun hasClickedTargetId(targetId: String): Boolean {
        val ids = JsonUtils.parseList(getString(CLICKED_TARGET_IDS, "[]"), String::class.java)
        return ids.contains(targetId)
    }
}
