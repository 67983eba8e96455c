package com.elririx.feed.data.entity

class ClientParamsResponseEntity {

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
         * Unlike the other properties, steps and rewards are non-null and default to empty lists,
         * so callers can iterate them without a null check.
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
             * Every property has a default, so this class also gets a no-argument constructor.
             */
            data class Step(
                var title: String? = null,
                var positive_button_text: String? = null,
                var negative_button_text: String? = null
            )

            data class Reward(
                var name: String? = null,
                var desc: String? = null,
                var image: String? = null
            )
        }
    }
}
