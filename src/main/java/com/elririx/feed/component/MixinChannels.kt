/*
 * Interleaves news items fetched from configured source channels into the lists shown for other
 * channels. init builds a SourceChannel for each usable client-params entry and starts its fetch.
 * tryMixin then passes a channel's list through every source whose targets name that channel and
 * whose condition matches. Each source inserts items from its cache and calls load to refill it.
 * The cache and the loading flag are shared between the io-thread subscriber and callers, guarded
 * by the SourceChannel monitor.
 */
package com.elririx.feed.component

import android.annotation.SuppressLint
import android.content.Context

import com.elririx.feed.component.analysis.AnalysisUtils
import com.elririx.feed.data.entity.ClientParamsResponseEntity
import com.elririx.feed.data.model.ChannelModel
import com.elririx.feed.data.model.NewsDetailModel
import com.elririx.feed.data.model.NewsFeedModel
import com.elririx.feed.data.model.dopam.DopamNewsFeedModel
import com.elririx.feed.ui.adapter.NewsFeedQuickAdapter
import com.elririx.feed.utils.ClientParamsUtils
import com.elririx.feed.utils.ConditionUtils
import com.orhanobut.logger.Logger

import io.reactivex.schedulers.Schedulers

object MixinChannels {

    enum class MixinMethod {
        PER_REFRESH,
        PER_ITEMS,
    }

    /**
     * channel is compared with ChannelModel.title; quantity is the spacing between insertions for
     * PER_ITEMS and the divisor input for PER_REFRESH.
     */
    data class MixinTarget(val channel: String, val method: MixinMethod, val quantity: Int)

    class SourceChannel(
        val condition: ClientParamsResponseEntity.Condition?,
        val model: NewsFeedModel,
        val loadMoreFactor: Int,
        val targets: List<MixinTarget>
    ) {

        /**
         * Set before a fetch starts and cleared in both the success and error callbacks, so at
         * most one fetch per source runs at a time.
         */
        var loading: Boolean = false
        /**
         * Fetched items waiting to be inserted, consumed from the front by mixinPerItems.
         */
        var cachedItem: MutableList<NewsDetailModel> = mutableListOf()

        // Moves all items of data into a new list, inserting one cached item after every numPerItems items
        private fun mixinPerItems(
            channel: ChannelModel,
            data: MutableList<NewsFeedQuickAdapter.ListItem>,
            numPerItems: Int
        ): MutableList<NewsFeedQuickAdapter.ListItem> {
            val mixinData = mutableListOf<NewsFeedQuickAdapter.ListItem>()
            var cnt = 0
            while (data.isNotEmpty()) {
                mixinData += data.removeAt(0)
                cnt += 1
                // Once the cache runs dry, the remaining items are copied without insertions; with
                // numPerItems 3 and 7 items, insertions land after items 3 and 6.
                if ((cnt % numPerItems) == 0 && cachedItem.isNotEmpty()) {
                    val item = cachedItem.removeAt(0)
                    // Items not tagged by load fall back to the channel being filled.
                    val targetChannel = item.metaData["channel"] as? ChannelModel ?: channel
                    mixinData += NewsFeedQuickAdapter.ListItem.createNewsItem(item, NewsFeedQuickAdapter.AdapterType.NEWS, targetChannel)

                    AnalysisUtils.buildEvent("mixin_beauty_to_channel")
                        .addParam("targetChannelTitle", channel.title)
                        .addParam("sourceChannelKeyword", model.channel.keyword)
                        .addParam("beautySource", item.metaData["beauty_source"])
                        .dispatch()
                }
            }

            return mixinData
        }

        fun canMixIn(channel: ChannelModel): Boolean {
            // A source applies only when some target names this channel's title and its condition
            // currently matches.
            val found = targets.any { it.channel == channel.title }
            return found && ConditionUtils.matches(condition)
        }

        @SuppressLint("CheckResult")
        @Synchronized
        fun load() {
            if (loading) {
                Logger.d("已经在加载中")
                return
            }

            // With a loadMoreFactor of 0 (the default when config omits it), this check always
            // returns, so such a source never fetches.
            if (cachedItem.size >= loadMoreFactor) {
                Logger.d("当前不需要加载")
                return
            }

            loading = true
            model.fetch()
                    .subscribeOn(Schedulers.io())
                    .doOnError {
                        Logger.e(it, "加载Mixin频道失败!")
                    }
                    .subscribe({ data ->
                        synchronized(this@SourceChannel) {
                            loading = false
                            cachedItem.addAll(data)
                            // Re-tags every cached item, older ones included, with the source
                            // model's channel, which mixinPerItems reads back.
                            cachedItem.forEach { (it.metaData as MutableMap<String, Any>)["channel"] = model.channel }
                        }
                        Logger.d("加载到 ${data.size} 条Mixin新闻")
                    }, {
                        // Clearing the flag on failure lets the next mixin call retry the fetch.
                        synchronized(this@SourceChannel) { loading = false }
                        Logger.e("无法加载Mixin频道")
                        AnalysisUtils.buildEvent("network_failure")
                                .addParam("api", "Flattener.getStream")
                                .addParam("content", it.message)
                                .dispatch()
                    })
        }

        @Synchronized
        fun mixin(channel: ChannelModel, data: MutableList<NewsFeedQuickAdapter.ListItem>): MutableList<NewsFeedQuickAdapter.ListItem> {
            // tryMixin only calls this after canMixIn, so the throw is reached only by direct
            // callers.
            val target = targets.firstOrNull { it.channel == channel.title }
                    ?: throw IllegalStateException("No target for $channel found!")
            // For PER_REFRESH, 10 items with quantity 2 give an interval of 10 / 3 = 3, so
            // insertions follow items 3, 6 and 9 while the cache lasts.
            val newData = when (target.method) {
                MixinMethod.PER_ITEMS -> mixinPerItems(channel, data, target.quantity)
                // Spread quantity items evenly over the refreshed data (a batch shorter than
                // quantity + 1 gets one after each item, not a division by zero)
                MixinMethod.PER_REFRESH -> mixinPerItems(channel, data, maxOf(1, data.size / (target.quantity + 1)))
            }
            // The refill is asynchronous; newData already holds whatever was cached before this
            // call.
            load()
            return newData
        }
    }

