/*
 * Loads news for a channel through a chain of steps: location, registration and domain lookup run
 * in order, and the domain result supplies the stream URL. The stream request is signed with an
 * MD5 hash of the device UUID, a timestamp and a key. Each response's items are filtered,
 * de-duplicated and converted. Each resulting list is written to the database and reported to
 * analytics; stream errors are reported too.
 */
package com.elririx.feed.data.model.myttv2

import android.content.Context

import com.elririx.feed.api.myttv2.MyttV2Services
import com.elririx.feed.component.analysis.AnalysisUtils
import com.elririx.feed.data.model.ChannelModel
import com.elririx.feed.data.model.NewsDetailModel
import com.elririx.feed.data.model.NewsFeedModel
import com.elririx.feed.utils.LocationUtils
import com.elririx.feed.utils.MyttUtils
import com.elririx.feed.utils.UuidUtils
import com.orhanobut.logger.Logger

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

import java.math.BigInteger
import java.nio.charset.Charset
import java.security.MessageDigest

class MyttV2NewsFeedModel(
        ctx: Context,
        channel: ChannelModel
) : NewsFeedModel(ctx, channel) {

    private fun createStreamObservable(url: String): Observable<List<NewsDetailModel>> {
        val key = "YOUR_API_SECRET"
        val timestamp = System.currentTimeMillis()
        // The order UUID, then timestamp, then key matters, because the hash covers the joined
        // string and the same timestamp is sent with the request.
        val rawSignatureString = listOf(UuidUtils.getUuid(), timestamp.toString(), key).joinToString("")
        val signatureHash = MessageDigest.getInstance("MD5").digest(rawSignatureString.toByteArray(Charset.forName("UTF-8")))
        // Sign 1 keeps the number positive, and toString(16) drops leading zeros, so padStart
        // restores the full 32 hex digits: a digest whose first byte is 0x0a would otherwise give
        // 31 characters.
        val calculatedSignature = BigInteger(1, signatureHash).toString(16).padStart(32, '0')

        return MyttV2Services.create()
                .getStream(url = url, keyword = channel.keyword, timestamp = timestamp, signature = calculatedSignature)
                .subscribeOn(Schedulers.io())
                .flatMapSingle { entity ->
                    if (entity.data == null || entity.data!!.isEmpty()) {
                        // Throwing here turns into an error on the stream, so doOnError below also
                        // reports an empty response as a network_failure event.
                        throw EmptyContentError()
                    }

                    Logger.d("获取到${entity.data!!.size}条新闻")

                    // The items are gathered into one list per response; titles already seen in
                    // this batch or already stored are dropped before conversion.
                    Observable.fromIterable(entity.data!!)
                            /* 过滤Title为空 */
                            .filter {
                                if (it.title.isEmpty()) {
                                    Logger.d("过滤:无Title")
                                    false
                                } else {
                                    true
                                }
                            }
                            /* 根据Title去重 */
                            .distinct { it.title }
                            /* 过滤title重复的新闻 */
                            .filter { !isTitleExistsInDatabase(it.title) }
                            /* 转换 */
                            .map { it.toModel() as NewsDetailModel }
                            .toList()
                }
                .doOnNext {
                    // After filtering, the list can be empty; it is still written and counted,
                    // with list_count 0.
                    writeToDatabase(it)
                    AnalysisUtils.buildEvent("get_list")
                            .addParam("provider", this::class.java.canonicalName)
                            .addParam("content_channel", channel.title)
                            .addParam("content_category", channel.categoryName)
                            .addParam("list_count", it.size)
                            .dispatch()
                }
                .doOnError {
                    AnalysisUtils.buildEvent("network_failure")
                        .addParam("api", "MyttV2Services.getStream")
                        .addParam("content", it.message)
                        .dispatch()
                }
    }

    /**
     * Each flatMap ignores the value it receives, so the earlier steps only control order: any
     * error in one of them stops the chain before the stream request.
     */
    override fun fetch(): Observable<List<NewsDetailModel>> =
            LocationUtils
                    .getLocationObservable()
                    .flatMap {
                        MyttUtils.registerObservable
                    }
                    .flatMap {
                        MyttUtils.domainObservable
                    }
                    .flatMap {
                        createStreamObservable(it.streamUrl)
                    }
}
