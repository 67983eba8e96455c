/*
 * Tracks whether the app is in the foreground from activity lifecycle callbacks and adds each
 * foreground stretch to today's stored running time. Start and stop keep a count of started
 * activities, skipping the stop/start pair caused by a configuration change. The foreground flag
 * is raised only on a resume while the screen is on. Each stretch is measured from the later of
 * the last start and local midnight, then added to the RunningTimeEntity total. Pause and resume
 * of the same activity instance add to a separate total of pause gaps.
 */
package com.elririx.feed.utils

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.PowerManager

import com.elririx.feed.data.objectbox.RunningTimeEntity
import com.orhanobut.logger.Logger

import java.util.Calendar
import java.util.Date

class ActivityLifeCycle : Application.ActivityLifecycleCallbacks {

    private var foregroundActivityCount: Int = 0
    /**
     * Set when an activity stops for a configuration change, so the recreated activity's start
     * does not increment the count a second time.
     */
    private var changingConfigurations: Boolean = false
    /**
     * Raised by a start that begins a new stretch; cleared once a resume has confirmed the
     * foreground.
     */
    private var pendingForeground = false
    private var isForeground = false

    private var lastActivityName: String? = null
    private var lastActivityHash = 0
    private var pauseTime: Long = 0L
    /**
     * Sum of pause-to-resume or pause-to-stop gaps over one second for the same activity instance;
     * it appears in the background log.
     */
    private var reduceTime: Long = 0L
    private var lastStartTime: Long = 0L
    private var runningTime: Long = 0L

    /**
     * Local midnight in epoch milliseconds; the calendar's millisecond field is left as is, so the
     * divide and multiply by 1000 drop it.
     */
    private fun getTodayStartTime(): Long {
        val calendar = Calendar.getInstance()
        calendar.time = Date()
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        return calendar.timeInMillis / 1000 * 1000
    }

    private fun getActivityName(activity: Activity?) = activity?.javaClass?.canonicalName

    override fun onActivityPaused(activity: Activity) {
        Logger.d("onActivityPaused ${getActivityName(activity)}")

        lastActivityName = getActivityName(activity)
        lastActivityHash = activity.hashCode()
        pauseTime = System.currentTimeMillis()
    }

    override fun onActivityResumed(activity: Activity) {
        Logger.d("onActivityResumed ${getActivityName(activity)}")
        (System.currentTimeMillis())
        accumulateReduceTime(activity)

        if (pendingForeground && isScreenOn(activity)) {
            isForeground = true
            Logger.d("switch to foreground")
        }

        if (isForeground) {
            pendingForeground = false
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity?, outState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity?) {
        val now = System.currentTimeMillis()

        Logger.d("onActivityStarted ${getActivityName(activity)} foregroundActivityCount $foregroundActivityCount")

        // First start since going to background, or foreground not yet confirmed by a resume:
        // begin a new stretch. Otherwise bank the time since the last start now, because
        // lastStartTime moves below. Example: last start 23:50, now 00:10, so max picks midnight
        // and 10 minutes are saved for today.
        if (foregroundActivityCount == 0 || !isForeground) {
            pendingForeground = true
        } else {
            runningTime = now - maxOf(lastStartTime, getTodayStartTime())
            saveRunningTime(runningTime)
        }
        lastStartTime = now

        // The stop during a configuration change skipped its decrement, so this start skips its
        // increment and the count stays balanced.
        if (changingConfigurations) {
            changingConfigurations = false
        } else {
            foregroundActivityCount++
        }
    }

    override fun onActivityStopped(activity: Activity) {
        Logger.d("onActivityStopped ${getActivityName(activity)}")
        accumulateReduceTime(activity)

        if (activity.isChangingConfigurations) {
            changingConfigurations = true
            return
        }

        foregroundActivityCount--
        if (foregroundActivityCount == 0) {
            isForeground = false
            Logger.d("switch to background (reduce time[$reduceTime])")
            val now = System.currentTimeMillis()
            // Same midnight clamp as on start: a stretch that began yesterday only counts from
            // today's midnight.
            runningTime = if (getTodayStartTime() > lastStartTime) {
                now - getTodayStartTime()
            } else {
                now - lastStartTime
            }
            saveRunningTime(runningTime)
            Logger.d("Running time $runningTime")
        }


    }

    override fun onActivityCreated(activity: Activity?, savedInstanceState: Bundle?) {
        Logger.d("onActivityCreated ${getActivityName(activity)}")
    }

    override fun onActivityDestroyed(activity: Activity?) {
    }

    /**
     * Reads today's stored total and writes back the sum; todayStartTime is used only in the log.
     */
    private fun saveRunningTime(newAddRunningTime: Long) {
        val todayStartTime = getTodayStartTime()
        val todayRunningTime = RunningTimeEntity.todayRunningTime()
        Logger.d("Today $todayStartTime running time is $todayRunningTime")
        RunningTimeEntity.putOrUpdate(todayRunningTime + newAddRunningTime)
    }

    private fun accumulateReduceTime(activity: Activity) {
        // Counts only when this is the same activity instance that was last paused, and only gaps
        // over one second. The pause record is cleared either way, so a later callback can't count
        // the same gap twice.
        if (getActivityName(activity) == lastActivityName && activity.hashCode() == lastActivityHash) {
            val now = System.currentTimeMillis()
            if (now - pauseTime > 1000) {
                reduceTime += now - pauseTime
            }
        }
        lastActivityName = null
        lastActivityHash = -1
        pauseTime = 0L
    }

    private fun isScreenOn(context: Context): Boolean {
        // Uses isInteractive from API 20 (KITKAT_WATCH) and the deprecated isScreenOn below it;
        // returns false when the power service isn't available.
        val pm = context.getSystemService(Context.POWER_SERVICE) as? PowerManager
        if (pm != null) {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
                pm.isInteractive
            } else {
                @Suppress("DEPRECATION")
                pm.isScreenOn
            }
        }
        return false
    }
}
