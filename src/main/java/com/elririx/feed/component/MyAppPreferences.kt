/*
 * Keeps app-wide flags, counters and small string sets in a Tray preferences module named
 * "AppModule" at version 1. Each counter follows one pattern: an add method reads the current
 * value through its matching getter, adds one, writes it back and returns the new count. Sets of
 * category names, channel keywords and extra URLs are stored as one JSON array string, which is
 * parsed with JsonUtils, changed and serialized again on every call. Several keys are built at
 * runtime by joining a base constant with ":"-separated parts such as activity, imei, state or
 * domain, so one constant covers many entries.
 */
package com.elririx.feed.component

import android.content.Context
import com.elririx.adsupport.json.JsonUtils
import net.grandcentrix.tray.TrayPreferences
import net.grandcentrix.tray.core.SharedPreferencesImport

class MyAppPreferences(ctx:Context):TrayPreferences(ctx,"AppModule",1) {

    companion object {
        /**
         * Name of the SharedPreferences file that onCreate imports from; nothing else in this
         * class reads it.
         */
        const val SHARED_PREFERENCES_FILE_NAME = "com.elririx.feed_preferences"

        const val KEY_DIST_CHANNEL = "distribution_channel"

        const val KEY_LATEST_LAUNCH_TIME = "last_launch_time"
        const val KEY_FETCH_TIMES = "fetch_times"



        const val KEY_RATED_APP = "rated_app_v3"


        const val KEY_SHOW_SWIPE_HELP_NOTIFICATION = "show_swiphelpbutton"

        const val KEY_SHOW_VIDEO_FULL_SCREEN_HELP = "show_video_full_screen_help"

        const val KEY_SWIPE_TOAST_SHOWN = "swipe_toast_shown"

        const val KEY_PRIVACY_POLICY_ACCEPTED = "privacy_policy_accepted"

        const val KEY_LOCATION = "location"

        const val KEY_ACTIVATED_CATEGORY_NAMES = "activated_category_names"

        const val KEY_ACTIVATED_CHANNEL_KEYWORDS = "activated_channel_keywords"


        const val KEY_RUNNING_TIMES = "app:running_times"

        const val KEY_RATING_DIALOG_SHOWN_TIMES = "app:rating_dialog_shown_times"


        const val KEY_SHARE_DIALOG_SHOWN_TIMES = "app:share_dialog_shown_times"

        const val KEY_SHARE_DIALOG_SHARE_TIMES = "app:share_dialog_share_times"


        /**
         * Base key only; real entries look like "app:item_order:<activity>:<imei>:ITEM_NAME" and
         * "app:item_order:<activity>:<imei>:DELIVERY_STATE".
         */
        const val KEY_ITEM_ORDER_STATE = "app:item_order"

        const val KEY_APP_RECOMMEND_SHOWN_TIMES = "app:app_recommend_shown_times"
        const val KEY_LAST_APP_RECOMMEND_MD5 = "app:last_app_recommend_md5"

        const val KEY_START_WITH_SEARCH_VIEW = "app:start_with_search_view"
        const val KEY_WEB_TEXT_SIZE = "app:web_text_size"

        const val KEY_EXTRA_WEBVIEW_CHANNEL_ACTIVATED = "read_extra_channel_urls"

        const val KEY_LOG_WHITELIST = "app:log_whitelist"

        internal const val KEY_HAS_BEEN_REQUEST_PERMISSION = "app:has_been_request_permission"

        const val KEY_USER_AGENT = "app:user_agent"
        const val KEY_SHOW_DEBUGGING_INFO = "app:debug_settings:show_debugging_info"
        const val KEY_OVERRIDE_CITY = "app:debug_settings:override_city"
        const val KEY_OVERRIDE_PROVINCE = "app:debug_settings:override_province"
        const val KEY_OVERRIDE_IMEI = "app:debug_settings:override_imei"


        const val KEY_RATING_DIALOG_IMPLORE_STEP = "rating_dialog_implore_step"
        const val KEY_RATING_DIALOG_BACK_PRESSED_TIMES = "rating_dialog_back_pressed_times"
    }

