/*
 * Holds one public static final int id per data-binding property name, with no state and no
 * methods, so callers can refer to a property by its constant instead of by its name.
 */
package com.fresh.feed;

/**
 * DataBinding 每个属性对应的名称
 */
public class BR {
    /**
     * Id 0, _all, stands for every property at once; the other ids must stay in step with
     * InnerBrLookup.
     */
    public static final int _all = 0;
    /**
     * Every id is a compile-time constant, so Java copies its value into each class that reads it;
     * a changed number takes effect there only after those classes are recompiled.
     */
    public static final int buttonText = 1;
    public static final int shareVisible = 2;
    /**
     * The ids are not contiguous (after 2 comes 9), and no value appears twice anywhere in the
     * class.
     */
    public static final int channel = 9;
    public static final int model = 17;
    public static final int state = 19;
    public static final int selected = 20;
    public static final int keyword = 22;
    public static final int expressInfo = 24;
    public static final int textSizeVisible = 26;
    public static final int loadingHtml = 29;
    public static final int viewModel = 34;
    public static final int maskViewVisible = 36;
    public static final int loading = 39;
    public static final int feedAd = 42;
    public static final int infoViewVisible = 48;
    public static final int showDivider = 53;
    public static final int showSwipeTips = 58;
    public static final int showTextSize = 59;
    public static final int position = 60;
    public static final int showIcon = 61;
    public static final int uiState = 69;
    public static final int text = 70;
    public static final int layoutManager = 72;
    public static final int loadingVideoUrl = 73;
    /**
     * From here on, the ids run one by one from 80 to 98, in alphabetical order of the names.
     */
    public static final int askOpenThirdAppViewModel = 80;
    public static final int categoryViewModel = 81;
    public static final int coverVisible = 82;
    public static final int dopamItemModel = 83;
    public static final int feedViewModel = 84;
    public static final int loadingRelated = 85;
    public static final int msg = 86;
    public static final int nativeDetailMainViewModel = 87;
    public static final int normalWebWidgetUtil = 88;
    public static final int pageTitle = 89;
    public static final int recommendModel = 90;
    public static final int recommendViewModel = 91;
    public static final int shareEnabled = 92;
    public static final int showBack = 93;
    public static final int showShare = 94;
    public static final int textSize = 95;
    public static final int textSizeChangeModel = 96;
    public static final int toolbarVisible = 97;
    /**
     * At 98, webDetailViewModel has the largest id in the class.
     */
    public static final int webDetailViewModel = 98;
}
