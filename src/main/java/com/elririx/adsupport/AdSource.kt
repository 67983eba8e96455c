/*
 * Base for every ad source: it binds one provider and the source params of one ad position, and
 * exposes getters over those params. checkCondition decides whether the position may show at all.
 * Subclasses override the empty load, clear, destroy and touch hooks, and report events through
 * AdManager.listener, which listenerOfManager reads afresh on each access.
 */
package com.elririx.adsupport

import android.content.Context
import android.view.MotionEvent
import com.orhanobut.logger.Logger

abstract class AdSource(val ctx: Context, val provider: Provider, val params: AdParams.SourceParams) {

    /**
     * Callbacks for a source's events. adInfo is a loose string map and may be null; for example,
     * the HTML ads send type and title.
     */
    interface Listener {
        fun onLoaded(adSource: AdSource, count: Int)
        fun onError(adSource: AdSource, message: String)
        fun onExposure(adSource: AdSource, adInfo: Map<String, String>?)
        fun onClicked(adSource: AdSource, adInfo: Map<String, String>?)
        fun onDismissed(adSource: AdSource, adInfo: Map<String, String>?)
        fun onOpenUrl(adSource: AdSource, url: String, title: String = "")
        fun onOpenMiniProgram(adSource: AdSource, miniProgramId: String, path: String)
    }

    companion object {
        const val TYPE_SPLASH = "splash"
        const val TYPE_BANNER = "banner"
        const val TYPE_IMAGE = "image"
        const val TYPE_FLOAT = "float"
        const val TYPE_VIDEO = "video"
        const val TYPE_HTML = "html"
        const val TYPE_NEWS_FEED = "news_feed"
    }

    open fun load() {

    }

    open fun onTouchEvent(event: MotionEvent?) {

    }

    open fun usable(): Boolean {
        return true
    }

    /**
     * When expiredOnly is true, only stale entries should go; when false, everything goes. The
     * base keeps no cache, so it does nothing.
     */
    open fun clear(expiredOnly: Boolean) {

    }

    open fun destroy() {

    }

    /**
     * Runs the condition checks in order and returns false at the first one that fails. A check
     * applies only when both the environment value and the matching condition field are non-null,
     * and an empty list counts as no restriction. With no condition, every source passes.
     */
    open fun checkCondition(ctx: Context, env: AppEnv): Boolean {
        val pos = position

        // 先判断如果此样式的广告定义了展示条件用以控制广告不展示
        condition?.let { cond ->
            // 判断版本的条件
            env.clientVersion?.let { clientVersion ->
                cond.min_version?.let {
                    if (it > clientVersion) {
                        Logger.t("ADSUPPORT").d("版本 $clientVersion 低于广告位 $pos 的最低版本需求 $it")
                        return false
                    }
                }
            }

            // 判断新闻源的条件
            env.dataProvider?.let { dp ->
                if (dp.isNotEmpty()) {
                    // Exclusion is checked before inclusion. For example, provider "a" with
                    // excluding ["a"] fails here even if including lists "a". Excluding [] with
                    // including ["b"] fails at the next check instead.
                    cond.data_provider_excluding?.let {
                        if (it.isNotEmpty() && dp in it) {
                            Logger.t("ADSUPPORT").d("新闻源 $dp 位于广告位 $pos 的排除列表内 $it")
                            return false
                        }
                    }
                    cond.data_provider_including?.let {
                        if (it.isNotEmpty() && dp !in it) {
                            Logger.t("ADSUPPORT").d("新闻源 $dp 没有位于广告位 $pos 的包含列表内 $it")
                            return false
                        }
                    }
                }
            }

            // 判断省份的条件
            env.province?.let { province ->
                cond.province_excluding?.let { excluding ->
                    if (excluding.isNotEmpty() && province in excluding) {
                        Logger.t("ADSUPPORT").d("省份 $province 位于广告位 $pos 的排除列表内 $excluding")
                        return false
                    }
                }
                cond.province_including?.let { including ->
                    if (including.isNotEmpty() && province !in including) {
                        Logger.t("ADSUPPORT").d("省份 $province 没有位于广告位 $pos 的包含列表内 $including")
                        return false
                    }
                }
            }

            // 判断本地广告的目标是否被点击过的条件
            if (cond.never_clicked == true) {
                // Only a local ad with a target id can be filtered this way. Once the preferences
                // record that target as clicked, the source is hidden.
                params.metadata?.local_ad?.let { local_ad ->
                    local_ad.target_id?.let {
                        if (AdModulePreferences(ctx).hasClickedTargetId(it)) {
                            return false
                        }
                    }
                }
            }
        }

        return true
    }

    /**
     * These getters read params on every access rather than caching them.
     */
    val posId get() = params.pos_id

    val position get() = params.position

    val backup get() = params.backup

    val weight get() = params.weight

    val listenerOfManager get() = AdManager.listener

    val condition get() = params.condition
}
