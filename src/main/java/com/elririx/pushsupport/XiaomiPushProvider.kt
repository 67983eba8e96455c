/*
 * Registers with the Xiaomi push service on app creation, but only in the main process, and routes
 * the SDK's log output to Android's log in every process. Topic changes map one-to-one onto
 * MiPushClient calls. The registration id lives in the companion object, shared across instances:
 * XiaomiMessageReceiver fills it in, and toString reads it for MyPushManager's summary.
 */
package com.elririx.pushsupport

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Process
import android.util.Log
import com.xiaomi.channel.commonutils.logger.LoggerInterface
import com.xiaomi.mipush.sdk.Logger
import com.xiaomi.mipush.sdk.MiPushClient

class XiaomiPushProvider : MyPushProvider {

    companion object {
        var regId: String? = null
        /**
         * Builds the log tag from the runtime class's simple name, giving
         * "pushsupport/XiaomiPushProvider" for this class.
         */
        private val tagOf: (XiaomiPushProvider.() -> String) = { "pushsupport/${this::class.java.simpleName!!}" }

        // Reports a new non-null registration id to the push manager, then remembers it.
        fun onRegIdReceived(newRegId: String?) {
            // A repeated registration with the same id is not dispatched again, but a null id
            // still clears the stored value.
            if (newRegId != null && regId != newRegId) {
                MyPushManager.dispatchCommandResult("xiaomi", newRegId)
            }
            regId = newRegId
        }
    }

    override fun onApplicationCreate(application: Application) {

        // The Application is also created in the app's other processes, so this check keeps
        // registration to the process named after the package.
        val shouldInit = application.isMainProcess()

        Log.d(tagOf(), "should init: $shouldInit")
        if (shouldInit) {

            MiPushClient.registerPush(application, "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY")
        }

        // Runs in every process, whether or not registration happened above.
        Logger.setLogger(application, object : LoggerInterface {
            override fun log(content: String?, t: Throwable?) {
                Log.d(tagOf(), content, t)
            }

            override fun log(content: String?) {
                Log.d(tagOf(), content)
            }
        })

    }

    /**
     * Scans the running app processes for one with this pid and the package name; if the list is
     * empty or none matches, it returns false.
     */
    private fun Application.isMainProcess(): Boolean {
        val manager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val mainProcessName = packageName
        val myPid = Process.myPid()
        for (process in manager.runningAppProcesses) {
            if (process.pid == myPid && mainProcessName == process.processName) {
                return true
            }
        }
        return false
    }

    override fun onActivityCreated(activity: Activity) {

    }

    override fun subscribeTopics(context: Context, topics: List<String>) {
        topics.forEach {
            MiPushClient.subscribe(context, it, null)
        }
    }

    override fun unsubscribeTopics(context: Context, topics: List<String>) {
        topics.forEach {
            MiPushClient.unsubscribe(context, it, null)
        }
    }

    override fun toString(): String = "\t\n${regId}"
}
