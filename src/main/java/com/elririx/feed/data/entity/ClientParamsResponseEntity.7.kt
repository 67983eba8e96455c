package com.elririx.feed.data.entity

class ClientParamsResponseEntity {
    /**
     * This starts as null and stays null until assigned, so callers must null-check it before use.
     */
    var params: Params? = null

    /**
     * Every property has a default, so Kotlin also generates a no-argument constructor. A null
     * value means the setting was not supplied, and each reader has to choose its own fallback.
     * allow_show_rating_dialog and enable_font_scale default to false instead of null, so both
     * read as off when left out.
     */
    data class AdditionParams (
        /* 日志收集系统地址 */
        var app_log_config_host: String? = null,
        var app_log_config_path: String? = null,//接口路径
        /* 在HTML内匹配图片地址的正则表达式 */
        var html_image_regex: String? = null,
        var load_html_manually: Boolean? = null,
        var load_related_news: Boolean? = null,
        var load_related_videos: Boolean? = null,
        var local_news_city: String? = null,
        var max_num_related_news: Int? = null,
        var enable_sogou_push: Boolean? = null,
        var close_push_popup_on_touch_outside: Boolean? = null,
        var push_blacklist: String? = null,                  // push推送黑名单
        var allow_show_rating_dialog: Boolean? = false,
        var expire: Long? = null,

        var splash_minimum_interval:Long?=null,

        var baidu_cpu_appid: String? = null,

        var baidu_url_pattern: String? = null,

        /* 日志黑名单 */
        var remote_log_blacklist: String? = null,

        var baidu_open_new_window: Boolean? = null,
        var baidu_reload_feed: Boolean? = null,

        /* 详情页不统计历史记录 */
        var detail_view_no_history: Boolean? = null,

        /* 自动刷新间隔 */
        var auto_refresh_interval: Long? = null,
        /* 拉取达到本值才展示广告 */
        var prevent_ad_if_fetch_times_less_then: Int? = null,

        var baidu_read_more_classes: String? = null,
        var baidu_read_more_ids: String? = null,

        var baidu_page_widget_classes: String? = null,
        var baidu_page_widget_ids: String? = null,

        var baidu_page_widget_home_classes: String? = null,


        /* 字体放大 */
        var enable_font_scale: Boolean? = false,

        /* 用户隐私的几个链接 */
        var user_agreement: String? = null,
        var privacy_agreement: String? = null,
        var user_information_guideline: String? = null,

        /* 微信 */
        var wx_app_id: String? = null,

        /* 负反馈图标 */
        var negative_feedback_icon:String?=null




        )

}
