/*
 * Reads the system status bar height from the platform dimension resource to size a view, and
 * switches the status bar between light and dark styles on an activity window. fitViewToStatusBar
 * gets its height from getStatusBarHeight. setLightStatusBar reads the decor view's current
 * visibility flags, sets or clears one bit, and writes them back, so other visibility flags keep
 * their values.
 */
package com.elririx.feed.utils

import android.app.Activity
import android.content.Context
import android.os.Build
import android.view.View
import android.view.WindowManager
import com.orhanobut.logger.Logger

object StatusBarUtils {
    // Flag toggled on API 21-22, where the light status bar flag is not available
    private var defaultUiFlag = 16

    //补偿状态条高度
    fun getStatusBarHeight(context: Context): Int {
        val resources = context.applicationContext.resources
        val resourceId =
            resources.getIdentifier("status_bar_height", "dimen", "android")
        // getIdentifier returns 0 when no such resource exists, so the height falls back to 0
        // instead of failing.
        return if (resourceId > 0) {
            resources.getDimensionPixelSize(resourceId)
        } else 0
    }

    fun fitViewToStatusBar(view: View) {
        val height = getStatusBarHeight(view.context)
        // A height of 0 means the resource was missing, so the view keeps its current size.
        if (height == 0) return
        Logger.d("StatusBar.height $height / ${view.height}")
        // New layout params are written only when the heights differ. Assigning layoutParams back
        // is what makes the view apply the new height.
        if (view.height != height) {
            val lp = view.layoutParams // reset height to match
            lp.height = height
            view.layoutParams = lp
            Logger.d("Reset StatusBar height to $height")
        }
    }

    fun setLightStatusBar(isLight: Boolean, activity: Activity) {
        val w = activity.window
        // Windows must request this flag to draw the system bar background, and the light status
        // bar flag depends on that.
        w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        var uiFlags = w.decorView.systemUiVisibility
        // On API 23 and up, the light flag is set with or and cleared with and-inv. Below API 21
        // no branch runs, so the flags are written back as they were read.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            uiFlags = if (isLight)
                uiFlags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            else
                uiFlags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // This uses the same set/clear pattern with defaultUiFlag, so passing false clears
            // only that bit.
            uiFlags = if (isLight)
                uiFlags or defaultUiFlag
            else
                uiFlags and defaultUiFlag.inv()
        }
        w.decorView.systemUiVisibility = uiFlags
    }
}
