/*
 * Base for channel feeds: subclasses implement fetch, and writeToDatabase stores fetched items
 * unless the channel uses view-pager style, saving each returned id back onto its item.
 */
package com.elririx.feed.data.model

import android.content.Context

import com.elririx.feed.data.objectbox.NewsDetailModelEntity

import io.reactivex.Observable

import java.io.IOException

abstract class NewsFeedModel(ctx: Context, var channel: ChannelModel) : BaseModel(ctx) {
    class EmptyContentError : IOException()
    class MaxRetryTimesReached : Exception()

    abstract fun fetch(): Observable<List<NewsDetailModel>>

    fun isTitleExistsInDatabase(title: String): Boolean {
        return NewsDetailModelEntity.isTitleExists(title)
    }

    fun writeToDatabase(newsList: List<NewsDetailModel>) {
        if (!channel.isViewPagerStyle()) {
            // Reversed so the last item in the list is stored first; map is used only for its side
            // effect.
            newsList.asReversed().map {
                it.databasePrimaryId = NewsDetailModelEntity.putOrUpdate(
                    NewsDetailModelEntity.fromModel(it, channel.title)
                )
            }
        }
    }
}
