// Stand-in for the Xiaomi push SDK (vendor jar, not served by Maven Central): where the SDK writes its
// log (the app's LoggerInterface once one is set, else logcat).
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.util.Log;

import com.xiaomi.channel.commonutils.logger.LoggerInterface;

public class Logger {
    private static LoggerInterface logger;

    public static void setLogger(Context context, LoggerInterface newLogger) {
        logger = newLogger;
    }

    static void log(String content) {
        if (logger != null) logger.log(content);
        else Log.d("MiPush", content);
    }

    static void log(String content, Throwable t) {
        if (logger != null) logger.log(content, t);
        else Log.d("MiPush", content, t);
    }
}
