package com.elririx.feed.data.entity

// Nested classes Channel.Metadata, Condition and ExtraChannel describe channel metadata,
// version and provider filters, and extra channel groups.
class ClientParamsResponseEntity {

    /**
     * name, condition and channels may each be null.
     */
    data class ExtraChannel(
        var name: String? = null,
        var condition: Condition? = null,
        var channels: List<Channel>? = null
    )

    class Channel {
        /**
         * Nullable flags keep "unset" apart from false. Non-null flags default to false, so unset
         * and false look the same. Since these are vars in a data class, changing one after using
         * the object as a map key breaks lookup.
         */
        data class Metadata(
            var redirect: String? = null,
            var channel_type: String? = null,
            var position: Int? = null,
            var url: String? = null,
            var show_badge: Boolean? = null,
            var user_agent: String? = null,
            var referer: String? = null,
            var badge_priority: Int? = null,
            var show_banner_ad: Boolean = false,
            var package_url: String? = null,
            var package_name: String? = null,
            var preload_package: String? = null,
            var installed_url: String? = null,
            var hidden_if_package_not_ready: Boolean = false,
            var detail_model: String? = null,
            var reset_badge_on_exit: Boolean = false,
            var keep_in_memory: Boolean = false,
            var category: String? = null,
            var after_channel: String? = null,
            var view_pager_style: Boolean = false,
            var recommend: Int = 0,
            var pull_down_refresh: Boolean = false,
            var auto_refresh_expire: Int = 0,
            var baidu_scid: String? = null,
            var keep_webview_history: Boolean = false,
            var mini_program_username: String? = null,
            var mini_program_path: String? = null,
            var video_list_style: Boolean? = null,
            var optional_title: String? = null,
            var hide_if_recommender_disabled: Boolean? = null,
        )
    }

    /**
     * Versions are Float, so "1.10" and "1.1" become the same value, 1.1. With no arguments, every
     * list is empty and min_version is 0f.
     */
    data class Condition(
        var min_version: Float = 0f,
        var include_versions: List<Float> = emptyList(),
        var exclude_versions: List<Float> = emptyList(),
        var include_providers: List<String> = emptyList(),
        var exclude_providers: List<String> = emptyList(),
        var include_dist_channels: List<String> = emptyList(),
        var exclude_dist_channels: List<String> = emptyList(),
        var include_provinces: List<String> = emptyList(),
        var exclude_provinces: List<String> = emptyList(),
        var include_manufacturers: List<String> = emptyList(),
        var exclude_manufacturers: List<String> = emptyList(),
        var rated: Boolean = false
    )
}
