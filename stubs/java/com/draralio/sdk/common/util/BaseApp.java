// Stand-in for the draralio content SDK (not served by Maven Central): the application the SDK was
// initialised with (YLUIInit.setApplication).
package com.draralio.sdk.common.util;

import android.app.Application;
import android.content.Context;

public class BaseApp {
    private static Application application;

    public static Context get() {
        return application;
    }

    public static void set(Application app) {
        application = app;
    }
}
