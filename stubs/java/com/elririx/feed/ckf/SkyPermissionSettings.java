// Stand-in for a type of the ad SDK's shell (com.elririx.feed.ckf holds the SDK's public classes;
// this one is missing from the tree and no registry serves the SDK): which device data the app
// lets the ad code use. The flags are kept here; no ad code reads them (none is loaded).
package com.elririx.feed.ckf;

public class SkyPermissionSettings {
    private static boolean location;
    private static boolean readDeviceId;
    private static boolean storage;
    private static boolean appList;

    public static void setPermissionLocation(boolean allowed) {
        location = allowed;
    }

    public static void setPermissionReadDeviceID(boolean allowed) {
        readDeviceId = allowed;
    }

    public static void setPermissionStorage(boolean allowed) {
        storage = allowed;
    }

    public static void setPermissionAppList(boolean allowed) {
        appList = allowed;
    }
}
