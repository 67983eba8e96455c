/*
 * Handles vivo push callbacks. On a notification click it takes the LAUNCH_PAYLOAD_ENCODED_CONTENT
 * entry from the message's parameter map, URL-decodes it as UTF-8 and passes it to
 * MyPushManager.dispatchNotificationClick. A received id goes to VivoPushProvider.updateRegId.
 */
package com.elririx.pushsupport

import android.content.Context
import com.orhanobut.logger.Logger
import com.vivo.push.model.UPSNotificationMessage
import com.vivo.push.sdk.OpenClientPushMessageReceiver
import java.net.URLDecoder

class VivoMessageReceiver : OpenClientPushMessageReceiver() {

    companion object

    // 通知消息被点击
    override fun a(context: Context?, message: UPSNotificationMessage?) {
        Logger.t("PUSHSUPPORT")
            .a("VIVO推送消息被点击: msgid: ${message?.i()} title: ${message?.p()} content: ${message?.e()} params: ${message?.k()?.keys}")

        val params = message?.k()
        // A null map or a missing key ends the callback quietly, so no click is dispatched.
        if (params != null) {
            val payload = params["LAUNCH_PAYLOAD_ENCODED_CONTENT"]
            if (payload != null) {
                val decodePayload = URLDecoder.decode(payload, "UTF-8")
                MyPushManager.dispatchNotificationClick(context, decodePayload)
            }
        }
    }

    // 获取 RegID
    override fun a(context: Context?, regId: String?) {
        Logger.t("PUSHSUPPORT").a("VIVO收到RegID: $regId")
        VivoPushProvider.updateRegId(regId)
    }
}
