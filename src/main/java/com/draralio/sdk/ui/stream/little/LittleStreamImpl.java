/*
 * Builds and runs an embeddable short-video stream around a single LittleStreamHolder. load
 * creates a full-size RelativeLayout root and the holder the first time, places the holder's view
 * in the root, hands any preset list to the data model and requests data, and the callback binds
 * only the head item. into moves the root into a caller's container and does nothing but log until
 * load has run.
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

public final class LittleStreamImpl implements LittleStream {
    public StreamOption option;
    public IDataModel<MediaInfo> dataModel;
    public IStreamHolder<MediaInfo> holder;
    public RelativeLayout rootView;

    public LittleStreamImpl() {
        // dataModel has no initializer, so each instance always gets a new StreamDataModel built
        // with mode 1.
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
            FSLogcat.e("YL_LittleStream", "parent must not be null");
            return;
        }
        if (rootView == null) {
            FSLogcat.e("YL_LittleStream", "should call load first");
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
        // The option is stored and forwarded unchanged, including null. The card stream, by
        // contrast, rebuilds it.
        this.option = option;
        if (dataModel != null) {
            dataModel.setOption(option);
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
        // Root and holder are created once. Later loads reuse them, so any views already attached
        // stay attached.
        if (rootView == null) {
            rootView = new RelativeLayout(context);
            rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (holder == null) {
            holder = new LittleStreamHolder(context, rootView);
        }
        View view = holder.getItemView();
        if (view != null) {
            // The root is emptied before adding so it holds only the holder's view, which also
            // avoids re-adding a child that already has this parent.
            rootView.removeAllViewsInLayout();
            rootView.addView(view);
        }
        dataModel.setData(list);
        dataModel.doRequest(new DataCallback<MediaInfo>() {
            @Override
            public void onDataLoad(MediaInfo head, List<MediaInfo> dataList) {
                if (head != null) {
                    // Only the head item is bound, and the rest of the loaded list is not handed
                    // to the holder.
                    holder.onBindViewHolder(head, null);
                }
            }
        });
        return this;
    }
}
