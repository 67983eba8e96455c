/*
 * Converts between epoch seconds, epoch milliseconds and date strings, and turns timestamps into
 * localized relative-age text for news items. formatNewsTime chooses between the bucketed timeAgo
 * wording and the platform's relative span based on the model's concrete type. Strings are read
 * from resources through App.instance, so the relative-text methods need the application to exist
 * first.
 */
package com.elririx.feed.utils

import android.text.format.DateUtils
import com.fresh.feed.R
import com.elririx.feed.App
import com.elririx.feed.data.model.NewsDetailModel
import com.elririx.feed.data.model.dopam.DopamNewsDetailModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.math.abs

class TimeUtils {
    companion object {
        /**
         * return current time seconds
         */
        fun currentTimeSeconds(): Long {
            // Integer division drops the millisecond part, so 1_700_000_000_999 ms gives
            // 1_700_000_000.
            return System.currentTimeMillis() / 1000
        }

        /**
         * return start of day, returns a value in milliseconds
         */
        fun startOfDay(time: Long = System.currentTimeMillis()): Long {
            val calendar = Calendar.getInstance().apply {
                timeInMillis = time
                set(Calendar.HOUR_OF_DAY, 0)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
            }
            // MILLISECOND is never reset on the calendar; dividing and multiplying by 1000 clears
            // it instead, so a trailing 123 ms becomes 000.
            return (calendar.timeInMillis / 1000) * 1000
        }

        /**
         * return seconds, if [datetime] is null, return current time seconds
         */
        fun parseToSeconds(
            datetime: String?,
            pattern: String = "yyyy-MM-dd HH:mm:ss"
        ): Long {
            // Only a null string falls back to the current time; text not matching pattern makes
            // parse throw ParseException.
            return datetime?.let {
                val date = SimpleDateFormat(
                    pattern,
                    Locale.CHINA
                ).parse(datetime)
                date.time / 1000
            } ?: currentTimeSeconds()
        }

        /**
         * return format time, input time is milliseconds
         */
        fun formatTime(
            time: Long,
            pattern: String = "yyyy-MM-dd HH:mm:ss"
        ): String {
            val sdf = SimpleDateFormat(
                pattern,
                Locale.getDefault()
            )
            val calendar = Calendar.getInstance().apply {
                timeInMillis = time
            }
            return sdf.format(calendar.time)
        }

        /**
         * return time ago text for a news item
         */
        @JvmStatic
        fun formatNewsTime(model: NewsDetailModel): String {
            return if (model is DopamNewsDetailModel) {
                timeAgo(model.time)
            } else {
                // timeUpdated is read as epoch seconds; a gap of up to 120 seconds either way,
                // future times included, shows the just-now text.
                if (abs(currentTimeSeconds() - model.timeUpdated) <= 120) {
                    App.instance.resources.getString(R.string.just_now)
                } else {
                    DateUtils.getRelativeTimeSpanString(model.timeUpdated * 1000).toString()
                }
            }
        }

        /**
         * return time ago, input time can be milliseconds or seconds
         */
        fun timeAgo(time: Long): String {
            // A value of 13 or more digits is taken as milliseconds and scaled down, so
            // 1_700_000_000_000 becomes 1_700_000_000; abs makes future times read like past ones.
            var durationTime = abs(
                currentTimeSeconds() - (if (time.toString().length >= 13) time / 1000 else time)
            )
            // Thresholds are seconds checked in ascending order, and each bucket shows the floored
            // count of its unit, so 5400 s gives 1 hour and 90000 s gives 1 day.
            return when {
                (durationTime < 60) -> {
                    App.instance.resources.getString(R.string.just_now)
                }
                (durationTime < 3600) -> {
                    App.instance.resources.getString(R.string.min_ago, (durationTime / 60).toString())
                }
                (durationTime < 86400) -> {
                    App.instance.resources.getString(R.string.hour_ago, (durationTime / 3600).toString())
                }
                (durationTime < 604800) -> {
                    App.instance.resources.getString(R.string.day_ago, (durationTime / 86400).toString())
                }
                (durationTime < 2419200) -> {
                    App.instance.resources.getString(R.string.week_ago, (durationTime / 604800).toString())
                }
                (durationTime < 7257600) -> {
                    App.instance.resources.getString(R.string.month_ago, (durationTime / 2419200).toString())
                }
                else -> {
                    App.instance.resources.getString(R.string.three_month_ago)
                }
            }
        }
    }
}
