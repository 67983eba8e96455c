package com.elririx.feed.data.entity

/**
 * Every property defaults to null, so Kotlin also generates a no-argument constructor; absent
 * fields stay null and callers must null-check.
 */
data class ClientParamsResponseEntity(
    var provider: String? = null,
    var params: Params? = null
) {
    data class Category(
        var name: String? = null,
        var icon: String? = null,
        var icon_url: IconUrl? = null,
        var channels: List<Channel>? = null,
        var metadata: Metadata? = null
    ) {
        data class IconUrl(
            var normal: String? = null,
            var selected: String? = null
        )

        /**
         * Flags are nullable, so null (unset) stays distinct from false.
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
}
