/*
 * Holds a pull response made of a list of items and an error string. toModel maps each item to a
 * NewsDetailModel. It passes the text fields through, converts ctime and utime with
 * TimeUtils.parseToSeconds, sets a zero comment count and turns the image list into model images.
 */
package com.elririx.feed.data.entity.newynet

import com.elririx.feed.data.model.NewsDetailModel
import com.elririx.feed.utils.TimeUtils

data class NewYnetPullResponseEntity(
    var data: List<Data>? = null,
    var error: String? = null
) {
    data class Data(
        var id: Long = 0,
        var title: String = "",
        var original_url: String? = null,
        var utime: String? = null,
        var ctime: String? = null,
        var media_name: String? = null,
        var description: String? = null,
        var images: List<Image>? = null,
        var item_id: String? = null
    ) {
        data class Image(
            var origin: String? = null, var url: String? = null, var imgid: Long = 0, var id: Long = 0
        )

        // Drops images that have neither an origin nor a url; prefers origin over url.
        private fun convertImages(images: List<Image>?): List<NewsDetailModel.Image>? {
            /**
             * A null or empty input returns null. A non-empty input whose images are all filtered
             * out returns an empty list instead.
             */
            if (!images.isNullOrEmpty()) {
                val newImagesList = images.filter { !(it.origin.isNullOrEmpty() && it.url.isNullOrEmpty()) }
                    .map {
                        NewsDetailModel.Image(
                            url = when {
                                // The !! here rests on this branch having just checked origin. In
                                // the else branch, the filter above guarantees url is non-empty
                                // whenever origin is empty.
                                !it.origin.isNullOrEmpty() -> {
                                    it.origin!!
                                }
                                else -> {
                                    it.url!!
                                }
                            }, width = 0, height = 0
                        )
                    }
                return newImagesList
            }
            return null
        }

        fun toModel(): NewsDetailModel {
            // item_id.toString() on a null item_id gives the string "null", not a null id.
            return NewsDetailModel(item_id.toString(),
                title,
                description,
                original_url,
                media_name,
                TimeUtils.parseToSeconds(ctime),
                TimeUtils.parseToSeconds(utime),
                NewsDetailModel.Comment(
                    count = 0
                ),
                null,
                null,
                convertImages(images)
            )
        }
    }
}
