package com.elririx.pushsupport

import android.content.Context
import com.orhanobut.logger.Logger
import com.xiaomi.mipush.sdk.MiPushCommandMessage
import com.xiaomi.mipush.sdk.MiPushMessage
import com.xiaomi.mipush.sdk.PushMessageReceiver

/**
 * These fields hold the last values set by logMessage or a command result and are overwritten each
 * time.
 */
class XiaomiMessageReceiver: PushMessageReceiver() {
    var userAccount: String? = null
    var alias: String? = null
    var topic: String? = null
    var content: String? = null

    fun logMessage(message: MiPushMessage?, event: String) {
        content = message?.c()
        topic = message?.i()
        alias =message?.a()
        userAccount = message?.j()


        Logger.b("PUSHSUPPORT")
            .a(
                """
            |$event:
            |description: ${message?.d()}
            |content: $content,
            |topic: $topic,
            |alias: $alias,
            |userAccount: $userAccount,
            |notifyId: ${message?.g()}
        """.trimMargin()
            )

    }

    // notification clicked
    override fun b(context: Context?, message: MiPushMessage?) {
        logMessage(message, "onNotificationMessageClicked")
        val content = message?.c()
        // Null content is not dispatched, but an empty string still is.
        if(content != null) MyPushManager.dispatchNotificationClick(context, content)


    }

    // pass-through message received
    override fun d(context: Context?, message: MiPushMessage?) {
        logMessage(message, "onReceivePassThroughMessage")

        val content = message?.c()
        Logger.b("PUSHSUPPORT").a("收到自定义消息")
        Logger.a(content)
        // Zero-length content is skipped, so dispatchRawMessage never receives an empty payload.
        if (null != content && content.length > 0) MyPushManager.dispatchRawMessage(content)
    }

    // registration result
    override fun b(context: Context?, message: MiPushCommandMessage?) {
        Logger.b("PUSHSUPPORT").a(
            """
            |onReceiveRegisterResult: cmd: ${message?.b()},
            |arg1: ${message?.c()?.getOrNull(0)},
            |arg2: ${message?.c()?.getOrNull(1)}""".trimMargin()
        )
        if (message?.b() == "register") {
            // Only when e() is 0 is the first argument passed on as the registration id.
            if (message.e() == 0L) {
                val regId = message.c().getOrNull(0)

                // A null id, from an empty argument list, clears the stored id without notifying
                // the listener.
                XiaomiPushProvider.onRegIdReceived(regId)
            }
        }
    }

    // notification arrived
    override fun a(context: Context?, message: MiPushMessage?) {
        logMessage(message, "onNotificationMessageArrived")
    }

    // command result
    override fun a(context: Context?, cmd: MiPushCommandMessage?) {
        val command = cmd?.b()
        // Alias and topic are updated only when e() is 0; other commands are just logged.
        when (command) {
            "register" -> if (cmd!!.e() == 0L) {
                val regId = cmd.c().getOrNull(0)
            }
            "set-alias", "unset-alias" -> if (cmd!!.e() == 0L) {
                alias = cmd.c().getOrNull(0)
            }
            "subscribe-topic", "unsubscibe-topic" -> if (cmd!!.e() == 0L) {
                topic = cmd.c().getOrNull(0)
            }
            "accept-time" -> if (cmd!!.e() == 0L) {
                val startTime = cmd.c().getOrNull(0)
                val endTime = cmd.c().getOrNull(1)
            }
        }
        Logger.b("PUSHSUPPORT").a(
            """
            |onCommandResult: cmd: $command,
            |arg1: ${cmd?.c()?.getOrNull(0)},
            |arg2: ${cmd?.c()?.getOrNull(1)}""".trimMargin()
        )
    }
}
