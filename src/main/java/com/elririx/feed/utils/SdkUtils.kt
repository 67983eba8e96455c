/*
 * Forwards each activity's creation to MyPushManager; this object holds no other logic.
 */
package com.elririx.feed.utils

import android.app.Activity
import com.elririx.pushsupport.MyPushManager

/**
 * Per-activity start-up of the SDKs.
 */
object SdkUtils {

    fun initPushForActivity(activity: Activity) {
        MyPushManager.notifyActivityCreated(activity)
    }
}
