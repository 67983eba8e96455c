/*
 * Loads a news item's HTML and its related items from the MyttV2 service. fetchHtml downloads the
 * page on the IO scheduler and strips tags before returning it. fetchRelated first waits for
 * location, then registration, then domain lookup, and only then calls a signed related endpoint.
 */
package com.elririx.feed.data.model.myttv2

import android.annotation.SuppressLint

import com.elririx.feed.api.myttv2.MyttV2Services
import com.elririx.feed.component.analysis.AnalysisUtils
import com.elririx.feed.data.model.ChannelModel
import com.elririx.feed.data.model.NewsDetailModel
import com.elririx.feed.utils.LocationUtils
import com.elririx.feed.utils.MyttUtils
import com.elririx.feed.utils.TimeUtils

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

import java.math.BigInteger
import java.security.MessageDigest

import org.jsoup.Jsoup

@SuppressLint("ParcelCreator")
open class MyttV2NewsDetailModel(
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

    override fun fetchHtml(fromChannel: ChannelModel, fromRelated: Boolean): Observable<String> {
        // A null url throws here synchronously instead of emitting an error through the
        // Observable.
        val nonNullUrl = url ?: throw IllegalStateException("Null URL!")

        return MyttV2Services.create()
                .getContent(nonNullUrl)
                .subscribeOn(Schedulers.io())
                .map { body ->
                    val doc = Jsoup.parse(body.string(), "")
                    // Removes all meta and title elements, then serializes the remaining document.
                    for (element in doc.getElementsByTag("meta"))
                        element.remove()
                    for (element in doc.getElementsByTag("title"))
                        element.remove()
                    doc.outerHtml()
                }
    }

    override fun fetchRelated(fromChannel: ChannelModel): Observable<List<NewsDetailModel>> {
        // Each flatMap starts only after the previous step emits, so the related URL comes from
        // the resolved domain.
        return LocationUtils.getLocationObservable()
                .flatMap { MyttUtils.registerObservable }
                .flatMap { MyttUtils.domainObservable }
                .flatMap { domain -> createGetRelatedObservable(domain.relatedUrl) }
    }

    private fun createGetRelatedObservable(url: String): Observable<List<NewsDetailModel>> {
        val md = MessageDigest.getInstance("MD5")
        val ts = System.currentTimeMillis()
        // The signed text is newsId, the millisecond timestamp and a fixed key, joined without
        // separators.
        val arr = listOf(newsId, ts.toString(), "YOUR_MYTT_SIGN_SECRET")
        val sign = md.digest(arr.joinToString("").toByteArray(charset("UTF-8")))
        // toString(16) drops leading zeros, so padStart restores 32 hex digits: a digest beginning
        // 0x0a gives "a…", padded to "0a…".
        val signStr = BigInteger(1, sign).toString(16).padStart(32, '0')

        return MyttV2Services.create()
                .getRelated(url, ts, newsId, signStr)
                .subscribeOn(Schedulers.io())
                .map { it.data?.map { data -> data.toModel() as NewsDetailModel } ?: emptyList() }
                .doOnError {
                    // The failure is reported as an analytics event and still reaches subscribers,
                    // because doOnError does not consume it.
                    AnalysisUtils.buildEvent("network_failure")
                            .addParam("api", "MyttV2Services.getRelated")
                            .addParam("content", it.message)
                            .dispatch()
                }
    }
}
