// Stand-in for the draralio content SDK (not served by Maven Central): the SDK's start-up builder.
// build() records the application and the access key, which the SDK's pages and requests use.
package com.draralio.sdk.ui;

import android.app.Application;

import com.draralio.sdk.common.util.BaseApp;
import com.draralio.sdk.common.util.FSDevice;
import com.draralio.sdk.common.util.FSLogcat;

public class YLUIInit {
    private static final YLUIInit INSTANCE = new YLUIInit();

    private Application application;
    private String accessKey;
    private String accessToken;
    private boolean crashOpen;
    private boolean logEnable;
    private boolean built;

    public static YLUIInit getInstance() {
        return INSTANCE;
    }

    public YLUIInit setCrashOpen(boolean crashOpen) {
        this.crashOpen = crashOpen;
        return this;
    }

    public YLUIInit setApplication(Application application) {
        this.application = application;
        return this;
    }

    public YLUIInit setAccessKey(String accessKey) {
        this.accessKey = accessKey;
        return this;
    }

    public YLUIInit setAccessToken(String accessToken) {
        this.accessToken = accessToken;
        return this;
    }

    public YLUIInit logEnable(boolean logEnable) {
        this.logEnable = logEnable;
        return this;
    }

    public void build() {
        if (application == null) throw new IllegalStateException("YLUIInit: setApplication first");
        BaseApp.set(application);
        FSDevice.Client.setAccessKey(accessKey);
        built = true;
        FSLogcat.d("YLUIInit", "built: key=" + accessKey + " token set=" + (accessToken != null)
                + " crash=" + crashOpen + " log=" + logEnable);
    }

    public boolean isBuilt() {
        return built;
    }
}
