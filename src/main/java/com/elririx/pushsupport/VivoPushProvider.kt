/*
 * Obtains the vivo PushClient when the application is created and keeps the current registration
 * id in a companion field that VivoMessageReceiver also updates. Both that receiver and this
 * provider's state listener pass ids through updateRegId. updateRegId reports an id to
 * MyPushManager only when it is non-null and differs from the stored value. Topic subscription
 * only logs.
 */
package com.elririx.pushsupport

import android.app.Activity
import android.app.Application
import android.content.Context
import com.orhanobut.logger.Logger
import com.vivo.push.IPushActionListener
import com.vivo.push.PushClient

class VivoPushProvider() : MyPushProvider {

    companion object {

        var regId: String? = null

        fun updateRegId(regId: String?) {
            // Example: stored "A" then "A" again dispatches nothing, and a null clears the field
            // silently.
            if (regId != null && this.regId != regId) {
                MyPushManager.dispatchCommandResult("vivo", regId)
            }
            this.regId = regId
        }
    }

    override fun onApplicationCreate(application: Application) {
        val client = PushClient.getInstance(application.applicationContext)

        Logger.t("PUSHSUPPORT").a("vivo.PushClient.isSupport: ${client.c()}")
        client.b()

        client.a(object : IPushActionListener {
            override fun onStateChanged(responseCode: Int) {
                Logger.t("PUSHSUPPORT").a("VIVO推送SDK状态变更: $responseCode")
                // Any other response code leaves the stored id unchanged.
                if (responseCode == 0 || responseCode == 1) {
                    updateRegId(client.a())
                    Logger.t("PUSHSUPPORT").a("VIVO 当前RegId: $regId")
                }
            }
        })
    }

    override fun onActivityCreated(activity: Activity) {}

    override fun subscribeTopics(context: Context, topics: List<String>) {
        Logger.t("PUSHSUPPORT").d("VIVO不支持addTag")
    }

    override fun unsubscribeTopics(context: Context, topics: List<String>) {
        Logger.t("PUSHSUPPORT").d("VIVO不支持addTag")
    }

    override fun toString(): String {
        return "\t\n$regId"
    }
}
