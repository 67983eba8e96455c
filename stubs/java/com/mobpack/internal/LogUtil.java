// Stand-in for the ad SDK's logger (com.mobpack.internal, obfuscated internals of an ad SDK that no
// registry serves): writes to the Android log.
package com.mobpack.internal;

import android.util.Log;

public class LogUtil {
    public static void logWarning(String tag, String message) {
        Log.w(tag, message);
    }

    public static void logError(String tag, String message) {
        Log.e(tag, message);
    }
}
