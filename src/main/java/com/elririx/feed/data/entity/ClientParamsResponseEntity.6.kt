package com.elririx.feed.data.entity

class ClientParamsResponseEntity {

    var provider: String? = null

    /**
     * Every property is nullable with a null default, so an instance can be built with no
     * arguments and null marks a setting that was not given; callers need their own fallback.
     */
    data class AdditionParams(
        var app_log_config_host: String? = null,
        var app_log_config_path: String? = null,
        var html_image_regex: String? = null,
        var load_html_manually: Boolean? = null,
        var load_related_news: Boolean? = null,
        var load_related_videos: Boolean? = null,
        var local_news_city: String? = null,
        var max_num_related_news: Int? = null,
        var enable_sogou_push: Boolean? = null,
        var close_push_popup_on_touch_outside: Boolean? = null,
        var push_blacklist: String? = null,
        var allow_show_rating_dialog: Boolean? = null,
        var expire: Long? = null,
        var splash_minimum_interval: Long? = null,
        var baidu_cpu_appid: String? = null,
        var baidu_url_pattern: String? = null,
        var remote_log_blacklist: String? = null,
        var baidu_open_new_window: Boolean? = null,
        var baidu_reload_feed: Boolean? = null,
        var detail_view_no_history: Boolean? = null,
        var auto_refresh_interval: Long? = null,
        var prevent_ad_if_fetch_times_less_then: Int? = null,

        var baidu_read_more_classes : String? = null,
        var baidu_read_more_ids : String? = null,
        var baidu_page_widget_classes : String? = null,
        var baidu_page_widget_ids : String? = null,
        var baidu_page_widget_home_classes : String? = null,
        var enable_font_scale : Boolean? = null,
        var user_agreement : String? = null,
        var privacy_agreement : String? = null,
        var user_information_guideline : String? = null,

        var wx_app_id: String? = null,

        var negative_feedback_icon: String? = null
    )

    /**
     * targets is a non-null list defaulting to empty, so it can be iterated without a null check.
     */
    data class MixinChannel(
        var condition: Condition? = null,
        var model: ChannelModel? = null,
        var targets: List<TargetChannel> = emptyList()
    ) {

        // quantity defaults to 0 rather than null, so an unset count looks the same as an explicit
        // zero.
        data class TargetChannel(
            var channel: String? = null,
            var method: String? = null,
            var quantity: Int = 0
        )

        data class ChannelModel(
            var provider: String? = null,
            var keyword: String? = null,
            var load_more_factor: Int = 0
        )
    }

    data class Stick(
        var condition: Condition? = null,
        var action: String? = null,
        var texts: List<String> = emptyList(),
        var source: String? = null,
        var channels: List<String> = emptyList(),
        var target_url: String? = null
    )

    /**
     * Both intervals stay nullable, so a missing value remains distinguishable from zero.
     */
    data class AdInterval(
        var category: String? = null,
        var channel: String? = null,
        var avg_interval: Int? = null,
        var min_interval: Int? = null
    )

}
