/*
 * Models a stream response that Moshi decodes: a message plus a list of Data items holding
 * article, media, image and video fields. The companion functions turn the raw image and video
 * fields into NewsDetailModel.Image and NewsDetailModel.Video values. The private images and video
 * getters decide which raw fields feed those functions. @field:Json annotations map JSON keys such
 * as "abstract", "is_subject" and "is_stick" onto properties with different names.
 */
package com.elririx.feed.data.entity.toutiao

import com.elririx.feed.data.model.NewsDetailModel
import com.squareup.moshi.Json

/**
 * Both fields are nullable, so a response may have no message and no data list.
 */
data class ToutiaoStreamResponseEntity(
    var message: String? = null,
    var data: List<Data>? = null
) {
    /**
     * Only group_id, item_id and title are non-null, each defaulting to an empty string; every
     * other field is nullable, so readers must handle null.
     */
    data class Data(
        @field:Json(name = "abstract") var abstract_text: String? = null,
        var action_list: List<Action>? = null,
        var aggr_type: Int? = null,
        var allow_download: Boolean? = null,
        var article_sub_type: Int? = null,
        var article_type: Int? = null,
        var article_url: String? = null,
        var ban_comment: Int? = null,
        var behot_time: Long? = null,
        var bury_count: Int? = null,
        var cell_flag: Int? = null,
        var cell_layout_style: Int? = null,
        var cell_type: Int? = null,
        var comment_count: Long? = null,
        var cursor: Long? = null,
        var digg_count: Int? = null,
        var display_url: String? = null,
        var forward_info: ForwardInfo? = null,
        var group_flags: Int? = null,
        var group_id: String = "",
        var has_m3u8_video: Boolean? = null,
        var has_mp4_video: Int? = null,
        var has_video: Boolean? = null,
        var hot: Int? = null,
        var ignore_web_transform: Int? = null,
        var image_list: List<Image>? = null,
        @field:Json(name = "is_subject") var _is_subject: Boolean? = null,
        var item_id: String = "",
        var item_version: Long? = null,
        var large_image_list: List<Image>? = null,
        var middle_image: Image? = null,
        var level: Int? = null,
        var like_count: Int? = null,
        var media_info: MediaInfo? = null,
        var media_name: String? = null,
        var publish_time: Long? = null,
        var read_count: Long? = null,
        var repin_count: Long? = null,
        var rid: String? = null,
        var share_count: Long? = null,
        var share_url: String? = null,
        var show_portrait: Boolean? = null,
        var show_portrait_article: Boolean? = null,
        var source: String? = null,
        var source_icon_style: Int? = null,
        var tag: String? = null,
        var tag_id: Long? = null,
        var tip: Int? = null,
        var title: String = "",
        var ugc_recommend: UgcRecommend? = null,
        var url: String? = null,
        var user_info: UserInfo? = null,
        var user_repin: Int? = null,
        var verified_content: String? = null,
        var video_detail_info: VideoDetailInfo? = null,
        var video_duration: Long? = null,
        var video_play_url: String? = null,
        var video_id: String? = null,
        var video_style: Int? = null,
        @field:Json(name = "is_stick") var _is_stick: Boolean? = null,
        var rd_reason: Any? = null
    ) {
        companion object {
            /**
             * The tag comes first if it is non-empty, then the "__HOT__" marker, but only when hot
             * is exactly 1. For example, tag "x" and hot 1 give ["x", "__HOT__"], while a null tag
             * and hot 0 give an empty list.
             */
            fun convertTags(tag: String?, hot: Int?): List<String> {
                val tags = mutableListOf<String>()
                if (!tag.isNullOrEmpty()) {
                    tags.add(tag)
                }
                if (hot == 1) {
                    tags.add("__HOT__")
                }
                return tags
            }

            /**
             * Each image goes through tryConvertImage and null results are dropped, so the output
             * can be shorter than the input. An empty input gives an empty list.
             */
            fun convertImageList(images: List<Image>): List<NewsDetailModel.Image> {
                val model = mutableListOf<NewsDetailModel.Image>()
                images.forEach { image ->
                    tryConvertImage(image)?.let {
                        model.add(it)
                    }
                }
                return model
            }

            fun tryConvertImage(image: Image?): NewsDetailModel.Image? {
                val url = image?.url
                // Images are rejected on a null or empty url alone; width and height are not
                // required.
                if (image == null || url.isNullOrEmpty()) return null

                // Missing dimensions become 0, so a zero size cannot be told apart from an unknown
                // one.
                val width = image.width ?: 0
                val height = image.height ?: 0
                return NewsDetailModel.Image(url, width, height)
            }

            fun tryConvertVideo(duration: Long?, url: String?, video: VideoDetailInfo?): NewsDetailModel.Video? {
                // A video needs detail info plus either a non-empty video_id or a non-empty play
                // url; either one is enough.
                if (video == null || (video.video_id.isNullOrEmpty() && url.isNullOrEmpty())) {
                    return null
                }
                // The id becomes an empty string when only the play url identifies the video.
                val id = video.video_id.orEmpty()
                // The thumbnail comes from the detail info's image (JSON key
                // detail_video_large_image), and it may be null if that image has no url.
                val image = tryConvertImage(video.image)
                val durationValue = duration ?: 0
                val watchCount = video.video_watch_count ?: 0
                // The play url is only passed on when the video has no id
                val realUrl = if (video.video_id.isNullOrEmpty()) url else null
                // For example, video_id "v1" with url "u" gives Video("v1", image, duration,
                // watchCount, null), while a null video_id with url "u" gives Video("", image,
                // duration, watchCount, "u").
                return NewsDetailModel.Video(id, image, durationValue, watchCount, realUrl)
            }
        }

        // The first non-empty source wins: large_image_list, then image_list, then middle_image as
        // a one-item list. A non-empty list whose images all lack urls still wins and converts to
        // an empty list. A middle_image without a url gives an empty list rather than null.
        private val images: List<NewsDetailModel.Image>?
            get() {
                return when {
                    !large_image_list.isNullOrEmpty() -> convertImageList(large_image_list!!)
                    !image_list.isNullOrEmpty() -> convertImageList(image_list!!)
                    middle_image != null -> listOfNotNull(tryConvertImage(middle_image))
                    else -> null
                }
            }

        // has_video must be exactly true; a null or false value gives null even when
        // video_detail_info is present.
        private val video: NewsDetailModel.Video?
            get() {
                return if (has_video == true && video_detail_info != null)
                    tryConvertVideo(video_duration, video_play_url, video_detail_info)
                else
                    null
            }

        data class Action(
            var action: Int? = null,
            var desc: String? = null
        )

        data class ForwardInfo(
            var forward_count: Int? = null
        )

        // Conversion reads only url, width and height; uri and url_list are kept as decoded.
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

        // The JSON key "is_star_user" decodes into _is_star_user.
        data class MediaInfo(
            var avatar_url: String? = null,
            var follow: Boolean? = null,
            @field:Json(name = "is_star_user") var _is_star_user: Boolean? = null,
            var media_id: Long? = null,
            var name: String? = null,
            var recommend_reason: String? = null,
            var recommend_type: Int? = null,
            var user_id: Long? = null,
            var user_verified: Boolean? = null,
            var verified_content: String? = null
        )

        data class UgcRecommend(
            var activity: String? = null,
            var reason: String? = null
        )

        data class UserInfo(
            var avatar_url: String? = null,
            var description: String? = null,
            var follow: Boolean? = null,
            var follower_count: Int? = null,
            var name: String? = null,
            var user_id: Long? = null,
            var user_verified: Boolean? = null
        )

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
    }
}
