/*
 * Routes analytics calls to the registered adapters, after filtering them per call. A caller gets
 * an EventDispatcher from buildEvent and adds params. It then calls dispatch, which reaches
 * adapter.onEvent, or send, which reaches adapter.send. Both append common params first and finish
 * with AnalysisUtils.reset, so filters set through allowOnly, exclude or byNewsProviders last only
 * until the next dispatch or send. The lifecycle forwards read the same shared filters but never
 * clear them, so a filter set for an event also narrows any lifecycle call made before that event
 * goes out.
 */
package com.elririx.feed.component.analysis

import android.app.Activity

import androidx.fragment.app.Fragment

import com.github.promeg.pinyinhelper.Pinyin
import com.elririx.feed.App
import com.elririx.feed.common.EventData
import com.elririx.feed.utils.ClientParamsUtils
import com.elririx.feed.utils.DistributionChannelUtils
import com.elririx.feed.utils.NetworkUtils
import com.orhanobut.logger.Logger

import org.greenrobot.eventbus.EventBus

object AnalysisUtils {

    enum class Reference {
        NEWS_LIST, NEWS_DETAIL
    }

    class EventDispatcher(val eventName: String) {

        /**
         * Values are strings when they come through addParam or addParamIfNotNull, but
         * addParamKeyToPinYin stores the raw object.
         */
        val params = HashMap<String, Any>()

        fun <T> addParam(key: String, value: T?): EventDispatcher {
            // A null value is still recorded, as an empty string, so the key is always present.
            params[key] = if (value != null) value.toString() else ""
            return this
        }

        /**
         * A null value leaves the map untouched, including any earlier value under the same key.
         */
        fun <T> addParamIfNotNull(key: String, value: T?): EventDispatcher {
            if (value != null) {
                params[key] = value.toString()
            }
            return this
        }

        fun addParamKeyToPinYin(key: String, value: Any?): EventDispatcher {
            val sb = StringBuilder()
            for (c in key.toCharArray()) {
                // Only the key goes through Pinyin.toPinyin; the value is stored as given, not as a
                // string.
                sb.append(Pinyin.toPinyin(c))
            }
            if (value != null) {
                params[sb.toString()] = value
            }
            return this
        }

        /**
         * With the default true, null entries are skipped. With false, they become empty strings.
         * Keys already present are overwritten.
         */
        fun addParams(params: HashMap<String, *>, skipNullValue: Boolean = true): EventDispatcher {
            for ((key, value) in params) {
                if (skipNullValue) {
                    addParamIfNotNull(key, value)
                } else {
                    addParam(key, value)
                }
            }
            return this
        }

        /**
         * Runs inside every dispatch and send, so it overwrites any caller-set flavor or
         * dist-channel entry. For network_failure only, network-stats joins three network readings
         * with slashes.
         */
        private fun addCommonParams() {
            addParam("flavor", "newsfreshXiaomi")
            addParam("dist-channel", DistributionChannelUtils.distributionChannel)
            if (eventName == "network_failure") {
                val radioDB = NetworkUtils.getNetworkDB()
                val wlDB = NetworkUtils.getWifiLevel()
                val wtLevel = NetworkUtils.getTelephonyNetworkType()
                addParam("network-stats", "$radioDB/$wlDB/$wtLevel")
            }
        }

        /**
         * The params map is not cleared here, so calling dispatch again re-sends the same params
         * to the adapters.
         */
        fun dispatch() {

            addCommonParams()

            val ctx = App.instance.applicationContext

            for (adapter in getAvailableAdapters()) {
                adapter.onEvent(ctx, eventName, params)
            }

            // Posted after the adapters have run. It uses the content param, or the fallback text
            // when that key is absent.
            if (eventName == "network_failure") EventBus.getDefault().post(EventData.OnDebugMessage(params["content"]?.toString() ?: "Unknown error"))

            // Clears only the object-wide adapter filters. This dispatcher's own params stay as
            // they are.
            reset()
        }

