package com.elririx.feed.data.entity

/**
 * Holds no state; it only groups Channel.
 */
class ClientParamsResponseEntity(
) {
    /**
     * metadata may be null, and then no Metadata defaults apply.
     */
    data class Channel(
        var title: String? = null,
        var keyword: String? = null,
        var metadata: Metadata? = null
    ) {

        /**
         * Every property has a default, so a no-argument constructor also exists. show_badge and
         * video_list_style default to false but can still hold null, so callers must handle three
         * states. pull_down_refresh is the only flag that defaults to true.
         */
        data class Metadata(
            var redirect: String? = null,
            var channel_type: String? = null,
            var position: Int? = null,
            var url: String? = null,
            var show_badge: Boolean? = false,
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
            var pull_down_refresh: Boolean = true,
            var auto_refresh_expire: Int = 0,
            var baidu_scid: String? = null,
            var keep_webview_history: Boolean = false,
            var mini_program_username: String? = null,
            var mini_program_path: String? = null,
            var video_list_style: Boolean? = false,
            var optional_title: String? = null,
            var hide_if_recommender_disabled: Boolean? = null
        )
    }

}
