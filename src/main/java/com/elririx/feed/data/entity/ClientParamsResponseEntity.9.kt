package com.elririx.feed.data.entity

/**
 * Holds only nested types and has no state of its own.
 */
class ClientParamsResponseEntity {
    data class NegativeFeedback(
        var items: MutableList<NegativeFeedbackItem>? = null,
    ) {
        data class NegativeFeedbackItem(
            var func: Int? = null,
            var text: String? = null,
            var data: String? = null
        )
    }

    data class UserAgentOverride(
        var domains: MutableList<String>? = null,
        var user_agent: String? = null,
        var params: MutableList<Param>? = null
    ) {
        /**
         * key defaults to an empty string rather than null, unlike most strings here.
         */
        data class Param(
            var key: String = "",
            var values: MutableList<Value>? = null
        )

        /**
         * weight defaults to 1.0F, so values with no weight set all weigh the same.
         */
        data class Value(
            var value: String = "",
            var weight: Float = 1.0F
        )
    }

    data class StartupChannel(
        var valid_for_launch_times: Int = 0,
        var category: String? = null,
        var channel: String? = null
    )

    data class Feedback(
        var enable: Boolean = false,
        var icon_url: String? = null,
        var url: String? = null
    )

    data class SettingButton(
        var enable: Boolean = false,
        var icon_url: String? = null
    )

    /**
     * Only enable has a default (false). The other fields stay null until set.
     */
    data class RecommenderToggle(
        var enable : Boolean = false,
        var days: Int? = null,
        var times_per_day: Int? = null,
        var text: String? = null
    )
}