        fun send() {

            addCommonParams()

            val ctx = App.instance.applicationContext

            for (adapter in getAvailableAdapters()) {
                adapter.send(ctx, eventName, params)
            }

            reset()
        }
    }
    const val UMENG = "umeng"
    const val FLATTENER = "flattener"
    const val MYTTV2 = "myttv2"

    /**
     * The keys are the names that the filters, the provider mapping and EventWhitelist all match
     * against.
     */
    var adapters = mutableMapOf(
        FLATTENER to FlattenerAdapter() as Adapter,
        MYTTV2 to Myttv2Adapter() as Adapter,
        UMENG to UMengAdapter() as Adapter
    )

    val blacklist = mutableSetOf<String>()
    val whitelist = mutableSetOf<String>()
    val newsProviderMappingAdapters = mutableMapOf<ClientParamsUtils.NewsProvider, List<String>>()

    /**
     * Filters a copy, so the registered map is never changed. The provider mapping applies first;
     * then a non-empty whitelist wins and the blacklist is ignored. Example: with mapping {P ->
     * [flattener, umeng]}, provider P, whitelist {umeng} and blacklist {umeng}, the mapping leaves
     * flattener and umeng, and the whitelist leaves umeng.
     */
    private fun getAvailableAdapters(): Collection<Adapter> {
        var available = adapters.toMap()
        if (newsProviderMappingAdapters.isNotEmpty()) {
            if (newsProviderMappingAdapters.containsKey(ClientParamsUtils.getNewsProvider())) {
                available = available.filter {
                    newsProviderMappingAdapters[ClientParamsUtils.getNewsProvider()]?.contains(it.key) ?: false
                }
                Logger.d("byDataSource: ${ClientParamsUtils.getNewsProvider()} to ${available.keys}")
            } else {
                // Once any mapping is set, a provider with no entry gets no adapters at all, and
                // the whitelist and blacklist are not consulted.
                return emptyList()
            }
        }
        return when {
            whitelist.isNotEmpty() -> {
                available = available.filter {
                    whitelist.contains(it.key)
                }
                available.values
            }
            blacklist.isNotEmpty() -> {
                available = available.filter {
                    !blacklist.contains(it.key)
                }
                available.values
            }
            else -> available.values
        }
    }

    /**
     * Each exclude, allowOnly and byNewsProviders call returns the object so calls can be chained
     * before buildEvent.
     */
    @Suppress("unused")
    fun exclude(name: String): AnalysisUtils {
        blacklist += name
        return this
    }

    fun allowOnly(name: String): AnalysisUtils {
        whitelist += name
        return this
    }

    fun byNewsProviders(mapping: Map<ClientParamsUtils.NewsProvider, List<String>>): AnalysisUtils {
        // Merges into the existing mapping; a provider already present has its adapter list
        // replaced.
        newsProviderMappingAdapters += mapping
        return this
    }

    fun onFragmentResume(fragment: Fragment, name: String) {
        getAvailableAdapters().forEach {
            it.onFragmentResume(fragment, name)
        }
    }

    fun onFragmentPause(fragment: Fragment, name: String) {
        getAvailableAdapters().forEach {
            it.onFragmentPause(fragment, name)
        }
    }

    fun onActivityResume(activity: Activity) {
        getAvailableAdapters().forEach {
            it.onActivityResume(activity)
        }
    }

    fun onActivityPause(activity: Activity) {
        getAvailableAdapters().forEach {
            it.onActivityPause(activity)
        }
    }

    fun buildEvent(eventName: String): EventDispatcher {
        return EventDispatcher(eventName)
    }

    /**
     * Invoked by each dispatch and send, so every filter applies to one event only.
     */
    fun reset() {
        blacklist.clear()
        whitelist.clear()
        newsProviderMappingAdapters.clear()
    }
}
