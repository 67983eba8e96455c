/*
 * Loads news for one channel in pages. Duplicate titles and titles already in the database are
 * dropped, new items are stored, and each page's list is emitted. fetch repeats the request until
 * enough new items arrive or the retries run out. PageController picks each page number from
 * totalFetched, which starts at the stored count for the channel.
 */
package com.elririx.feed.data.model.ynet

import android.content.Context

import com.elririx.feed.api.ynet.YNetDataService
import com.elririx.feed.data.model.ChannelModel
import com.elririx.feed.data.model.NewsDetailModel
import com.elririx.feed.data.model.NewsFeedModel
import com.elririx.feed.data.objectbox.NewsDetailModelEntity
import com.orhanobut.logger.Logger

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

class YNetNewsFeedModel(ctx: Context, channel: ChannelModel) : NewsFeedModel(ctx, channel) {
    private var totalFetched =
        NewsDetailModelEntity.queryCountForChannel(channel.title).toInt()

    private val pageController = PageController(this)

    // Picks the page to request: page 1 first, further pages while the head has more data,
    // otherwise a tail page beyond what is already stored.
    class PageController(var model: YNetNewsFeedModel) {
        private var headFetched: Boolean = false
        private var headHasMoreData = false
        private var tailPage = 0
        private var lastPageFetched = 0

        // Only headFetched is reset, so tailPage and headHasMoreData carry over between fetch
        // calls and each fetch starts again at page 1.
        fun begin() {
            headFetched = false
        }

        fun getNextPage(): Int {
            if (!headFetched) {
                headFetched = true
                lastPageFetched = 1
            } else if (headHasMoreData) {
                lastPageFetched += 1
            } else {
                // With 60 stored items, 60 / 25 + 1 = 3, so the tail page is at least 3.
                val minPage = model.totalFetched / NUMBER_ITEM_PER_FETCH + 1
                if (tailPage < minPage) {
                    tailPage = minPage
                }
                lastPageFetched = tailPage
            }
            return lastPageFetched
        }

        // num counts items left after filtering. Below the tail, a full page of 25 marks the head
        // as having more data. Otherwise the tail page moves forward by one.
        fun onFetched(num: Int) {
            if (lastPageFetched < tailPage) {
                headHasMoreData = !(num < NUMBER_ITEM_PER_FETCH)
            } else {
                tailPage += 1
            }
        }
    }

    /**
     * A keyword that isn't a number gives -1, which is still sent as the channel id.
     */
    private fun getChannelId(): Int {
        try {
            return channel.keyword.toInt()
        } catch (e: Exception) {
            Logger.e(e, "转换频道关键字失败!")
            return -1
        }
    }

    override fun fetch(): Observable<List<NewsDetailModel>> {
        var times = 0
        var numFetched = 0
        pageController.begin()
        Logger.d("当前已下载${totalFetched}条新闻")
        return Observable
            .defer {
                ++times
                YNetDataService.create().call(getChannelId(), pageController.getNextPage(), NUMBER_ITEM_PER_FETCH)
            }
            .subscribeOn(Schedulers.io())
            .flatMapSingle {
                val articles = it.articles
                // Throwing ends the stream with an error instead of repeating.
                if (articles == null || articles.isEmpty())
                    throw EmptyContentError()
                Observable.fromIterable(articles)
                    .distinct { article -> article.title }
                    .filter { article -> !isTitleExistsInDatabase(article.title) }
                    .map { article -> article.toModel() }
                    .toList()
            }
            .doOnNext {
                pageController.onFetched(it.size)
                totalFetched += it.size
                numFetched += it.size
                writeToDatabase(it)
                Logger.d("下载到 $numFetched 条新闻， 重试次数 $times")
            }
            .repeatUntil {
                Logger.d("检查是否需要重试, 当前下载数量: $numFetched, 当前重试次数: $times")
                (numFetched >= MIN_ITEMS_PER_FETCH) || times > MAX_RETRY_TIMES
            }
    }

    companion object {
        const val MIN_ITEMS_PER_FETCH = 7
        const val MAX_RETRY_TIMES = 10
        const val NUMBER_ITEM_PER_FETCH = 25
    }
}
