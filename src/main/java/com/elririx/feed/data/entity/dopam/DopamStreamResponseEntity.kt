/*
 * Holds a parsed news stream response and turns each item into a DopamNewsDetailModel. Moshi reads
 * the JSON into these mutable data classes, and the @Json annotations map wire keys such as
 * is_stick or url_referer onto differently named fields. Data.toModel gathers the images and video
 * through two private computed properties, which call the companion helpers. Those helpers drop
 * any image without a url and any video without an id or play url. Other raw fields travel on in a
 * metaData map, where rd_reason and custom_headers are serialized to strings.
 */
package com.elririx.feed.data.entity.dopam

import com.elririx.adsupport.json.JsonUtils
import com.elririx.feed.data.model.NewsDetailModel
import com.elririx.feed.data.model.dopam.DopamNewsDetailModel
import com.orhanobut.logger.Logger
import com.squareup.moshi.Json
import java.io.Serializable

/**
 * Top-level envelope; data stays null when the key is absent, so callers must handle both null and
 * an empty list.
 */
data class DopamStreamResponseEntity(
    var message: String? = null,
    var data: List<Data>? = null
) {
    /**
     * group_id, item_id and title default to empty strings rather than null, so toModel can pass
     * newsId and title on without null checks. Every other field is nullable or has a default, so
     * missing keys still parse.
     */
    data class Data(
        var aggr_type: Int? = null,
        var behot_time: Long? = null,
        var display_url: String? = null,
        var group_id: String = "",
        var has_video: Boolean? = null,
        var media_name: String? = null,
        var hot: Int? = null,
        var item_id: String = "",
        var image_list: List<Image>? = null,
        var large_image_list: List<Image>? = null,
        var middle_image: Image? = null,
        var read_count: Long? = null,
        var comment_count: Long? = null,
        var share_count: Long? = null,
        var digg_count: Int? = null,
        var source: String? = null,
        var tag: String? = null,
        var title: String = "",
        var publish_time: Long? = null,
        var user_info: UserInfo? = null,
        var video_detail_info: VideoDetailInfo? = null,
        var video_duration: Long = 0,
        var video_play_url: String? = null,
        @field:Json(name = "is_stick") var _is_stick: Boolean? = null,
        var rd_reason: Any? = null,
        @field:Json(name = "is_local") var _is_local: Boolean = false,
        var data_source: String? = null,
        var keywords: String? = null,
        var from: String? = null,
        var custom_actions: List<CustomAction>? = null,
        var abtests: String? = null,
        var content_url: String? = null,
        @field:Json(name = "url_referer") var referer: String? = null,
        @field:Json(name = "url_user_agent") var user_agent: String? = null,
        var thumb_display_style: String? = null,
        @field:Json(name = "url_custom_headers") var custom_headers: Map<String, String>? = null,
        var content_html: String? = null
    ) {
        // tryConvertImage reads only url, width and height from this class.
        data class Image(
            var width: Int? = null,
            var height: Int? = null,
            var uri: String? = null,
            var url: String? = null,
            var url_list: List<Url>? = null
        ) {
            data class Url(
                var url: String? = null
            )
        }

        data class UserInfo(
            var avatar_url: String? = null,
            var description: String? = null,
            var follow: Boolean? = null,
            var follower_count: Int? = null,
            var name: String? = null,
            var user_id: Long? = null,
            var user_verified: Boolean? = null
        )

        // The image field is filled from the detail_video_large_image key and becomes the video's
        // poster image through tryConvertImage.
        data class VideoDetailInfo(
            @field:Json(name = "detail_video_large_image") var image: Image? = null,
            var direct_play: Int? = null,
            var group_flags: Long? = null,
            var show_pgc_subscribe: Int? = null,
            var video_id: String? = null,
            var video_preloading_flag: Int? = null,
            var video_type: Int? = null,
            var video_watch_count: Long? = null,
            var video_watching_count: Int? = null
        )

        // Stored as-is under the custom_actions key of toModel's metaData map.
        data class CustomAction(var name: String? = null, var value: String? = null) : Serializable

        // Only the first non-empty source is used, with no fallback after it. If large_image_list
        // holds only entries without urls, the result is an empty list even when image_list has
        // usable urls. middle_image gives at most one element.
        private val images: List<NewsDetailModel.Image>?
            get() =
                when {
                    !large_image_list.isNullOrEmpty() -> convertImageList(large_image_list!!)
                    !image_list.isNullOrEmpty() -> convertImageList(image_list!!)
                    middle_image != null -> listOfNotNull(tryConvertImage(middle_image!!))
                    else -> null
                }

        // has_video must be exactly true, so null counts as false. Even when this check passes,
        // tryConvertVideo can still return null.
        private val video: NewsDetailModel.Video?
            get() = when {
                has_video == true && video_detail_info != null -> tryConvertVideo(
                    video_duration,
                    video_play_url,
                    video_detail_info
                )
                else -> null
            }

        // For example, an empty title with item_id "42" gives "ITEM_ID_42".
        val titleOrItemId: String
            get() = if (title.isNotEmpty()) title else "ITEM_ID_$item_id"

        // "video_beauty.ext" must match exactly, but any tag that starts with "news_beauty.ext"
        // matches. A null tag gives false.
        fun isBeauty(): Boolean {
            return tag == "video_beauty.ext" || tag?.startsWith("news_beauty.ext") == true
        }

        // Logs the raw fields, then builds the model. Missing counts and times become 0,
        // abstractText is always null, and tags come from convertTags.
        fun toModel(): DopamNewsDetailModel {
            Logger.d("NewsDetailModel: " +
                "item_id: $item_id " +
                "title:$title " +
                "source:$source " +
                "publish_time:$publish_time " +
                "comment_count:$comment_count " +
                "tags:$tag " +
                "rd_reason:$rd_reason " +
                "keywords:$keywords " +
                "data_source:$data_source " +
                "read_count:$read_count " +
                "digg_count:$digg_count " +
                "custom_actions:$custom_actions")
            // url falls back from content_url to display_url to "". source falls back from
            // media_name to source to user_info.name to "".
            return DopamNewsDetailModel(
                newsId = item_id,
                title = title,
                url = content_url ?: display_url ?: "",
                source = media_name ?: source ?: user_info?.name ?: "",
                time = publish_time ?: 0,
                timeUpdated = behot_time ?: 0,
                comment = NewsDetailModel.Comment(comment_count ?: 0),
                tags = convertTags(tag, hot),
                abstractText = null,
                images = images,
                video = video,
                metaData = mutableMapOf(
                    "aggr_type" to aggr_type,
                    "is_stick" to _is_stick,
                    "rd_reason" to try {
                        // A failure while serializing rd_reason does not abort the conversion. It
                        // only stores null under this key, and custom_headers below uses the same
                        // pattern.
                        JsonUtils.serialize(this.rd_reason)
                    } catch (e: Throwable) {
                        null
                    },
                    "read_count" to read_count,
                    "share_count" to share_count,
                    "avatar_url" to user_info?.avatar_url,
                    "is_local_beauty" to _is_local,
                    "beauty_source" to data_source,
                    "read_count" to read_count,
                    "keywords" to keywords,
                    "digg_count" to digg_count,
                    "custom_actions" to custom_actions,
                    "tag" to tag,
                    "source" to source,
                    "abtests" to abtests,
                    "video_length" to video_duration,
                    "referer" to referer,
                    "user_agent" to user_agent,
                    "thumb_display_style" to thumb_display_style,
                    "author" to source,
                    "custom_headers" to try { JsonUtils.serialize(custom_headers) } catch (e: Throwable) { null },
                    "content_html" to content_html
                )
            )
        }

        companion object {
            /**
             * Keeps the input order and skips entries that tryConvertImage rejects, so the result
             * can be empty or shorter than the input.
             */
            fun convertImageList(images: List<Image>): List<NewsDetailModel.Image> =
                images.mapNotNull { tryConvertImage(it) }

            /**
             * Builds at most two entries, the tag first and then the hot marker. For example, tag
             * "news" with hot 1 gives ["news", "__HOT__"], while a null tag with hot 0 gives an
             * empty list.
             */
            fun convertTags(tag: String?, hot: Int?): List<String> {
                val list = ArrayList<String>()
                if (!tag.isNullOrEmpty()) {
                    list.add(tag)
                }
                // Only the value 1 adds the marker, so null or any other number adds nothing.
                if (hot == 1) {
                    list.add("__HOT__")
                }
                return list
            }

            fun tryConvertImage(image: Image?): NewsDetailModel.Image? {
                // An empty url is rejected just like a null one, so every returned Image has a
                // non-empty url.
                if (image == null || image.url.isNullOrEmpty()) return null
                // Missing dimensions become 0, so a 0 width or height means the size was unknown.
                return NewsDetailModel.Image(
                    url = image.url!!,
                    width = image.width ?: 0,
                    height = image.height ?: 0
                )
            }

            fun tryConvertVideo(videoLength: Long?, videoUrl: String?, video: VideoDetailInfo?): NewsDetailModel.Video? {
                // Without VideoDetailInfo there is no id or poster to build from, even if a play
                // url was supplied.
                if (video == null) return null
                // When a video_id is present, the item is identified by id and url is left
                // null even if a play url was supplied.
                return if (!video.video_id.isNullOrEmpty()) {
                    NewsDetailModel.Video(
                        videoId = video.video_id!!,
                        image = tryConvertImage(video.image),
                        duration = videoLength ?: 0,
                        watchCount = video.video_watch_count ?: 0,
                        url = null)
                } else if (!videoUrl.isNullOrEmpty()) {
                    // Reached only when video_id is null or empty, so videoId is always "" here
                    // and playback relies on videoUrl.
                    NewsDetailModel.Video(
                        videoId = video.video_id ?: "",
                        image = tryConvertImage(video.image),
                        duration = videoLength ?: 0,
                        watchCount = video.video_watch_count ?: 0,
                        url = videoUrl)
                } else {
                    // Neither an id nor a play url is available, so the item gets no video and
                    // Data.video is null.
                    null
                }
            }

        }
    }
}
