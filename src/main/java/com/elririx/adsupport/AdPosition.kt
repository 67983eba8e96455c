/*
 * String names for ad placements shared by callers. Positions are matched by exact map-key lookup
 * in AdManager, so a changed value finds no source.
 */
package com.elririx.adsupport

object AdPosition {
    const val POS_NEWS_LIST = "news_list"
    const val POS_WEB_DETAIL = "web_detail"
    const val POS_WEB_DETAIL_LARGE = "web_detail_large"
    const val POS_WEB_DETAIL_SMALL = "web_detail_small"
    const val POS_WEB_DETAIL_HTML = "web_detail_html"
    const val POS_WEB_DETAIL_LARGE_HTML = "web_detail_large_html"
    const val POS_WEB_DETAIL_SMALL_HTML = "web_detail_small_html"
    const val POS_VIDEO_DETAIL_SMALL = "video_detail_small"
    const val POS_VIDEO_DETAIL_LARGE = "video_detail_large"
    const val POS_VIDEO_MASK = "video_mask"
    const val POS_VIDEO_LIST = "video_list"
    const val POS_SPLASH_SCREEN = "splash_screen"
    const val POS_FLOAT = "float"
    const val POS_VIEW_PAGER_LIST = "view_pager_list"
    const val POS_BANNER = "banner"
    const val POS_BEAUTY_LIST = "beauty_list"
}
