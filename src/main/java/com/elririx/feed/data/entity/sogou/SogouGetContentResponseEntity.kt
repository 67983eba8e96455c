/*
 * Nullable url_info list; each entry carries optional content, title and source url.
 */
package com.elririx.feed.data.entity.sogou

data class SogouGetContentResponseEntity(
    var url_info: List<UrlInfo>? = null
) {
    data class UrlInfo(
        var content: String? = null,
        var title: String? = null,
        var source_url: String? = null
    )
}
