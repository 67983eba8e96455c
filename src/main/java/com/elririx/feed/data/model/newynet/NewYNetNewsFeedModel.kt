/*
 * Loads a channel's news from the NewYnet service: fetch first reports the channel's cached news
 * IDs, skipped once an upload has succeeded, then runs a pull loop. Each pulled batch is
 * deduplicated by title, stripped of titles already in the database, converted to models, saved
 * and emitted as its own list, until enough new items arrive or the retry cap is reached.
 */
package com.elririx.feed.data.model.newynet

import android.content.Context

import com.elririx.feed.api.newynet.NewYnetServices
import com.elririx.feed.component.analysis.AnalysisUtils
import com.elririx.feed.data.model.ChannelModel
import com.elririx.feed.data.model.NewsDetailModel
import com.elririx.feed.data.model.NewsFeedModel
import com.elririx.feed.data.objectbox.NewsDetailModelEntity
import com.elririx.feed.utils.SystemUtils
import com.orhanobut.logger.Logger

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

class NewYNetNewsFeedModel(ctx: Context, channel: ChannelModel): NewsFeedModel(ctx, channel) {
    /**
     * Set only when the upload gets a response, so a failed upload is retried on the next fetch.
     */
    private var localCacheIdsUploaded = false

    companion object {
        const val MAX_RETRY_TIMES = 10
        const val MIN_ITEMS_PER_FETCH = 7
    }

    private fun getPull(): Observable<List<NewsDetailModel>> {
        // These counters live in this call's closure and keep growing across repeats of the
        // returned stream.
        var times = 0
        var numFetched: Int = 0
        return Observable.defer {
            ++times
            NewYnetServices.service.pull(
                SystemUtils.imei, channel.keyword.toInt())
        }.subscribeOn(Schedulers.io())
            .flatMapSingle { response ->
                if (response.data.isNullOrEmpty()) throw EmptyContentError()
                Logger.d("获取到${ response.data!!.size }条新闻")
                Observable.fromIterable(response.data!!)
                    .distinct { it.title }
                    .filter { !isTitleExistsInDatabase(it.title) }
                    .map { it.toModel() }
                    .toList()
            }
            .doOnNext { list ->
                numFetched += list.size
                writeToDatabase(list)
            }
            .doOnError { err ->
                AnalysisUtils.buildEvent("network_failure")
                    .addParam("api", "NewYnetServices.pull")
                    .addParam("content", err.message)
                    .dispatch()
            }
            .repeatUntil {
                Logger.d("检查是否需要重试, 当前下载数量: $numFetched, 当前重试次数: $times")
                // Stops at 7 new items in total or after the 11th pull; batches of 3, 2 and 4 give
                // totals of 3, 5 and 9 and end after the third pull. An empty batch throws and
                // ends the stream instead.
                numFetched >= MIN_ITEMS_PER_FETCH || times > MAX_RETRY_TIMES
            }
    }

    /**
     * 一次性，上报客户端已缓存的新闻 IDs
     */
    private fun getUploadLocalCacheIds(): Observable<Boolean> {

        val onceObservable = Observable
            .create<Boolean> { emitter ->
                if (localCacheIdsUploaded)
                    // Emitting true lets firstOrError finish here, so the upload request is never
                    // subscribed.
                    emitter.onNext(true)
                else
                    emitter.onComplete()
        }
        val waitRequest = NewYnetServices.service.post(mapOf(
            "notin" to
                    NewsDetailModelEntity.queryIdsForChannel(channel.title).joinToString()
        ))
            .subscribeOn(Schedulers.io())
            .doOnError { e -> Logger.e(e, "新北青无法上报本地缓冲") }
            .map { response ->
                Logger.d("新北青上报本地缓冲结果: ${ response.message() }")
                localCacheIdsUploaded = true
                true
        }

        // An upload error ends fetch before any pull starts.
        return Observable
            .concat(onceObservable, waitRequest)
            .subscribeOn(Schedulers.io())
            .firstOrError()
            .toObservable()
    }

    override fun fetch(): Observable<List<NewsDetailModel>> =
        getUploadLocalCacheIds().flatMap { getPull() }

}
