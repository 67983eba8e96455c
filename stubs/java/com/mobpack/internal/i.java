// Stand-in for the ad SDK's code loader (com.mobpack.internal, obfuscated internals of an ad SDK
// that no registry serves). The real one fills a class loader with the ad network's downloaded
// code; no ad network is rebuilt here, so this stand-in never loads any code: the class loader
// stays null and every load reports failed() on the main thread, which the SDK shell
// (com.elririx.feed.ckf) turns into "no ad" for its callers.
package com.mobpack.internal;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class i {
    private static final String TAG = "mobpack";

    /** Class loader of the ad code; never set by this stand-in. */
    public static ClassLoader c = null;

    private static String appSid;

    public i(Context context, final g listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Log.w(TAG, "ad code not available for app " + appSid);
                if (listener != null) {
                    listener.failed();
                }
            }
        });
    }

    /** Remembers the app id the next load is for. */
    public static void b(String appSid) {
        i.appSid = appSid;
    }

    /** Registers the app id for a component of the ad code; the component name is left as given. */
    public static void a(Context context, String component, String appSid) {
        i.appSid = appSid;
    }

    /** Reports an error of the ad code. */
    public static void a(Context context, String where, Throwable t) {
        Log.w(TAG, "ad code error (" + where + ")", t);
    }
}
