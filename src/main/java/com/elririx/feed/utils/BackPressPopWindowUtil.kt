/*
 * Picks at most one back-press popup to show, trying the recommend popup and the
 * reading-statistics popup in descending order of their configured priority. Each candidate checks
 * its own conditions and shows itself, and the first one that shows ends the search.
 * preLoadAppIcons warms Glide's cache with the recommend config's icons ahead of time.
 */
package com.elririx.feed.utils

import android.content.Context
import com.bumptech.glide.Glide
import com.elririx.feed.configkcs.RecommendPopProvider
import com.orhanobut.logger.Logger
import javax.inject.Inject

class BackPressPopWindowUtil @Inject constructor(
    val backPressReadingStatisticsPopWindowUtil: BackPressReadingStatisticsPopWindowUtil,
    val backPressRecommendPopWindowUtil: BackPressRecommendPopWindowUtil,
    val recommendPopProvider: RecommendPopProvider
) {
    /**
     * Does nothing when the recommend config is not loaded; entries with null or empty icon URLs
     * are skipped.
     */
    fun preLoadAppIcons(ctx: Context) {
        recommendPopProvider.model?.apps?.forEach {
            if (!it.icon_url.isNullOrEmpty()) {
                Glide.with(ctx).load(it.icon_url).preload()
            }
        }
    }

    /**
     * 按优先级大小排序，逐个显示
     */
    fun sortPopupAndShow(ctx: Context): Boolean {
        val priorities = mutableListOf<Pair<Int, () -> Boolean>>()
        priorities.add(Pair(backPressRecommendPopWindowUtil.priority,
            this::recommendPopWindow))
        priorities.add(Pair(backPressReadingStatisticsPopWindowUtil.getPriority(),
            this::readingStatisticsPopWindow))
        // sortedBy is stable and reversed flips the whole list, so with equal priorities the
        // reading-statistics popup is tried first; with priorities 2 and 5 the one with 5 goes
        // first.
        priorities.sortedBy { it.first }.reversed().forEach {
            val isShow = it.second.invoke()
            if (isShow) {
                return true
            }
        }
        // False means neither popup's checks passed, so the caller shows no popup.
        return false
    }

    private fun readingStatisticsPopWindow(): Boolean {
        Logger.d("阅读弹窗--开始检查")
        if (backPressReadingStatisticsPopWindowUtil.checkBackPressNeedShowPopWindow()) {
            backPressReadingStatisticsPopWindowUtil.showPopWindow()
            return true
        } else {
            Logger.d("阅读弹窗--不弹出")
        }
        return false
    }

    private fun recommendPopWindow(): Boolean {
        Logger.d("推荐弹窗--开始检查")
        if (backPressRecommendPopWindowUtil.checkBackPressNeedShowPopWindow()) {
            backPressRecommendPopWindowUtil.showPopWindow()
            return true
        } else {
            Logger.d("推荐弹窗--不弹出")
        }
        return false
    }
}
