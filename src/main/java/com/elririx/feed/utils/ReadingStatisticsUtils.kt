/*
 * Reports the reading-statistics pop-up's priority, which is 0 when it is not configured, and
 * allows it only when it is configured, its condition matches and a market can be invoked.
 */
package com.elririx.feed.utils

import android.content.Context

import com.orhanobut.logger.Logger

object ReadingStatisticsUtils {

    fun getPriority() = ClientParamsUtils.getReadingStatDialog()?.priority ?: 0

    fun shouldShowReadingStatisticsDialog(context: Context): Boolean {
        ClientParamsUtils.getReadingStatDialog() ?: run {
            Logger.d("没有配置阅读统计对话框")
            return false
        }
        if (!ConditionUtils.matches(ClientParamsUtils.getReadingStatDialog()?.condition)) {
            Logger.d("阅读统计对话框不满足条件")
            return false
        }
        if (AppMarketUtils.isMarketInvokerAvailable()) {
            return true
        }
        return false
    }

}
