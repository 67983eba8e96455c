/*
 * Tracks the current and previous channel tab as name and number pairs, for the rest of the app to
 * query.
 */
package com.elririx.feed.utils

import com.orhanobut.logger.Logger

object ChannelTabHistoryUtils {
    private var previousTab: Pair<String, Int>? = null
    private var currentTab: Pair<String, Int>? = null

    fun setCurrentTab(tab: Pair<String, Int>?) {
        // Setting the same tab again does nothing. The first call, with A, leaves previous null;
        // then B gives previous A and current B.
        if (currentTab != tab) {
            if (previousTab != currentTab) {
                Logger.d("Previous " + previousTab + " change to " + currentTab)
                previousTab = currentTab
            }

            currentTab = tab
            Logger.d("Tab从 ${previousTab} 切换到 ${currentTab}")
        }
    }

    fun getPreviousTab(): Pair<String, Int>? {
        return previousTab
    }
    fun getCurrentTabName(): String? {
        return currentTab?.first
    }
}
