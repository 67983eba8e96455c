// Stand-in for the draralio content SDK (not served by Maven Central): the SDK's id of this
// installation, made once and kept in the app's preferences.
package com.draralio.sdk.common.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class FSUdid {
    private static final FSUdid INSTANCE = new FSUdid();
    private String udid;

    public static FSUdid getInstance() {
        return INSTANCE;
    }

    public synchronized String get() {
        if (udid == null) {
            Context context = BaseApp.get();
            if (context == null) return "";
            SharedPreferences prefs = context.getSharedPreferences("fs_udid", Context.MODE_PRIVATE);
            udid = prefs.getString("udid", null);
            if (udid == null) {
                udid = UUID.randomUUID().toString().replace("-", "");
                prefs.edit().putString("udid", udid).apply();
            }
        }
        return udid;
    }
}
