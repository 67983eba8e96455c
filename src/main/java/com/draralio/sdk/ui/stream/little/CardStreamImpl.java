/*
 * Builds and runs an embeddable card carousel. load creates a full-size root and one
 * CardStreamHolder the first time, hands any preset list to the data model and requests data, and
 * the callback passes the whole list to the holder. option does not store the caller's option; it
 * stores a rebuilt copy with a minimum video count and fixed modes. load must come before into.
 */
package com.draralio.sdk.ui.stream.little;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.draralio.sdk.common.util.FSLogcat;
import com.draralio.sdk.data.entity.MediaInfo;
import com.draralio.sdk.ui.stream.DataCallback;
import com.draralio.sdk.ui.stream.IStreamHolder;
import com.draralio.sdk.ui.stream.StreamOption;
import com.draralio.sdk.ui.stream.model.IDataModel;
import com.draralio.sdk.ui.stream.model.StreamDataModel;

import java.util.List;

public final class CardStreamImpl implements LittleStream {

    public StreamOption option;
    public IDataModel<MediaInfo> dataModel;
    public IStreamHolder<MediaInfo> holder;
    public RelativeLayout rootView;

    public CardStreamImpl() {
        // dataModel has no initializer, so this always runs and the model is built with mode 1.
        if (dataModel == null) {
            this.dataModel = new StreamDataModel(1);
        }
    }

    @Override
    public View getView() {
        return rootView;
    }

    @Override
    public void into(ViewGroup parent) {
        if (parent == null) {
            FSLogcat.e("YL_FeedStream", "parent must not be null");
            return;
        }
        if (rootView == null) {
            FSLogcat.e("YL_FeedStream", "should call load first");
            return;
        }
        if (rootView.getParent() != null) {
            ViewGroup preParent = (ViewGroup) rootView.getParent();
            preParent.removeViewInLayout(rootView);
        }
        parent.addView(rootView);
    }

    @Override
    public LittleStream option(StreamOption option) {
        // A null option is ignored, and the previous option stays in effect.
        if (option != null) {
            // The model receives the rebuilt copy, not the caller's object.
            this.option = obtainNewOption(option);
            if (dataModel != null) {
                dataModel.setOption(this.option);
            }
        }
        return this;
    }

    @Override
    public LittleStream load(Context context) {
        return doLoad(context, null);
    }

    @Override
    public LittleStream load(Context context, List<MediaInfo> dataList) {
        return doLoad(context, dataList);
    }

    private LittleStream doLoad(final Context context, List<MediaInfo> list) {
        if (context == null) {
            throw new IllegalArgumentException("context must not be null");
        }
        if (rootView == null) {
            rootView = new RelativeLayout(context);
            rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // Root and holder are built once. Repeated loads reuse them and only request data again.
        if (holder == null) {
            holder = new CardStreamHolder(context, rootView);
        }
        View view = holder.getItemView();
        if (view != null) {
            // The root is cleared before adding, so it never holds two item views and never
            // re-adds a view that already has this parent.
            rootView.removeAllViewsInLayout();
            rootView.addView(view);
        }
        dataModel.setData(list);
        dataModel.doRequest(new DataCallback<MediaInfo>() {
            @Override
            public void onDataLoad(MediaInfo head, List<MediaInfo> dataList) {
                if (head != null) {
                    // The full list is forwarded because the carousel shows every item. The head
                    // only decides whether anything is bound.
                    holder.onBindViewHolder(head, dataList);
                }
            }
        });
        return this;
    }

    // card stream always asks for at least 4 videos
    private StreamOption obtainNewOption(StreamOption option) {
        return new StreamOption.Builder()
                .videoNum(Math.max(option.getNum(), 4))
                .channelId(option.getChannel_id())
                .requestMode(2)
                .dataObtainMode(3)
                .build();
    }
}
