package com.elririx.feed.data.entity

class ClientParamsResponseEntity {

    /**
     * Every field has a default, so a no-argument instance exists; missing values stay null,
     * except share_times_for_reward, which is 0.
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
        data class Times(
            var request_share: Int? = null,
            var wait_delivery: Int? = null,
            var in_transit: Int? = null,
            var reward_received: Int? = null
        )

        data class Item(
            var name: String? = null,
            var desc: String? = null,
            var image: String? = null
        )
    }

    /**
     * Every field defaults to null, so an unset value is distinct from false or 0.
     */
    data class WebViewShareButton(
        var enable: Boolean? = null,
        var replace_cpu_appid: String? = null,
        var right_margin: Float? = null,
        var bottom_margin: Float? = null
    )
}
