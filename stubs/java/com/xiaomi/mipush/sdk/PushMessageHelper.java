// Stand-in for the Xiaomi push SDK (vendor jar, not served by Maven Central): how messages and command
// results reach the app's PushMessageReceiver (a broadcast inside the app's package, for the actions the
// app's manifest names). There is no push server here: a test or the start command feeds a message with
// deliverPassThrough / deliverArrived / deliverClicked (stand-in only; the SDK gets them from its server).
// Messages reach the receiver only once MiPushClient.registerPush has run in the process.
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;

public class PushMessageHelper {
    public static final String ACTION_RECEIVE_MESSAGE = "com.xiaomi.mipush.RECEIVE_MESSAGE";
    public static final String ACTION_MESSAGE_ARRIVED = "com.xiaomi.mipush.MESSAGE_ARRIVED";
    public static final String MESSAGE_TYPE = "message_type";
    public static final String KEY_MESSAGE = "key_message";
    public static final String KEY_COMMAND = "key_command";
    public static final int MESSAGE_RAW = 1;
    public static final int MESSAGE_COMMAND = 3;

    /** A pass-through message: no notification, the receiver gets it in onReceivePassThroughMessage. */
    public static boolean deliverPassThrough(Context context, MiPushMessage message) {
        message.setPassThrough(1);
        message.setNotified(false);
        return deliver(context, ACTION_RECEIVE_MESSAGE, message);
    }

    /** A notification was shown: the receiver gets it in onNotificationMessageArrived. */
    public static boolean deliverArrived(Context context, MiPushMessage message) {
        message.setPassThrough(0);
        message.setNotified(true);
        return deliver(context, ACTION_MESSAGE_ARRIVED, message);
    }

    /** The user tapped a notification: the receiver gets it in onNotificationMessageClicked. */
    public static boolean deliverClicked(Context context, MiPushMessage message) {
        message.setPassThrough(0);
        message.setNotified(true);
        return deliver(context, ACTION_RECEIVE_MESSAGE, message);
    }

    private static boolean deliver(Context context, String action, MiPushMessage message) {
        if (MiPushClient.getRegId(context) == null) {
            Logger.log("not registered, message dropped: " + message);
            return false;
        }
        if (message.getMessageId() == null) message.setMessageId(MiPushClient.newId());
        Logger.log("message " + action + ": " + message);
        context.sendBroadcast(new Intent(action).setPackage(context.getPackageName())
                .putExtra(MESSAGE_TYPE, MESSAGE_RAW).putExtra(KEY_MESSAGE, message));
        return true;
    }

    static void sendCommand(Context context, MiPushCommandMessage command) {
        Logger.log("command result: " + command);
        context.sendBroadcast(new Intent(ACTION_RECEIVE_MESSAGE).setPackage(context.getPackageName())
                .putExtra(MESSAGE_TYPE, MESSAGE_COMMAND).putExtra(KEY_COMMAND, command));
    }
}
