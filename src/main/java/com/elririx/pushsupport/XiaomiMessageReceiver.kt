/*
 * Receives Xiaomi push callbacks, logs each one, and forwards them into MyPushManager:
 * notification clicks become click dispatches, non-empty pass-through content becomes a raw
 * message, and a successful register result hands its id to XiaomiPushProvider. The four fields
 * cache details of the latest logged message and the alias and topic from successful commands;
 * they live on this receiver instance and are written by logMessage and onCommandResult. Arrived
 * notifications are only logged.
 */
package com.elririx.pushsupport

import android.content.Context
import com.orhanobut.logger.Logger
import com.xiaomi.mipush.sdk.MiPushCommandMessage
import com.xiaomi.mipush.sdk.MiPushMessage
import com.xiaomi.mipush.sdk.PushMessageReceiver

class XiaomiMessageReceiver: PushMessageReceiver() {
    var userAccount: String? = null
    var alias: String? = null
    var topic: String? = null
    var content: String? = null

    /**
     * Overwrites all four cached fields from the message, setting them to null when the message is
     * null, and then logs them under the event name.
     */
    fun logMessage(message: MiPushMessage?, event: String) {
        content = message?.content
        topic = message?.topic
        alias =message?.alias
        userAccount = message?.userAccount


        Logger.t("PUSHSUPPORT")
            .d(
                """
            |$event:
            |description: ${message?.description}
            |content: $content,
            |topic: $topic,
            |alias: $alias,
            |userAccount: $userAccount,
            |notifyId: ${message?.notifyId}
        """.trimMargin()
            )

    }

    // notification clicked
    override fun onNotificationMessageClicked(context: Context?, message: MiPushMessage?) {
        logMessage(message, "onNotificationMessageClicked")
        val content = message?.content
        // Null content skips dispatch, but an empty string is still passed on, unlike the
        // pass-through path.
        if(content != null) MyPushManager.dispatchNotificationClick(context, content)


    }

    // pass-through message received
    override fun onReceivePassThroughMessage(context: Context?, message: MiPushMessage?) {
        logMessage(message, "onReceivePassThroughMessage")

        val content = message?.content
        Logger.t("PUSHSUPPORT").d("收到自定义消息")
        Logger.d(content)
        // Null or empty content is dropped, so dispatchRawMessage never gets an empty string from
        // this receiver.
        if (null != content && content.length > 0) MyPushManager.dispatchRawMessage(content)
    }

    // registration result
    override fun onReceiveRegisterResult(context: Context?, message: MiPushCommandMessage?) {
        Logger.t("PUSHSUPPORT").d(
            """
            |onReceiveRegisterResult: cmd: ${message?.command},
            |arg1: ${message?.commandArguments?.getOrNull(0)},
            |arg2: ${message?.commandArguments?.getOrNull(1)}""".trimMargin()
        )
        // A null message fails this comparison, so message is smart-cast to non-null inside the
        // block.
        if (message?.command == "register") {
            // Only when resultCode is 0 is the first argument passed on as the registration id.
            if (message.resultCode == 0L) {
                // getOrNull yields null when there is no first argument; onRegIdReceived then
                // clears the stored id without notifying anyone.
                val regId = message.commandArguments.getOrNull(0)

                XiaomiPushProvider.onRegIdReceived(regId)
            }
        }
    }

    // notification arrived
    override fun onNotificationMessageArrived(context: Context?, message: MiPushMessage?) {
        logMessage(message, "onNotificationMessageArrived")
    }

    // command result
    override fun onCommandResult(context: Context?, cmd: MiPushCommandMessage?) {
        // command is null when cmd is null and then matches no branch, so the !! below only run on
        // a non-null cmd.
        val command = cmd?.command
        // Alias and topic are updated only when resultCode is 0; other commands are just logged.
        when (command) {
            "register" -> if (cmd!!.resultCode == 0L) {
                val regId = cmd.commandArguments.getOrNull(0)
            }
            "set-alias", "unset-alias" -> if (cmd!!.resultCode == 0L) {
                alias = cmd.commandArguments.getOrNull(0)
            }
            "subscribe-topic", "unsubscibe-topic" -> if (cmd!!.resultCode == 0L) {
                topic = cmd.commandArguments.getOrNull(0)
            }
            "accept-time" -> if (cmd!!.resultCode == 0L) {
                val startTime = cmd.commandArguments.getOrNull(0)
                val endTime = cmd.commandArguments.getOrNull(1)
            }
        }
        // Logged for every command, including null and failed ones, after any field updates.
        Logger.t("PUSHSUPPORT").d(
            """
            |onCommandResult: cmd: $command,
            |arg1: ${cmd?.commandArguments?.getOrNull(0)},
            |arg2: ${cmd?.commandArguments?.getOrNull(1)}""".trimMargin()
        )
    }
}
