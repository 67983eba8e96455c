/*
 * Holds a decoded stream response, a message plus a list of items, with three JSON keys remapped
 * onto differently named properties through Moshi's Json annotation. Each item turns itself into a
 * MyttV2NewsDetailModel through toModel, which builds the image list, an optional video, a hot tag
 * and request metadata. Apart from reading the current time, conversion depends only on the item's
 * own fields.
 */
package com.elririx.feed.data.entity.myttv2

import com.elririx.adsupport.json.JsonUtils
import com.elririx.feed.data.model.NewsDetailModel
import com.elririx.feed.data.model.myttv2.MyttV2NewsDetailModel
import com.elririx.feed.utils.TimeUtils
import com.squareup.moshi.Json

data class StreamResponseEntity(
    var message: String? = null,
    var data: List<Data>? = null
) {

    data class Data(
        @field:Json(name = "abstract")
        var abstractText: String? = null,
        var title: String = "",
        var display_url: String? = null,
        var group_id: String = "",
        var source: String? = null,
        var middle_image: String? = null,
        var has_video: Boolean? = null,
        var video_id: String? = null,
        var image_list: List<ImageUrl>? = null,
        var hot: Int? = null,
        @field:Json(name = "url_user_agent")
        var user_agent: String? = null,
        @field:Json(name = "url_custom_headers")
        var custom_headers: Map<String, String>? = null
    ) {
        fun toModel(): MyttV2NewsDetailModel {
            // Both timestamps use conversion time. A non-null image_list wins even when empty, and
            // any entry with a null url is skipped; middle_image is used only when image_list is null.
            val now = TimeUtils.currentTimeSeconds()
            // 图片
            val images = image_list?.mapNotNull { img -> img.url?.let { NewsDetailModel.Image(it, width = 0, height = 0) } }
                ?: middle_image?.let { listOf(NewsDetailModel.Image(it, width = 0, height = 0)) }
            // 视频
            val videoModel = if (has_video != true) {
                null
            } else {
                // Reached only when has_video is true; video_id or middle_image
                // being null throws here.
                NewsDetailModel.Video(
                    videoId = video_id!!,
                    image = NewsDetailModel.Image(middle_image!!, width = 0, height = 0),
                    watchCount = 0,
                    duration = 0,
                    url = display_url
                )
            }

            // The header map is stored as a JSON string; any Throwable from serialization yields
            // null, so a bad header map drops only this entry instead of failing the whole item.
            val customHeaders =
                try {
                    JsonUtils.serialize(custom_headers)
                } catch (t: Throwable) {
                    null
                }

            // Comment count is always 0, and a missing abstract becomes an empty string. Only hot
            // == 1 adds the "__HOT__" tag, so null, 0 or 2 give no tags. The metadata map keeps
            // both keys even when their values are null.
            return MyttV2NewsDetailModel(
                newsId = group_id,
                title = title,
                abstractText = abstractText ?: "",
                url = display_url,
                source = source,
                time = now,
                timeUpdated = now,
                comment = NewsDetailModel.Comment(count = 0),
                tags = if (hot == 1) listOf("__HOT__") else emptyList(),
                images = images,
                video = videoModel,
                metaData = mutableMapOf(
                    "user_agent" to user_agent,
                    "custom_headers" to customHeaders
                )
            )
        }

        /**
         * A null url is allowed here; toModel drops such entries.
         */
        data class ImageUrl(var url: String? = null)
    }
}
