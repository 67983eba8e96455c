/*
 * Declares an ad that renders itself as an HTML snippet, and holds two feed templates meant for
 * String.format.
 */
package com.elririx.adsupport

import android.content.Context

abstract class HtmlAd : Ad() {
  companion object {
    /**
     * Format arguments in order: the Int id passed to onNewsFeedAdClicked, then the image URL,
     * then the ad title.
     */
    val HTML_TEMPLATE_LARGE = "" +
      "<div class=\"news-feed-ad\" onclick=\"onNewsFeedAdClicked(%d)\">\n" +
      "<p class=\"news-feed-ad__title\"><span class=\"news-feed-ad__rectangle\">▋</span>智能推送</p>\n" +
      "<div class=\"news-feed-ad__container\">\n" +
      "<div class=\"news-feed-ad__big-image-container\"><img src=\"%s\"/></div>\n" +
      "<p class=\"news-feed-ad__ad-title\">%s</p>\n" +
      "</div>\n" +
      "</div>"

    /**
     * Unlike the large template, the title comes before the image here, so arguments go id, title,
     * image URL.
     */
    val HTML_TEMPLATE_SMALL = "" +
      "<tr onclick=\"onNewsFeedAdClicked(%d)\">\n" +
      "   <td>\n" +
      "       <div class=\"related-news__content\" style=\"justify-content: space-between; margin-top: 8px;\">\n" +
      "           <div class=\"related-news__content-title\">%s</div>\n" +
      "           <div style=\"font-size:16px;\">智能推送</div>\n" +
      "       </div>\n" +
      "   </td>\n" +
      "   <td>\n" +
      "       <div class=\"related-news__img-container\" >\n" +
      "       <img src=\"%s\" />\n" +
      "       </div>\n" +
      "   </td>\n" +
      "</tr>"
  }

  abstract fun html(ctx: Context, id: Int): String
}
