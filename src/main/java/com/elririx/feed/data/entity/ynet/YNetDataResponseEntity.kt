/*
 * Holds a deserialized YNet channel response and turns each article into a NewsDetailModel.
 * toModel parses both time strings into seconds and defaults a missing media name, comment count
 * and image size. It uses the full image list and only falls back to the small one when the full
 * list is null.
 */
package com.elririx.feed.data.entity.ynet

import com.elririx.feed.data.model.NewsDetailModel
import com.elririx.feed.utils.TimeUtils
import java.text.ParseException

data class YNetDataResponseEntity(
    var channelId: String? = null,
    var channelName: String? = null,
    var articles: List<Article>? = null
) {
  data class Article(
      var newsId: String = "",
      var time: String = "",
      var updateTime: String = "",
      var title: String = "",
      var media: String? = null,
      var tags: List<String>? = null,
      var commentNum: Long? = null,
      var description: String? = null,
      var content: String? = null,
      var ctext: String = "",
      var newsUrl: String = "",
      var newsUrlHttps: String? = null,
      var images: List<Image>? = null,
      var smallImages: List<Image>? = null
  ) {
    private fun convertImages(images: List<Image>?): List<NewsDetailModel.Image>? {
      // A null list stays null so that the caller's fallback can try the small images; an empty
      // list maps to an empty list, which is not null and so does not trigger that fallback.
      return images?.map { image ->
        NewsDetailModel.Image(image.url ?: "", image.width ?: 0, image.height ?: 0)
      }
    }

    private fun replaceToHttp(url: String): String {
      return url.replace("https", "http", true)
    }

    /**
     * A ParseException from parsing time or updateTime is not caught here and reaches the caller.
     */
    @Throws(ParseException::class)
    fun toModel(): NewsDetailModel {
      images?.isNotEmpty()
      return NewsDetailModel(
          newsId,
          title,
          ctext,
          newsUrl,
          media ?: "",
          TimeUtils.parseToSeconds(time),
          TimeUtils.parseToSeconds(updateTime),
          NewsDetailModel.Comment(commentNum ?: 0L),
          tags?.toList(),
          null,
          // fall back to the small images when there is no regular image list
          convertImages(images) ?: convertImages(smallImages),
          null
      )
    }

    data class Image(
        var url: String? = null,
        var width: Int? = null,
        var height: Int? = null
    )
  }
}
