// Stand-in for the draralio content SDK (not served by Maven Central): the list the SDK's video pages
// show, the videos its content server gives for the access key set up in YLUIInit. The server is the
// stub server's stand-in (host api.draralio.example); with the Java system property feed.server set,
// requests go there, the host asked for in the header X-Original-Host, as the app's own requests do.
// A tap on a video goes to FeedConfig's item-click listener; when it does not handle the tap, the
// SDK's WebActivity opens the video's page.
package com.draralio.sdk.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.draralio.sdk.common.util.FSDevice;
import com.draralio.sdk.common.util.FSUdid;
import com.draralio.sdk.data.entity.MediaInfo;
import com.draralio.sdk.ui.configs.FeedConfig;
import com.draralio.sdk.ui.web.WebActivity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public final class MediaListPage {
    static final String HOST = "api.draralio.example";
    private static final int PAGE_SIZE = 10;

    private MediaListPage() {
    }

    /** A page listing the first videos of [type] (feed, little, kuaishou); they arrive after the view is made. */
    public static View create(Context context, String type) {
        ScrollView scroll = new ScrollView(context);
        scroll.setBackgroundColor(Color.BLACK);
        LinearLayout rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(rows);
        Single.fromCallable(() -> fetch(type, 1))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    for (MediaInfo info : list) rows.addView(row(context, info));
                }, error -> {
                    TextView failed = new TextView(context);
                    failed.setTextColor(Color.LTGRAY);
                    failed.setText("加载失败");
                    rows.addView(failed);
                });
        return scroll;
    }

    private static View row(Context context, MediaInfo info) {
        TextView title = new TextView(context);
        title.setTextColor(Color.WHITE);
        title.setPadding(24, 24, 24, 24);
        title.setText(info.getTitle());
        title.setOnClickListener(v -> {
            FeedConfig.OnItemClickListener listener = FeedConfig.getInstance().getOnItemClickListener();
            if (listener == null || !listener.onClick(v.getContext(), info)) {
                Intent intent = new Intent(v.getContext(), WebActivity.class)
                        .putExtra("data", info)
                        .putExtra("url", info.getH5_url());
                if (!(v.getContext() instanceof android.app.Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                v.getContext().startActivity(intent);
            }
        });
        return title;
    }

    static List<MediaInfo> fetch(String type, int page) throws Exception {
        String query = "/feed?type=" + type + "&page=" + page + "&size=" + PAGE_SIZE
                + "&access_key=" + URLEncoder.encode(FSDevice.Client.getAccessKey(), "UTF-8")
                + "&udid=" + URLEncoder.encode(FSUdid.getInstance().get(), "UTF-8");
        String server = System.getProperty("feed.server");
        HttpURLConnection connection = (HttpURLConnection) new URL((server != null ? server : "https://" + HOST) + query).openConnection();
        if (server != null) connection.setRequestProperty("X-Original-Host", HOST);
        try {
            if (connection.getResponseCode() != 200) throw new IllegalStateException("HTTP " + connection.getResponseCode());
            JSONArray data = new JSONObject(read(connection.getInputStream())).getJSONArray("data");
            List<MediaInfo> list = new ArrayList<>();
            for (int i = 0; i < data.length(); i++) {
                JSONObject item = data.getJSONObject(i);
                MediaInfo info = new MediaInfo();
                info.setVideo_id(item.optString("video_id"));
                info.setTitle(item.optString("title"));
                info.setH5_url(item.optString("h5_url"));
                list.add(info);
            }
            return list;
        } finally {
            connection.disconnect();
        }
    }

    private static String read(InputStream in) throws Exception {
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = stream.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return out.toString("UTF-8");
        }
    }
}
