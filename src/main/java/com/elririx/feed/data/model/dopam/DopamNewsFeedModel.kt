package com.elririx.feed.data.model.dopam

import android.content.Context

import com.elririx.feed.api.dopam.DopamServices
import com.elririx.feed.component.analysis.AnalysisUtils
import com.elririx.feed.data.entity.dopam.DopamStreamRequestEntity
import com.elririx.feed.data.entity.dopam.DopamStreamResponseEntity
import com.elririx.feed.data.model.ChannelModel
import com.elririx.feed.data.model.NewsDetailModel
import com.elririx.feed.data.model.NewsFeedModel
import com.elririx.feed.utils.DopamUtils
import com.orhanobut.logger.Logger

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

/**
 * The default news source: the Dopam stream of the channel, from a stream server that DopamUtils
 * gets from the Dopam DNS.
 */
class DopamNewsFeedModel(ctx: Context, channel: ChannelModel) : NewsFeedModel(ctx, channel) {

    /**
     * The newest behot_time received for this channel, sent as min_behot_time so the next fetch
     * asks for items after it. Starts at 0, so the first fetch asks from the beginning.
     */
    private var lastBehotTime = 0L

    override fun fetch(): Observable<List<NewsDetailModel>> =
            getStream(channel, lastBehotTime)
                    .flatMapSingle { data ->
                        if (data.isEmpty()) {
                            // An empty batch fails the stream instead of emitting an empty list.
                            throw EmptyContentError()
                        }
                        Logger.d("获取到${data.size}条新闻")
                        // Taken before filtering, so items already stored still move the mark.
                        data.mapNotNull { it.behot_time }.maxOrNull()?.let {
                            if (it > lastBehotTime) lastBehotTime = it
                        }

                        Observable.fromIterable(data)
                                /* 过滤Title为空 */
                                .filter { it.title.isNotEmpty() }
                                /* 根据Title去重 */
                                .distinct { it.title }
                                /* 过滤title重复的新闻 */
                                .filter { !isTitleExistsInDatabase(it.title) }
                                .map { it.toModel() as NewsDetailModel }
                                .toList()
                    }
                    .doOnNext {
                        writeToDatabase(it)
                        AnalysisUtils.buildEvent("get_list")
                                .addParam("provider", this::class.java.canonicalName)
                                .addParam("content_channel", channel.title)
                                .addParam("content_category", channel.categoryName)
                                .addParam("list_count", it.size)
                                .dispatch()
                    }

    companion object {

        /**
         * One stream request for [channel] (category name and keyword) to the first cached stream
         * server. A failed request drops that server, so the next call uses the next one (or asks
         * the DNS again).
         */
        fun getStream(channel: ChannelModel, minBehotTime: Long): Observable<List<DopamStreamResponseEntity.Data>> =
                DopamUtils.getUrlObservable()
                        .flatMap { server ->
                            DopamServices.create().getStream(
                                    server + DopamServices.STREAM_PATH,
                                    DopamStreamRequestEntity(
                                            min_behot_time = minBehotTime.toString(),
                                            content_category = channel.categoryName,
                                            content_channel = channel.keyword
                                    )
                            )
                        }
                        .subscribeOn(Schedulers.io())
                        .map { it.data ?: emptyList() }
                        .doOnError {
                            DopamUtils.removeFirstCachedUrl()
                            AnalysisUtils.buildEvent("network_failure")
                                    .addParam("api", "DopamServices.getStream")
                                    .addParam("content", it.message)
                                    .dispatch()
                        }
    }
}
