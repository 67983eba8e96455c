package com.elririx.feed;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String BUILD_TYPE = "release";
    public static final String APPLICATION_ID = "com.fresh.feed";
    public static final String FLAVOR = "commonNewsfreshNopangolinNokuaishouBaidu";
    public static final int VERSION_CODE = 32070;
    public static final String VERSION_NAME = "2.04";
    public static final String BUGLY_APPID = "YOUR_BUGLY_APP_ID";
    public static final String UMENG_APPKEY = "YOUR_UMENG_APP_KEY";
    public static final String APP_ID = "jrxxs";
    public static final String WECHAT_APPID = "YOUR_WECHAT_APP_ID";
    public static final String FLAVOR_appname = "newsfresh";
    public static final String FLAVOR_ad = "common";
    public static final String FLAVOR_pangolin = "nopangolin";
    public static final String FLAVOR_kuaishou = "nokuaishou";
    public static final String FLAVOR_baidu = "baidu";
}
