/*
 * Response model for a content request, mapped from JSON with Moshi: a top-level message plus a
 * Data payload holding the body text, image lists, gallery entries and an H5Extra metadata block.
 * Every field is nullable with a null default, so keys absent from the JSON stay null. Image
 * entries reuse the Image type from ToutiaoStreamResponseEntity.
 */
package com.elririx.feed.data.entity.toutiao

import com.squareup.moshi.Json

data class ToutiaoContentResponseEntity(
        var message: String? = null,
        var data: Data? = null
) {
    data class Data(
            var content: String? = null,
            var image_detail: List<ToutiaoStreamResponseEntity.Data.Image>? = null,
            var h5_extra: H5Extra? = null,
            var gallery: List<Gallery>? = null,
            var item_id: Long? = null,
            var group_id: Long? = null,
            var thumb_image: List<ToutiaoStreamResponseEntity.Data.Image>? = null,
            var aggr_type: Int? = null,
            var delete: Int? = null
    ) {
        /**
         * True only when gallery has at least one entry; both a null list and an empty list give
         * false.
         */
        val isGallery
            get() = !gallery.isNullOrEmpty()

        data class Gallery(
                var sub_abstract: String? = null,
                var sub_title: String? = null,
                var sub_image: ToutiaoStreamResponseEntity.Data.Image? = null
        )
    }


    /**
     * The JSON key "is_original" is bound to _is_original through the field annotation, and
     * publish_time and publish_stamp are kept as raw strings.
     */
    data class H5Extra(
            var publish_time: String? = null,
            @field:Json(name = "is_original") var _is_original: Boolean? = null,
            var str_item_id: String? = null,
            var title: String? = null,
            var media: Media? = null,
            var src_link: String? = null,
            var source: String? = null,
            var publish_stamp: String? = null,
            var str_group_id: String? = null
    ) {
        data class Media(
                var id: String? = null
        )
    }
}