    /**
     * Parsing into a mutable set drops repeated names while keeping insertion order, so the new
     * name is appended only if it is absent: with ["a"] stored, adding "b" writes ["a","b"], and
     * adding "a" again writes ["a","b"] unchanged.
     */
    fun addActivatedCategoryName(name: String) {
        val activatedCategoryNames = JsonUtils.parseList(
                getString(KEY_ACTIVATED_CATEGORY_NAMES, "[]"), String::class.java).toMutableSet()
        with(activatedCategoryNames) {
            add(name)
        }
        put(KEY_ACTIVATED_CATEGORY_NAMES, JsonUtils.serialize(activatedCategoryNames.toMutableList()))
    }

    fun getRunningTimes() = getLong(KEY_RUNNING_TIMES, 0)


    fun getRatingDialogShownTimes() = getLong(KEY_RATING_DIALOG_SHOWN_TIMES, 0)

    /**
     * Gives null when no item name is stored for this activity and imei; otherwise pairs the name
     * with its delivery state, which defaults to 1 if only the name exists. The inner return exits
     * the function directly with the pair.
     */
    fun currentItemOrderState(activity: Int, imei: String): Pair<String, Int>? {

        return getString("${KEY_ITEM_ORDER_STATE}:${activity}:${imei}:ITEM_NAME", null)?.let { itemName ->
            return itemName to getInt("${KEY_ITEM_ORDER_STATE}:${activity}:${imei}:DELIVERY_STATE", 1)
        }
    }

    /**
     * The delivery state is written before the item name, and currentItemOrderState treats an
     * entry as present only once the ITEM_NAME key exists.
     */
    fun setItemOrderState(activity: Int, imei: String, itemName: String, deliveryState: Int) {
        put("${KEY_ITEM_ORDER_STATE}:${activity}:${imei}:DELIVERY_STATE", deliveryState)
        put("${KEY_ITEM_ORDER_STATE}:${activity}:${imei}:ITEM_NAME", itemName)
    }


    /**
     * Stores false, after which videoFullScreenHelpShown() returns false.
     */
    fun setVideoFullScreenHelpShown() = put(KEY_SHOW_VIDEO_FULL_SCREEN_HELP, false)

    fun getStartWithSearchView() = getBoolean(KEY_START_WITH_SEARCH_VIEW, false)

    /**
     * Counts are kept per md5 value: with nothing stored the first call stores and returns 1, and
     * with 2 stored it stores and returns 3.
     */
    fun addAppRecommendShownTimes(md5: String): Long {
        val key = "${KEY_APP_RECOMMEND_SHOWN_TIMES}:${md5}"
        val times = appRecommendShowTimes(md5) + 1

        put(key, times)

        return times
    }

    /**
     * Same set-based add as addActivatedCategoryName, so a URL already present is not stored
     * twice.
     */
    fun addExtraChannelUrl(url: String) {

        val readExtraUrl = JsonUtils.parseList(getString(KEY_EXTRA_WEBVIEW_CHANNEL_ACTIVATED, "[]"), String::class.java).toMutableSet()
        with(readExtraUrl) {
            add(url)
        }
        put(KEY_EXTRA_WEBVIEW_CHANNEL_ACTIVATED, JsonUtils.serialize(readExtraUrl.toMutableList()))
    }

    fun addRatingDialogShownTimes(): Long {
        val times = getRatingDialogShownTimes() + 1

        put(KEY_RATING_DIALOG_SHOWN_TIMES, times)

        return times
    }

    fun addRunningTimes(): Long {
        val times = getRunningTimes() + 1

        put(KEY_RUNNING_TIMES, times)

        return times
    }


    /**
     * Stored as an Int capped at 99, while the returned value is not capped: with 99 stored, this
     * stores 99 again but returns 100.
     */
    fun addShareDialogSharedTimes(activity: Int): Int {
        val times = shareDialogSharedTimes(activity) + 1

        put("${KEY_SHARE_DIALOG_SHARE_TIMES}:${activity}", times.coerceAtMost(99))

        return times
    }

    /**
     * Each activity and state pair has its own counter, so the same activity with state 1 and
     * state 2 is counted separately.
     */
    fun addShareDialogShownTimes(activity: Int, state: Int): Long {
        val key = "${KEY_SHARE_DIALOG_SHOWN_TIMES}:${activity}:${state}"
        val times = shareDialogShownTimes(activity, state) + 1

        put(key, times)

        return times
    }


