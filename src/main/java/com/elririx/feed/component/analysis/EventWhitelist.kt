/*
 * Keeps, per adapter name, the event names that adapter may record, persisted in app prefs as
 * JSON. On init it loads the stored map and falls back to INITIAL_RULES on any failure.
 * onClientParamsLoaded replaces the map with the client-params version and saves it. Adapters call
 * contains before recording each event.
 */
package com.elririx.feed.component.analysis

import com.elririx.adsupport.json.JsonUtils
import com.elririx.feed.App
import com.elririx.feed.utils.ClientParamsUtils
import com.orhanobut.logger.Logger

object EventWhitelist {

    /**
     * Only recognised as the first entry of an adapter's list.
     */
    const val INCLUDE_ALL = "__all__"

    val INITIAL_RULES = mapOf(
        AnalysisUtils.FLATTENER to listOf(
            "ad", "http_request", "play_viewpager_video", "leave_detail_page",
            "activate_category", "activate_channel",
            "connectivity_changed", "running_time", "share_news",
            "receive_push_id", "get_list", "dopam_list_item_clicked",
            "fragment_residence_time", "application_start", "tab_active_duration"
        ),
        AnalysisUtils.MYTTV2 to listOf(
            "leave_detail_page", "fetch_video_url", "running_time"
        ),
        AnalysisUtils.UMENG to listOf(
            INCLUDE_ALL
        )
    )

    var whitelist: MutableMap<String, List<String>> = LinkedHashMap()

    init {
        try {
            // Two-level parse: the outer JSON maps names to strings, and each string is itself a
            // JSON list. Any throwable during reading or parsing falls back to INITIAL_RULES.
            whitelist = App.instance.prefs.getString(
                "app:log_whitelist",
                null
            ).run { JsonUtils.parseMap(this, String::class.java) }.mapValues {
                JsonUtils.parseList(it.value, String::class.java)
            }.toMutableMap()
            Logger.d("Log whitelist loaded")
        } catch (tr: Throwable) {
            whitelist = INITIAL_RULES.toMutableMap()
            Logger.e(tr, "Log whitelist not exists")
        }
    }

    private fun save() {
        try {
            // Serializes each list separately before the outer map, mirroring the two-level parse
            // in init.
            val saved = whitelist.mapValues {
                JsonUtils.serialize(it.value)
            }
            App.instance.prefs.put(
                "app:log_whitelist",
                JsonUtils.serialize(saved)
            )
        } catch (tr: Throwable) {
            Logger.e(tr, "Can not save log whitelist")
        }
    }

    /**
     * An adapter with no entry may record everything. Example: umeng with ["__all__"] returns true
     * for any event, while myttv2 with "share_news" returns false.
     */
    fun contains(adapter: String, eventName: String): Boolean {
        whitelist[adapter]?.let { events ->
            if (events.firstOrNull() == INCLUDE_ALL) {
                return true
            }
            return eventName in events
        } ?: return true
    }

    fun onClientParamsLoaded() {
        // A null result keeps the current rules and skips saving.
        ClientParamsUtils.getLogWhitelist()?.let {
            whitelist.clear()
            whitelist = it.toMutableMap()
            save()
            Logger.d("Log whitelist updated")
        }
    }
}
