/*
 * Gates and shows the reading-statistics popup under a per-day limit kept in DataStore as a date
 * string plus a count. checkBackPressNeedShowPopWindow compares today's count with the configured
 * show_times_pre_day, treating a stored date other than today as a count of zero. showPopWindow
 * records today's date, increments the count and opens the popup centred, so calling it after a
 * passing check keeps the limit.
 */
package com.elririx.feed.utils

import android.content.Context
import android.view.Gravity
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import com.elririx.feed.configkcs.ReadingStatisticsPopProvider
import com.elririx.feed.ui.pop.ReadingStatisticsPopWindow
import com.elririx.view.datastore.DataStoreUtils
import com.elririx.view.utils.DateUtils
import com.orhanobut.logger.Logger
import javax.inject.Inject

class BackPressReadingStatisticsPopWindowUtil @Inject constructor(
    val context: Context,
    val dataStoreUtils: DataStoreUtils,
    val readingStatisticsPopProvider: ReadingStatisticsPopProvider,
) {
    private val PREFS_KEY_READING_STATISTICS_POP_SHOW_DATE = stringPreferencesKey(
        "app.reading_statistics_pop_show_date"
    )
    /**
     * Counts how many times the popup has shown on the date stored under the key above.
     */
    private val PREFS_KEY_READING_STATISTICS_POP_SHOW_TIMES_PER_DAY = intPreferencesKey(
        "app.reading_statistics_pop_show_times_per_day"
    )

    private fun getReadingStatisticsModel() = readingStatisticsPopProvider.model

    /**
     * Missing config gives priority 0, placing this popup below any popup with a positive priority
     * in the sort.
     */
    fun getPriority(): Int {
        return readingStatisticsPopProvider.model?.priority ?: 0
    }

    fun checkBackPressNeedShowPopWindow(): Boolean {
        // A missing dialog or daily-limit config means the popup never shows.
        if (getReadingStatisticsModel()?.dialog == null) {
            Logger.d("阅读弹窗--未配置")
            return false
        }
        if (getReadingStatisticsModel()?.show_times_pre_day == null) {
            Logger.d("阅读弹窗--未配置每天显示次数")
            return false
        }
        var showTimesPerDay = dataStoreUtils.readSync(PREFS_KEY_READING_STATISTICS_POP_SHOW_TIMES_PER_DAY, 0)
        // A stored date other than today resets the count to 0 both in storage and locally, so
        // earlier days' shows do not count against today.
        if (dataStoreUtils.readSync(PREFS_KEY_READING_STATISTICS_POP_SHOW_DATE, "") != DateUtils.today) {
            dataStoreUtils.saveMainScope(PREFS_KEY_READING_STATISTICS_POP_SHOW_TIMES_PER_DAY, 0)
            showTimesPerDay = 0
        }
        Logger.d("阅读弹窗--每天显示次数配置:${getReadingStatisticsModel()?.show_times_pre_day} 已显示:${showTimesPerDay}次")
        // With a limit of 2 and 2 shows already today, 2 <= 2 blocks the popup; with 1 show it
        // passes.
        if (getReadingStatisticsModel()?.show_times_pre_day!! <= showTimesPerDay) {
            Logger.d("阅读弹窗--每天显示次数已大于配置")
            return false
        }
        return true
    }

    fun showPopWindow() {
        Logger.d("阅读弹窗--弹出")
        showPop()
    }

    private fun showPop() {
        // The date is read before it is overwritten so a new day restarts the count at 1 instead
        // of adding to an earlier day's total.
        val isNewDay = dataStoreUtils.readSync(PREFS_KEY_READING_STATISTICS_POP_SHOW_DATE, "") != DateUtils.today
        dataStoreUtils.saveMainScope(PREFS_KEY_READING_STATISTICS_POP_SHOW_DATE, DateUtils.today)

        var showTimesPerDay = if (isNewDay) 0 else dataStoreUtils.readSync(PREFS_KEY_READING_STATISTICS_POP_SHOW_TIMES_PER_DAY, 0)
        showTimesPerDay += 1
        dataStoreUtils.saveMainScope(PREFS_KEY_READING_STATISTICS_POP_SHOW_TIMES_PER_DAY, showTimesPerDay)
        ReadingStatisticsPopWindow(context)
            .setPopupGravity(Gravity.CENTER)
            .showPopupWindow()
    }
}
