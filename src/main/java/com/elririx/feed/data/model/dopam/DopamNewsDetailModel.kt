package com.elririx.feed.data.model.dopam

import com.elririx.feed.api.dopam.DopamServices
import com.elririx.feed.data.model.ChannelModel
import com.elririx.feed.data.model.NewsDetailModel
import com.elririx.feed.data.objectbox.NewsDetailModelEntity
import com.elririx.feed.utils.ClientParamsUtils
import com.elririx.feed.utils.TimeUtils

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

import org.jsoup.Jsoup

/**
 * A news item of the Dopam stream (DopamStreamResponseEntity.Data.toModel). Its metadata keeps the
 * stream's fields ("tag", "beauty_source", "content_html", ...).
 */
open class DopamNewsDetailModel(
        newsId: String,
        title: String,
        abstractText: String? = null,
        url: String? = null,
        source: String? = null,
        time: Long = 0,
        timeUpdated: Long = TimeUtils.currentTimeSeconds(),
        comment: Comment = Comment(0),
        tags: List<String>? = null,
        html: String? = null,
        images: List<Image>? = null,
        video: Video? = null,
        metaData: MutableMap<String, Any?> = mutableMapOf()
) : NewsDetailModel(newsId, title, abstractText, url, source, time, timeUpdated, comment, tags,
        html, images, video, metaData) {

    /**
     * Beauty items (image sets and videos) carry the tag "video_beauty.ext", or a tag starting
     * with "news_beauty.ext", the same rule as DopamStreamResponseEntity.Data.isBeauty.
     */
    val isBeauty: Boolean
        get() {
            val tag = metaData["tag"] as? String
            return tag == "video_beauty.ext" || tag?.startsWith("news_beauty.ext") == true
        }

    /**
     * The item's page (content_url), without its meta and title elements, as
     * MyttV2NewsDetailModel fetches its pages. (content_html is what the list shows of an item.)
     */
    override fun fetchHtml(fromChannel: ChannelModel, fromRelated: Boolean): Observable<String> {
        val nonNullUrl = url ?: throw IllegalStateException("Null URL!")

        return DopamServices.create()
                .getContent(nonNullUrl)
                .subscribeOn(Schedulers.io())
                .map { body ->
                    val doc = Jsoup.parse(body.string(), "")
                    for (element in doc.getElementsByTag("meta"))
                        element.remove()
                    for (element in doc.getElementsByTag("title"))
                        element.remove()
                    doc.outerHtml()
                }
    }

    /**
     * The other items of the channel's stream, at most max_num_related_news of them. They are
     * stored like feed items, so a related item opens by its database id.
     */
    override fun fetchRelated(fromChannel: ChannelModel): Observable<List<NewsDetailModel>> =
            DopamNewsFeedModel.getStream(fromChannel, 0)
                    .map { data ->
                        val max = ClientParamsUtils.getAdditionParams()?.max_num_related_news ?: data.size
                        data.filter { it.item_id != newsId && it.title.isNotEmpty() && it.title != title }
                                .take(max)
                                .map { item ->
                                    val model = item.toModel()
                                    model.databasePrimaryId = NewsDetailModelEntity.putOrUpdate(
                                            NewsDetailModelEntity.fromModel(model, fromChannel.title))
                                    model as NewsDetailModel
                                }
                    }

    /**
     * The playable videos of the channel's stream, for the player's list after this one.
     */
    override fun fetchRelatedVideoUrls(fromChannel: ChannelModel): Observable<List<NewsDetailModel>> =
            DopamNewsFeedModel.getStream(fromChannel, 0)
                    .map { data ->
                        data.filter { it.item_id != newsId }
                                .map { it.toModel() as NewsDetailModel }
                                .filter { !it.video?.url.isNullOrEmpty() }
                    }
}
