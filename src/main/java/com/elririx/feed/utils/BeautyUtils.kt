/*
 * Keeps a persisted counter and reports blocking once the counter reaches 2.
 */
package com.elririx.feed.utils

import com.elririx.feed.component.SharedPreferencesPlus

object BeautyUtils {
    private var blockedTimes = 0L
    init {
        // Loading goes through setBlockedTimes, so the stored value is also written back once.
        setBlockedTimes(SharedPreferencesPlus.getLong("beauty:blocked_times", 0L, intArrayOf(0)))
    }

    fun setBlockedTimes(blockedTimes1: Long) {
        blockedTimes = blockedTimes1
        SharedPreferencesPlus.put("beauty:blocked_times", blockedTimes, intArrayOf(0))
    }

    fun isBlocked(): Boolean {
        return blockedTimes >= 2L
    }
}
