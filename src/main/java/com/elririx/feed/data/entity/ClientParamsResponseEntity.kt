/*
 * Models the client-parameters response as a tree of mutable data classes. The top-level entity
 * carries a provider, a Params block and a few loose settings. Params fans out into categories,
 * channels, dialogs, ad pacing, share and search settings. Every type is a plain holder with only
 * the members Kotlin generates for data classes, so nothing here validates or links fields.
 * Condition is the one shared type, reused by extra channels, mixins, sticks and several dialogs.
 * Search and ReadingStatDialog are each referenced from both the top level and Params, and callers
 * choose between the two copies.
 */
package com.elririx.feed.data.entity

import com.elririx.adsupport.AdParams

/**
 * Every property defaults to null, so Kotlin also generates a no-argument constructor; absent
 * fields stay null and callers must null-check. use_clipboard stays true unless set.
 */
data class ClientParamsResponseEntity(
    var provider: String? = null,
    var params: Params? = null,
    var category_order: String? = null,
    var filter_data: String? = null,
    var eegJudge: String? = null,
    var use_clipboard: Boolean = true,
    var calendar_notify_config: String? = null,
    var search: Search? = null,
    var reading_stat: ReadingStatDialog? = null
) {
    /**
     * Some collections default to empty instead of null: sticks, ad_intervals, mixin_channels,
     * webview_share_button, user_agent_overrides and log_whitelist. Callers can iterate those
     * directly, but categories and extra_channels need a null check. log_whitelist is typed as a
     * read-only Map although its default is a MutableMap.
     */
    data class Params(
        var categories: List<Category>? = null,
        var addition_params: AdditionParams? = null,
        var ad_params: AdParams? = null,
        var extra_channels: List<ExtraChannel>? = null,
        var rating_dialog: RatingDialog? = null,
        var news_filter: NewsFilter? = null,
        var sticks: List<Stick> = emptyList(),
        var ad_intervals: List<AdInterval> = emptyList(),
        var mixin_channels: List<MixinChannel> = emptyList(),
        var app_recommend: AppRecommend? = null,
        var share_dialog: ShareDialog? = null,
        var webview_share_button: Map<String, WebViewShareButton> = emptyMap(),
        var user_agent_overrides: List<UserAgentOverride> = emptyList(),
        var log_whitelist: Map<String, List<String>> = mutableMapOf(),
        var startup_channel: StartupChannel? = null,
        var feedback: Feedback? = null,
        var reading_stat_dialog: ReadingStatDialog? = null,
        var search: Search? = null,
        var setting_button: SettingButton? = null,
        var recommender_toggle: RecommenderToggle? = null,
        var negative_feedback: NegativeFeedback? = null
    )

    /**
     * icon holds a single string, while icon_url splits the image into normal and selected
     * variants; either may be absent.
     */
    data class Category(
        var name: String? = null,
        var icon: String? = null,
        var icon_url: IconUrl? = null,
        var channels: List<Channel>? = null,
        var metadata: Metadata? = null
    ) {
        /**
         * Either reference can be null independently of the other.
         */
        data class IconUrl(
            var normal: String? = null,
            var selected: String? = null
        )

        /**
         * Every flag is nullable, so a missing value stays distinct from an explicit false, and
         * readers must pick their own fallback.
         */
        data class Metadata(
            var show_badge: Boolean? = null,
            var badge_value: String? = null,
            var reset_badge_on_exit: Boolean? = null,
            var click_to_refresh: Boolean? = null,
            var hide_toolbar: Boolean? = null,
            var hide_status_bar: Boolean? = null,
            var status_bar_color: String? = null
        )
    }

    /**
     * Used by both Category.channels and ExtraChannel.channels. Its Metadata is a different type
     * from Category.Metadata despite the same simple name.
     */
    data class Channel(
        var title: String? = null,
        var keyword: String? = null,
        var metadata: Metadata? = null
    ) {

        /**
         * pull_down_refresh defaults to true, recommend and auto_refresh_expire to 0, and most
         * flags to false. show_badge and video_list_style are nullable yet default to false, so
         * they are null only if set explicitly. hide_if_recommender_disabled defaults to null.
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

    /**
     * condition may be null, and this class does not say what a null condition means.
     */
    data class ExtraChannel(
        var name: String? = null,
        var condition: Condition? = null,
        var channels: List<Channel>? = null
    )

    /**
     * With no arguments, every list is empty and min_version is 0f, so the data itself constrains
     * nothing. Include and exclude lists come in pairs for versions, providers, distribution
     * channels, provinces and manufacturers. Versions are Float, so 1.10 equals 1.1 and the two
     * cannot be told apart.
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

    /**
     * Rating dialog configuration.
     */
    data class RatingDialog(
        var condition: Condition? = null,
        var hide_if_shown_times_greater: Int? = null,
        var priority: Int? = null,
        var dialog: Dialog? = null
    ) {

        /**
         * steps and rewards default to empty lists, while the text and target fields default to
         * null.
         */
        data class Dialog(
            var title: String? = null,
            var activity: Int? = null,
            var positive_button_text: String? = null,
            var app_store_target: String? = null,
            var next_action: String? = null,
            var extra_channel: String? = null,
            var input_address_title: String? = null,
            var service_wechat: String? = null,
            var steps: List<Step> = emptyList(),
            var rewards: List<Reward> = emptyList()
        ) {
            /**
             * All three labels are nullable.
             */
            data class Step(
                var title: String? = null,
                var positive_button_text: String? = null,
                var negative_button_text: String? = null
            )

            /**
             * Same shape as ShareDialog.Item, but a separate type.
             */
            data class Reward(
                var name: String? = null,
                var desc: String? = null,
                var image: String? = null
            )
        }
    }

    /**
     * allow_show_rating_dialog and enable_font_scale default to false, and every other field
     * defaults to null. expire, splash_minimum_interval and auto_refresh_interval are Long, while
     * max_num_related_news and the fetch-count threshold are Int.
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

    /**
     * targets defaults to empty, so a mixin built without targets names no destination channel.
     */
    data class MixinChannel(
        var condition: Condition? = null,
        var model: ChannelModel? = null,
        var targets: List<TargetChannel> = emptyList()
    ) {

        // quantity defaults to 0; channel and method stay null if absent.
        data class TargetChannel(
            var channel: String? = null,
            var method: String? = null,
            var quantity: Int = 0
        )

        // load_more_factor defaults to 0.
        data class ChannelModel(
            var provider: String? = null,
            var keyword: String? = null,
            var load_more_factor: Int = 0
        )
    }

    /**
     * texts and channels default to empty lists; action, source and target_url are nullable.
     */
    data class Stick(
        var condition: Condition? = null,
        var action: String? = null,
        var texts: List<String> = emptyList(),
        var source: String? = null,
        var channels: List<String> = emptyList(),
        var target_url: String? = null
    )

    /**
     * Both intervals are nullable Ints, so a missing average and a missing minimum must each be
     * handled.
     */
    data class AdInterval(
        var category: String? = null,
        var channel: String? = null,
        var avg_interval: Int? = null,
        var min_interval: Int? = null
    )

    /**
     * Unlike RatingDialog, hide_if_shown_times_greater is a Times object here rather than an Int.
     * share_times_for_reward defaults to 0, while items defaults to null.
     */
    data class ShareDialog(
        var condition: Condition? = null,
        var hide_if_shown_times_greater: Times? = null,
        var priority: Int? = null,
        var activity: Int? = null,
        var share_target_url: String? = null,
        var share_message: String? = null,
        var promotion_message: String? = null,
        var share_title: String? = null,
        var share_times_for_reward: Int = 0,
        var share_button_title: String? = null,
        var share_button_title_with_times: String? = null,
        var items: List<Item>? = null
    ) {
        /**
         * Four nullable counts, one for each stage from request_share to reward_received.
         */
        data class Times(
            var request_share: Int? = null,
            var wait_delivery: Int? = null,
            var in_transit: Int? = null,
            var reward_received: Int? = null
        )

        /**
         * Not interchangeable with RatingDialog.Dialog.Reward despite identical fields.
         */
        data class Item(
            var name: String? = null,
            var desc: String? = null,
            var image: String? = null
        )
    }

    /**
     * Stored as values of Params.webview_share_button under String keys; the margins are nullable
     * Floats.
     */
    data class WebViewShareButton(
        var enable: Boolean? = null,
        var replace_cpu_appid: String? = null,
        var right_margin: Float? = null,
        var bottom_margin: Float? = null
    )

    /**
     * items is a MutableList, so any holder can change it in place; it defaults to null, not
     * empty.
     */
    data class NegativeFeedback(
        var items: MutableList<NegativeFeedbackItem>? = null,
    ) {
        /**
         * func is a nullable Int code and data a nullable String, both per item.
         */
        data class NegativeFeedbackItem(
            var func: Int? = null,
            var text: String? = null,
            var data: String? = null
        )
    }

    /**
     * domains and params are MutableLists that default to null.
     */
    data class UserAgentOverride(
        var domains: MutableList<String>? = null,
        var user_agent: String? = null,
        var params: MutableList<Param>? = null
    ) {
        /**
         * key is never null and defaults to an empty string; values may be null.
         */
        data class Param(
            var key: String = "",
            var values: MutableList<Value>? = null
        )

        /**
         * weight defaults to 1.0F, so an unweighted value counts the same as any other defaulted
         * one.
         */
        data class Value(
            var value: String = "",
            var weight: Float = 1.0F
        )
    }

    /**
     * valid_for_launch_times defaults to 0; category and channel stay null if absent.
     */
    data class StartupChannel(
        var valid_for_launch_times: Int = 0,
        var category: String? = null,
        var channel: String? = null
    )

    /**
     * enable stays false when absent.
     */
    data class Feedback(
        var enable: Boolean = false,
        var icon_url: String? = null,
        var url: String? = null
    )

    /**
     * enable defaults to false; icon_url is nullable.
     */
    data class SettingButton(
        var enable: Boolean = false,
        var icon_url: String? = null
    )

    /**
     * days and times_per_day are nullable Ints with no fallback here.
     */
    data class RecommenderToggle(
        var enable : Boolean = false,
        var days: Int? = null,
        var times_per_day: Int? = null,
        var text: String? = null
    )

    /**
     * Both app-id lists default to empty lists, never null.
     */
    data class Search(
        var search_url: String? = null,
        var provider: String? = null,
        var suggest_url: String? = null,
        var include_appids: List<String> = listOf(),
        var exclude_appids: List<String> = listOf(),
    )

    /**
     * Referenced by the top-level reading_stat and by Params.reading_stat_dialog, with the same
     * type.
     */
    data class ReadingStatDialog(
        var condition: Condition? = null,
        var priority: Int? = null,
        var dialog: Dialog? = null,
    ) {
        /**
         * new_user and old_user are non-null with no defaults. Unlike every other type here, this
         * Dialog has no no-argument constructor and cannot be built without both.
         */
        data class Dialog(
            var image: String? = null,
            var new_user: NewUser,
            var old_user: OldUser
        ) {
            /**
             * formula defaults to an empty string, never null.
             */
            data class OldUser(
                var texts: List<String> = listOf(),
                var formula: String = ""
            )

            /**
             * Same fields and defaults as OldUser, but a distinct type.
             */
            data class NewUser(
                var texts: List<String> = listOf(),
                var formula: String = ""
            )
        }
    }

    /**
     * The exit pop-up that recommends other apps; md5 keys the shown count and the last-shown
     * record.
     */
    data class AppRecommend(
        var md5: String? = null,
        var priority: Int? = null,
        var condition: Condition? = null,
        var hide_if_launching_times_less: Int? = null,
        var hide_if_shown_times_greater: Int? = null,
        var apps: List<AppInfo>? = null
    ) {
        /**
         * package_name and package_url mirror the same-named fields on Channel.Metadata.
         */
        data class AppInfo(
            var title: String? = null,
            var slogan: String? = null,
            var icon_url: String? = null,
            var package_url: String? = null,
            var package_name: String? = null
        )
    }

    /**
     * Carried by params.news_filter; nothing reads its content.
     */
    class NewsFilter
}
