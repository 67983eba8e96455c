/*
 * Shows one video as a single card with title, cover (using a placeholder drawable) and formatted
 * duration, and opens VideoActivity when tapped. initView hides the play-count views and posts a
 * runnable that later copies the parent's layout size onto the card and sizes the cover 16:9 to
 * the parent's measured width. onBindViewHolder stores the item in data, which onClick reads.
 */
package com.draralio.sdk.ui.stream.feed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.draralio.sdk.common.ui.recycle.BaseViewHolder;
import com.draralio.sdk.common.util.FSString;
import com.draralio.sdk.data.entity.MediaInfo;
import com.draralio.sdk.ui.R;
import com.draralio.sdk.ui.stream.IStreamHolder;
import com.draralio.sdk.ui.video.VideoActivity;
import com.draralio.sdk.uibase.util.ImageLoader;

import java.util.List;

public class FeedStreamHolder extends BaseViewHolder<MediaInfo> implements IStreamHolder<MediaInfo> {
    public TextView mediaTitle, mediaTime, playCountTv;
    public ImageView mediaCover;
    /**
     * Container passed at construction; the posted sizing reads both its layout params and its
     * measured width.
     */
    public ViewGroup parent;
    public View playCountDivide;

    public FeedStreamHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.yl_feed_stream_item);
        this.parent = parent;
    }

    @Override
    public View getItemView() {
        return itemView;
    }

    @Override
    public void initView() {
        mediaTitle = (TextView) itemView.findViewById(R.id.tv_media_title);
        mediaCover = (ImageView) itemView.findViewById(R.id.iv_media_cover);
        mediaTime = (TextView) itemView.findViewById(R.id.tv_media_video_time);
        playCountTv = (TextView) itemView.findViewById(R.id.tv_media_play_count);
        playCountDivide = itemView.findViewById(R.id.v_play_count_divide);
        // The play count and its divider start hidden, and nothing in this class shows them again.
        playCountDivide.setVisibility(View.GONE);
        playCountTv.setVisibility(View.GONE);
        // The runnable runs later on the UI thread, after the constructor has stored parent. The
        // null check skips all sizing if parent was never given.
        itemView.post(new Runnable() {
            @Override
            public void run() {
                if (parent != null) {
                    ViewGroup.LayoutParams parentParams = parent.getLayoutParams();
                    ViewGroup.LayoutParams selfParams = itemView.getLayoutParams();
                    selfParams.width = parentParams.width;
                    selfParams.height = parentParams.height;
                    itemView.setLayoutParams(selfParams);

                    // cover fills the parent width with a 16:9 ratio
                    ViewGroup.LayoutParams coverParams = mediaCover.getLayoutParams();
                    coverParams.width = parent.getMeasuredWidth();
                    // Integer math, for example a parent 1080 px wide gives a cover height of 1080
                    // * 9 / 16 = 607.
                    coverParams.height = coverParams.width * 9 / 16;
                    mediaCover.setLayoutParams(coverParams);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Before the first bind data is null, so a tap does nothing.
        if (data != null) {
            VideoActivity.start(v.getContext(), data);
        }
    }

    @Override
    public void onBindViewHolder(MediaInfo data, List<MediaInfo> dataList) {
        // The item is stored for onClick. It must be non-null, since getTitle is called on it
        // right away.
        this.data = data;
        mediaTitle.setText(data.getTitle());
        ImageLoader.loadWithDefault(mediaCover, data.getImage(), R.drawable.yl_ui_bg_video_place_holder);
        mediaTime.setText(FSString.formatDuration(data.getDuration()));
    }

}
