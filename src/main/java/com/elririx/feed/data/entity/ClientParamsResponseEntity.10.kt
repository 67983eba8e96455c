package com.elririx.feed.data.entity

/**
 * Every field has a default, so a no-argument instance is valid; homogeneity is never null and
 * use_clipboard stays true unless set.
 */
data class ClientParamsResponseEntity(
    var category_order: String? = null,
    var filter_data: String? = null,
    var eegJudge: String? = null,
    var failed_source: FailedSource? = null,
    var homogeneity: Homogeneity = Homogeneity(),
    var share_config: ShareConfig? = null,
    var res_config: ResConfig? = null,
    var provider: String? = null,
    var creative: Creative? = null,
    var use_clipboard: Boolean = true,
    var calendar_notify_config: String? = null,
    var sad_page: SadPage? = null,
    var search: Search? = null,
    var reading_stat: ReadingStatDialog? = null,
) {
    /**
     * Both appid lists default to empty, never null.
     */
    data class Search(
        var search_url: String? = null,
        var provider: String? = null,
        var suggest_url: String? = null,
        var include_appids: List<String> = listOf(),
        var exclude_appids: List<String> = listOf(),
    )

    data class ReadingStatDialog(
        var condition: Condition? = null,
        var priority: Int? = null,
        var dialog: Dialog? = null,
    ) {
        /**
         * Unlike every other class here, new_user and old_user have no defaults, so a Dialog can
         * only be built with both supplied.
         */
        data class Dialog(
            var image: String? = null,
            var new_user: NewUser,
            var old_user: OldUser
        ) {
            data class OldUser(
                var texts: List<String> = listOf(),
                var formula: String = ""
            )

            data class NewUser(
                var texts: List<String> = listOf(),
                var formula: String = ""
            )
        }
    }
}
