/*
 * Reacts to two broadcasts. The custom action "ACTION_ALARM_SOGOUPUSHUTILS" starts the download
 * service through SogouPushUtils, and the system unlock action ACTION_USER_PRESENT calls
 * downloadOrShowPopup; any other action or a null intent does nothing.
 */
package com.elririx.feed.component

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.elririx.feed.utils.SogouPushUtils
import com.orhanobut.logger.Logger

class MyBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        when (intent?.action) {
            //闹钟事件
            "ACTION_ALARM_SOGOUPUSHUTILS" -> {
                Logger.d("Receiver 监听到定时事件 ${intent?.action}")
                // context!! throws a NullPointerException if the system passes a null context.
                SogouPushUtils.startDownloadService(context!!)
            }
            //用户解锁手机事件
            Intent.ACTION_USER_PRESENT -> {
                Logger.d("Receiver 监听到用户解锁")
                SogouPushUtils.downloadOrShowPopup(context!!)
            }
        }
    }
}
