package com.elririx.feed.data.entity

import com.elririx.adsupport.AdParams

class ClientParamsResponseEntity {

    /**
     * Stays null until assigned, so readers must handle a response that carries no params.
     */
    var params: Params? = null

    /**
     * Every property has a default, so an instance can be built with nothing supplied. Collection
     * fields start empty and can be iterated without null checks; the other sections stay null
     * until set.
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

    data class Channel(
        var title: String? = null,
        var keyword: String? = null,
        var metadata: Metadata? = null
    )

}
