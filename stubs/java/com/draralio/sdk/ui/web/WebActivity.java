// Stand-in for the draralio content SDK (not served by Maven Central): the SDK's page for one item, its
// web page (extra "url", else the item's h5_url) under the item's title; extras "data" (MediaInfo) and
// "show_comment" (the platform's comments are not available here, so none are shown).
package com.draralio.sdk.ui.web;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draralio.sdk.data.entity.MediaInfo;
import com.draralio.sdk.ui.UIBaseActivity;

public class WebActivity extends UIBaseActivity {
    protected MediaInfo mediaInfo;
    protected String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mediaInfo = (MediaInfo) getIntent().getSerializableExtra("data");
        url = getIntent().getStringExtra("url");
        if (url == null && mediaInfo != null) url = mediaInfo.getH5_url();

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText(mediaInfo != null && mediaInfo.getTitle() != null ? mediaInfo.getTitle() : "");
        root.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(WebFragment.createWebView(this, url),
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
    }
}
