/*
 * Fetches an article's HTML body from the NewYnet detail endpoint by news ID and caches it in the
 * model's html field; the channel and related flags are not used.
 */
package com.elririx.feed.data.model.newynet

import com.elririx.feed.api.newynet.NewYnetServices
import com.elririx.feed.component.analysis.AnalysisUtils
import com.elririx.feed.data.model.ChannelModel
import com.elririx.feed.data.model.NewsDetailModel
import com.orhanobut.logger.Logger

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

class NewYnetNewsDetailModel(
    newsId: String,
    title: String,
    abstract: String? = null,
    url: String? = null,
    source: String? = null,
    time: Long = 0,
    timeUpdated: Long = 0,
    html: String? = null
): NewsDetailModel(
    newsId, title, abstract, url, source, time, timeUpdated,
    html = html) {
    override fun fetchHtml(fromChannel: ChannelModel, fromRelated: Boolean): Observable<String> =
        NewYnetServices.service.detail(newsId)
            .subscribeOn(Schedulers.io())
            .doOnError { e ->
                Logger.e(e, "Can not fetch detail content")
                // Only request errors reach this event; a null body fails later, in map, without
                // being reported.
                AnalysisUtils.buildEvent("network_failure")
                    .addParam("api", "NewYnetServices.detail")
                    .addParam("content", e.message)
                    .dispatch()
            }
            .map {
                it.data?.content ?: throw IllegalStateException("Null or empty HTML content")
            }
            .doOnNext {

                // Stored only after a non-null body arrives, so a failed fetch leaves html
                // unchanged.
                html = it
            }
}
