/*
 * Runs as an unbound service that routes on the intent action: "DOWNLOAD_PUSH" calls
 * SogouPushUtils.downloadPush and "SHOW_POPUP" calls showPopup, each with the service itself as
 * the Context. It also logs when it is created and destroyed.
 */
package com.elririx.feed.component

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.elririx.feed.utils.SogouPushUtils
import com.orhanobut.logger.Logger

class MyService : Service() {

    override fun onBind(intent: Intent?): IBinder? {
        // Returning null refuses binding, so the service can only be started.
        return null
    }

    override fun onCreate() {
        super.onCreate()
        Logger.d("MyService服务已启动")
    }

    override fun onDestroy() {
        super.onDestroy()
        Logger.d("MyService服务已关闭")
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Logger.d("MyService服务器收到命令: ${intent?.action}")
        when (intent?.action) {
            //下载推送
            "DOWNLOAD_PUSH" -> SogouPushUtils.downloadPush(this)
            //显示弹窗
            "SHOW_POPUP" -> SogouPushUtils.showPopup(this)
        }
        // Uses the base class restart mode. A null intent is handled above because intent?.action
        // then matches neither branch.
        return super.onStartCommand(intent, flags, startId)
    }
}
