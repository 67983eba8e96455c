// Stand-in for the draralio content SDK (not served by Maven Central): the SDK's log (debug lines only
// while DEBUG is set; errors always).
package com.draralio.sdk.common.util;

import android.util.Log;

public class FSLogcat {
    public static boolean DEBUG = false;

    public static void d(String tag, String msg) {
        if (DEBUG) Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
