/*
 * Keeps playback statistics per URL in one shared in-memory map. Each of the three recording
 * methods creates a zeroed entry for a URL it has not seen yet, so they can be called in any
 * order. removeStatistic returns the entry and drops it from the map.
 */
package com.elririx.mediaplayersupport

object StatisticUtils {
    data class VideoStatistic(
        var currentTime: Long = 0,
        var totalTime: Long = 0,
        var playTimes: Int = 0,
        var isPrepared: Boolean = false,
        var preparationTime: Long = 0,
        var videoLength: Int = 0
    )
    /**
     * Keyed by URL and held by the object, so every caller in the process reads and writes the
     * same entries.
     */
    private val statistics = HashMap<String, VideoStatistic>()
    fun updateProgress(url: String, currentTime: Long) {
        var statistic = statistics[url]
        if (statistic == null) {
            statistic = VideoStatistic()
            statistics[url] = statistic
        }

        if (statistic.currentTime == currentTime) {
            // No progress change.
            return
        }

        /**
         * A forward move adds the difference, so 3000 to 3500 adds 500. A backward move from 3500
         * to 1000 adds 1000, as if the new position had been watched from zero.
         */
        if (currentTime > statistic.currentTime) {
            statistic.totalTime += (currentTime - statistic.currentTime)
        } else {
            // Position moved backwards, so count the new position from zero.
            statistic.totalTime += currentTime
        }
        statistic.currentTime = currentTime
    }

    fun recordPlay(url: String) {
        var statistic = statistics[url]
        if (statistic == null) {
            statistic = VideoStatistic()
            statistics[url] = statistic
        }
        // Counts calls, not distinct plays, so each repeated call adds one.
        statistic.playTimes += 1
    }

    fun markPrepared(url: String, preparationTime: Long, videoLength: Int) {
        var statistic = statistics[url]
        if (statistic == null) {
            statistic = VideoStatistic()
            statistics[url] = statistic
        }
        statistic.isPrepared = true
        statistic.preparationTime = preparationTime
        statistic.videoLength = videoLength
    }

    /**
     * Returns null for a URL that was never recorded. Otherwise the entry is removed, so a later
     * call starts a new one from zeros.
     */
    fun removeStatistic(url: String): VideoStatistic? {
        val statistic = statistics[url]
        statistics.remove(url)
        return statistic
    }
}
