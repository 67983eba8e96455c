// Stand-in for the draralio content SDK (not served by Maven Central): settings of the SDK's feed
// pages; the item-click listener decides what a tap on an item opens (true: handled by the app).
package com.draralio.sdk.ui.configs;

import android.content.Context;

import com.draralio.sdk.data.entity.MediaInfo;

public class FeedConfig {
    private static final FeedConfig INSTANCE = new FeedConfig();

    public interface OnItemClickListener {
        boolean onClick(Context context, MediaInfo info);
    }

    private int playerStyle;
    private OnItemClickListener onItemClickListener;

    public static FeedConfig getInstance() {
        return INSTANCE;
    }

    public void setPlayerStyle(int style) {
        playerStyle = style;
    }

    public int getPlayerStyle() {
        return playerStyle;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }
}
