package com.chad.library;

/**
 * Ids here match com.elririx.feed.BR one for one, so a property id means the same name in both
 * classes.
 */
public class BR {
    public static final int _all = 0;
    public static final int askOpenThirdAppViewModel = 1;
    public static final int dopamItemModel = 2;
    public static final int model = 3;
    public static final int msg = 4;
    public static final int nativeDetailMainViewModel = 5;
    public static final int normalWebWidgetUtil = 6;
    public static final int pageTitle = 7;
    public static final int recommendModel = 8;
    public static final int recommendViewModel = 9;
    public static final int textSizeChangeModel = 10;
    public static final int viewModel = 11;
    public static final int webDetailViewModel = 12;
}
