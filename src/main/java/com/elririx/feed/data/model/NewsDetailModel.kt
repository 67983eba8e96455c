/*
 * Holds one news item with optional images, video and a free-form metadata map, from which many
 * flags and values are derived once at construction. Subclasses override the fetch methods to load
 * HTML, related items and video URLs as Observables; the base versions either error out or return
 * what the item already holds. Click state lives in NewsDetailModelEntity, keyed by
 * databasePrimaryId, which NewsFeedModel assigns when it writes items to the database.
 */
package com.elririx.feed.data.model

import com.elririx.feed.App
import com.elririx.feed.component.PrivacyPreferences
import com.elririx.feed.data.objectbox.NewsDetailModelEntity
import com.elririx.feed.utils.TimeUtils

import io.reactivex.Observable

open class NewsDetailModel(
    var newsId: String,
    val title: String,
    val abstractText: String? = null,
    val url: String? = null,
    val source: String? = null,
    val time: Long = 0,
    val timeUpdated: Long = TimeUtils.currentTimeSeconds(),
    val comment: Comment = Comment(0),
    val tags: List<String>? = null,
    var html: String? = null,
    val images: List<Image>? = null,
    val video: Video? = null,
    val metaData: MutableMap<String, Any?> = mutableMapOf()
) {
    data class Comment(val count: Long)
    data class Image(val url: String, val width: Int, val height: Int)
    data class Video(
        val videoId: String,
        val image: Image?,
        val duration: Long,
        val watchCount: Long,
        var url: String? = null
    )

    /**
     * These values are computed once from the constructor arguments; later edits to metaData or
     * html do not update them.
     */
    val hasImage = !images.isNullOrEmpty()
    val imageSize = images?.size ?: 0
    val hasVideo = video != null

    val videoWatchCount = video?.watchCount ?: 0L

    /**
     * Only a String read_count is parsed: "42" gives 42, while "abc" or a numeric value of another
     * type gives 0.
     */
    val readCount = if (metaData["read_count"] is String) {
        (metaData["read_count"] as String).toLongOrNull() ?: 0L
    } else {
        0L
    }

    val hasHtml = metaData["content_html"].let { it is String && it.isNotEmpty() }
    /**
     * An absent value gives CENTER_CROP, but a non-null value that is not a String throws
     * ClassCastException during construction.
     */
    val imageTranscodeType = metaData["thumb_display_style"] as String? ?: "CENTER_CROP"
    val avatarUrl = metaData["avatar_url"]?.toString()

    val webImageUrls = mutableListOf<String>()

    /**
     * Falls back to the first image in images when the video has no thumbnail, and is null if
     * neither exists.
     */
    val videoThumbnailUrl = video?.image?.url ?: getImageUrl(0)
    val isLocalBeauty = metaData["is_local_beauty"] == true
    val contentHtml = metaData["content_html"] as? String
    val debuggingInfo = metaData["rd_reason"] as? String

    /**
     * Read once per instance, so changing the setting only affects models created afterwards.
     */
    val showDebuggingInfoCache: Boolean =
        App.instance.prefs.getBoolean("app:debug_settings:show_debugging_info", false)

    open fun clear() {
        webImageUrls.clear()
    }

    open fun fetchHtml(fromChannel: ChannelModel, fromRelated: Boolean): Observable<String> {
        // Copying into a local val lets the null check smart-cast the mutable html property.
        val html = html
        return if (html.isNullOrEmpty()) Observable.error(Exception("No WEB")) else Observable.just(html)
    }

    open fun fetchRelated(fromChannel: ChannelModel): Observable<List<NewsDetailModel>> {
        return Observable.error(Exception("Not implemented"))
    }

    open fun fetchRelatedVideoUrls(fromChannel: ChannelModel): Observable<List<NewsDetailModel>> {
        return Observable.just(listOf())
    }

    open fun fetchVideoUrl(fromChannel: ChannelModel): Observable<String> {
        return Observable.error(Exception("Not implemented"))
    }

    val hasPersonalizedRecommendation get() = PrivacyPreferences.isPersonalizedRecommendation == true
    val hasWebImage get() = webImageUrls.isNotEmpty()

    fun getImageUrl(index: Int) = images?.getOrNull(index)?.url

    /**
     * Unlike getImageUrl, this indexes the list directly and throws when webImageUrls has no entry
     * at index.
     */
    fun getWebImageUrl(index: Int = 0): String? = webImageUrls[index]

    val showDebuggingInfo: Boolean
        get() = showDebuggingInfoCache

    /**
     * Stays 0 until NewsFeedModel.writeToDatabase stores the id returned by putOrUpdate.
     */
    var databasePrimaryId: Long = 0

    fun hasTag(tag: String) = tags?.contains(tag) ?: false

    var isClicked: Boolean
        get() = NewsDetailModelEntity.isClicked(this.databasePrimaryId)
        set(value) {
            // Calls setClicked whatever value is assigned, so assigning false still goes through
            // setClicked.
            NewsDetailModelEntity.setClicked(this.databasePrimaryId)
        }

    override fun toString(): String {
        return "NewsDetailModel(newsId='$newsId', title='$title', abstractText='$abstractText', hasHtml='${!html.isNullOrEmpty()}' hasImage='$hasImage' hasVideo='$hasVideo')"
    }

    companion object {
        const val TAG_HOT = "__HOT__"
    }
}