    /**
     * Filled only by init.
     */
    val sourceChannels = mutableListOf<SourceChannel>()

    /**
     * Any method string other than "per_refresh" becomes PER_ITEMS; targets with a null channel
     * become "" and are dropped.
     */
    private fun createMixinTargets(targets: List<ClientParamsResponseEntity.MixinChannel.TargetChannel>): List<MixinTarget> {
        return targets.map {
            MixinTarget(
                it.channel ?: "",
                if (it.method == "per_refresh") MixinMethod.PER_REFRESH else MixinMethod.PER_ITEMS,
                it.quantity
            )
        }.filter { it.channel.isNotEmpty() }
    }

    /**
     * Only the "dopam" provider with a non-null keyword yields a model; anything else returns null
     * and the entry is skipped.
     */
    private fun createNewsModel(ctx: Context, provider: String?, keyword: String?): NewsFeedModel? {
        return when (provider) {
            "dopam" -> if (keyword != null) DopamNewsFeedModel(ctx, ChannelModel("__MIXIN__", keyword, "__MIXIN__", hashMapOf("detail_model" to "dopam", "redirect" to "dopam"))) else null
            else -> null
        }
    }

    private fun createSourceChannel(ctx: Context, entity: ClientParamsResponseEntity.MixinChannel): SourceChannel? {
        val model = createNewsModel(ctx, entity.model?.provider, entity.model?.keyword)
        return model?.let {
            SourceChannel(entity.condition, model, entity.model?.load_more_factor ?: 0, createMixinTargets(entity.targets))
        }
    }

    fun init(ctx: Context) {
        // Clearing first keeps repeated init calls from stacking duplicate sources.
        sourceChannels.clear()
        ClientParamsUtils.getMixinChannels()?.let {
            sourceChannels += it.mapNotNull { createSourceChannel(ctx, it) }
        }

        Logger.d("Number ${sourceChannels.size} source channels ready for mixin")
        sourceChannels.forEach { it.load() }
    }

    fun tryMixin(channel: ChannelModel, data: MutableList<NewsFeedQuickAdapter.ListItem>): List<NewsFeedQuickAdapter.ListItem> {
        assert(data.isNotEmpty())
        var mixedData = data
        sourceChannels.forEach {
            if (it.canMixIn(channel)) {
                // Each matching source's output feeds the next, in sourceChannels order; the list
                // passed in is emptied by the first source that mixes.
                mixedData = it.mixin(channel, mixedData)
            }
        }
        return mixedData
    }
}
