// Stand-in for the ad SDK's name helper and reporter (com.mobpack.internal, obfuscated internals of
// an ad SDK that no registry serves). The SDK shell keeps the names of the ad code's classes and
// methods hidden and passes them through a(String); this stand-in reveals nothing: it hands every
// name back exactly as given (the lookups that follow then find no such class, as there is no
// ad code). The reporter keeps its reports on the log.
package com.mobpack.internal;

import android.content.Context;
import android.util.Log;

import java.util.Arrays;

public class p {
    private static final String TAG = "mobpack";

    /** Returns the name unchanged. */
    public static String a(String name) {
        return name;
    }

    /** Reports a failed load; written to the log only. */
    public static void a(Context context, Object[] info) {
        Log.w(TAG, "ad code load report " + Arrays.toString(info));
    }
}
