/*
 * Answers questions about the app's own processes from ActivityManager's running-process list,
 * matching entries either by the current pid or by the package name. The pid lookups share
 * getRunningAppProcesses2, which uses the application context. The foreground check queries the
 * given context instead and switches strategy by SDK level.
 */
package com.elririx.feed.utils

import android.app.ActivityManager
import android.app.ActivityManager.RunningAppProcessInfo
import android.content.Context
import android.os.Build
import android.os.Process

import com.orhanobut.logger.Logger

object ProcessUtils {

    /**
     * Returns null when the process list is unavailable or holds no entry with this pid.
     */
    fun getCurrentProcessName(context: Context): String? {
        getRunningAppProcesses2(context)?.let { runningAppProcesses ->
            val pid = Process.myPid()
            return runningAppProcesses.firstOrNull { info ->
                info.pid == pid
            }?.processName
        }
        return null
    }

    fun isAppInForeground(context: Context): Boolean {
        val activityManager = context.getSystemService(
            Context.ACTIVITY_SERVICE) as ActivityManager
        // Below Lollipop the top task's activity decides, and the !! calls assume at least one
        // task is returned.
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            val task = activityManager.getRunningTasks(1)
            Logger.d("foreground package: ${task[0].topActivity!!.packageName}")
            task[0].topActivity!!.packageName == context.packageName
        } else {
            // Only the first process counted as foreground is compared, and a null list or no
            // match yields false; from M on, IMPORTANCE_TOP_SLEEPING also counts as foreground.
            activityManager.runningAppProcesses?.firstOrNull { info ->
                val isForeground =
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                        info.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    } else {
                        info.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                            || info.importance == RunningAppProcessInfo.IMPORTANCE_TOP_SLEEPING
                    }
                isForeground
            }?.processName == context.packageName
        }
    }

    /**
     * True only when this pid's entry has exactly the package name as its process name, so a name
     * such as the package plus ":push" gives false, as does a null list.
     */
    fun isAppProcessRunning(context: Context): Boolean {
        val pid = Process.myPid()
        val processes = getRunningAppProcesses2(context)
        val packageName = context.packageName
        return processes?.any { info ->
            info.pid == pid && packageName == info.processName
        } ?: false
    }

    fun getRunningAppProcesses2(context: Context)
            : List<RunningAppProcessInfo>? {
        return (context.applicationContext.getSystemService(Context.ACTIVITY_SERVICE)
                as ActivityManager).runningAppProcesses
    }

}
