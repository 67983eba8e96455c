// Stand-in for the Xiaomi push SDK (vendor jar, not served by Maven Central). No push server is reached:
// registration gives this installation a registration id (kept in the app's preferences, as the SDK keeps
// it) and topics are held in memory; each command's result goes to the app's PushMessageReceiver as the
// SDK's would.
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.text.TextUtils;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public abstract class MiPushClient {
    public static final String COMMAND_REGISTER = "register";
    public static final String COMMAND_SUBSCRIBE_TOPIC = "subscribe-topic";
    public static final String COMMAND_UNSUBSCRIBE_TOPIC = "unsubscibe-topic";

    private static final String PREFS = "mipush";
    private static final String KEY_REG_ID = "regId";
    private static final long ERROR_INVALID_PARAMETER = 70000001L;

    private static String registeredAppId;
    /**
     * Topics exist only in this in-memory set, so getAllTopic is empty after the process restarts
     * until subscribe runs again; the SDK keeps subscriptions on its push server.
     */
    private static final Set<String> topics = Collections.synchronizedSet(new LinkedHashSet<>());

    public static void registerPush(Context context, String appID, String appKey) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        MiPushCommandMessage result = new MiPushCommandMessage();
        result.setCommand(COMMAND_REGISTER);
        if (TextUtils.isEmpty(appID) || TextUtils.isEmpty(appKey)) {
            result.setResultCode(ERROR_INVALID_PARAMETER);
            result.setReason("appId or appKey is empty");
        } else {
            String regId = app.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_REG_ID, null);
            if (regId == null) {
                regId = newId();
                app.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY_REG_ID, regId).apply();
            }
            registeredAppId = appID;
            Logger.log("registerPush appId=" + appID + " regId=" + regId);
            result.setCommandArguments(Collections.singletonList(regId));
        }
        PushMessageHelper.sendCommand(app, result);
    }

    /** The registration id, or null while this process has not registered. */
    public static String getRegId(Context context) {
        if (registeredAppId == null) return null;
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_REG_ID, null);
    }

    public static List<String> getAllTopic(Context context) {
        synchronized (topics) {
            return new ArrayList<>(topics);
        }
    }

    public static void subscribe(Context context, String topic, String category) {
        topicCommand(context, COMMAND_SUBSCRIBE_TOPIC, topic, category);
    }

    public static void unsubscribe(Context context, String topic, String category) {
        topicCommand(context, COMMAND_UNSUBSCRIBE_TOPIC, topic, category);
    }

    private static void topicCommand(Context context, String command, String topic, String category) {
        MiPushCommandMessage result = new MiPushCommandMessage();
        result.setCommand(command);
        if (getRegId(context) == null || TextUtils.isEmpty(topic)) {
            result.setResultCode(ERROR_INVALID_PARAMETER);
            result.setReason(getRegId(context) == null ? "not registered" : "topic is empty");
        } else if (COMMAND_SUBSCRIBE_TOPIC.equals(command)) {
            topics.add(topic);
        } else {
            topics.remove(topic);
        }
        result.setCommandArguments(Arrays.asList(topic, category));
        PushMessageHelper.sendCommand(context.getApplicationContext() != null ? context.getApplicationContext() : context, result);
    }

    static String newId() {
        byte[] bytes = new byte[24];
        new SecureRandom().nextBytes(bytes);
        return android.util.Base64.encodeToString(bytes, android.util.Base64.NO_WRAP | android.util.Base64.URL_SAFE);
    }
}