    fun addActivatedChannelKeyword(keyword: String) {
        val activatedChannelKeywords = JsonUtils.parseList(
                getString(KEY_ACTIVATED_CHANNEL_KEYWORDS, "[]"), String::class.java).toMutableSet()
        with(activatedChannelKeywords) {
            add(keyword)
        }
        put(KEY_ACTIVATED_CHANNEL_KEYWORDS, JsonUtils.serialize(activatedChannelKeywords.toMutableList()))
    }

    fun appRecommendShowTimes(md5: String): Long {
        return getLong("${KEY_APP_RECOMMEND_SHOWN_TIMES}:${md5}", 0)
    }

    fun getLastAppRecommendMd5(): String? = getString(KEY_LAST_APP_RECOMMEND_MD5, null)


    /**
     * Returns 120 until setWebTextSize stores another value.
     */
    fun getWebTextSize() = getInt(KEY_WEB_TEXT_SIZE, 120)

    /**
     * Each check parses the whole stored JSON list; with nothing stored it parses "[]" and returns
     * false.
     */
    fun hasActivatedCategoryName(name: String) = JsonUtils.parseList(
            getString(KEY_ACTIVATED_CATEGORY_NAMES, "[]"), String::class.java).contains(name)

    fun hasActivatedChannelKeyword(keyword: String) = JsonUtils.parseList(
            getString(KEY_ACTIVATED_CHANNEL_KEYWORDS, "[]"), String::class.java).contains(keyword)

    fun hasExtraChannelUrl(url: String) = JsonUtils.parseList(
            getString(KEY_EXTRA_WEBVIEW_CHANNEL_ACTIVATED, "[]"), String::class.java).contains(url)

    /**
     * A null value is passed straight to put, and getLastAppRecommendMd5 also returns null when
     * nothing is stored.
     */
    fun setLastAppRecommendMd5(value: String?) {
        put(KEY_LAST_APP_RECOMMEND_MD5, value)
    }

    fun setStartWithSearchView(isShow: Boolean) {
        put(KEY_START_WITH_SEARCH_VIEW, isShow)
    }

    fun shareDialogSharedTimes(activity: Int) = getInt("${KEY_SHARE_DIALOG_SHARE_TIMES}:${activity}", 0)

    fun shareDialogShownTimes(activity: Int, state: Int) = getLong("${KEY_SHARE_DIALOG_SHOWN_TIMES}:${activity}:${state}", 0)


    fun setWebTextSize(newValue: Int) {
        put(KEY_WEB_TEXT_SIZE, newValue)
    }

    fun setSwipeNotificationShown() = put(KEY_SHOW_SWIPE_HELP_NOTIFICATION, false)

    /**
     * Returns true until setSwipeNotificationShown stores false, so true means the help has not
     * yet been marked as shown.
     */
    fun swipeNotificationShown() = getBoolean(KEY_SHOW_SWIPE_HELP_NOTIFICATION, true)

    /**
     * Returns true until setVideoFullScreenHelpShown stores false, so true means the help has not
     * yet been marked as shown.
     */
    fun videoFullScreenHelpShown() = getBoolean(KEY_SHOW_VIDEO_FULL_SCREEN_HELP, true)




    /**
     * Tray calls this when the module is first created; after the base setup, migrate copies the
     * "dist_channel" value from the legacy SharedPreferences file into KEY_DIST_CHANNEL.
     */
    override fun onCreate(initialVersion: Int) {
        super.onCreate(initialVersion)


        migrate(SharedPreferencesImport(context, SHARED_PREFERENCES_FILE_NAME, "dist_channel", KEY_DIST_CHANNEL))
    }


    /**
     * Stores one value per domain and parameter name under "app:user_agent:<domain>:<paramKey>";
     * userAgentParamForDomain reads it back and returns null when it is absent.
     */
    fun setUserAgentParam(domain: String, paramKey: String, paramValue: String) {
        put("${KEY_USER_AGENT}:${domain}:${paramKey}", paramValue)
    }

    fun userAgentParamForDomain(domain: String, paramKey: String): String? = getString("${KEY_USER_AGENT}:${domain}:${paramKey}", null)


}
