// Stand-in for the ad SDK's code loader (com.mobpack.internal, obfuscated internals of an ad SDK
// that no registry serves). The real one fills a class loader with the ad network's downloaded
// code; no ad network is rebuilt here, so this stand-in never loads any code: classLoader stays
// null and every load reports failed() on the main thread.
package com.mobpack.internal;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class DexLoader {
    private static final String TAG = "mobpack";

    /** Class loader of the ad code; never set by this stand-in. */
    public static ClassLoader classLoader = null;

    private static String appId;

    public DexLoader(Context context, final OnDexLoadedListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Log.w(TAG, "ad code not available for app " + appId);
                if (listener != null) {
                    listener.failed();
                }
            }
        });
    }

    public static void setAppId(String appId) {
        DexLoader.appId = appId;
    }

    /** Hands the lock-screen setting to the loaded ad code; there is none here. */
    public static void updateLpShowWhenLocked() {
    }

    /** Hands the action bar theme to the loaded ad code; there is none here. */
    public static void updateActionBarColorTheme() {
    }
}
