/*
 * Builds and runs an embeddable feed card. load creates a full-size RelativeLayout root and one
 * FeedStreamHolder the first time, places the holder's view in the root, hands any preset list to
 * the data model and starts a request whose callback binds only the head item. into then attaches
 * the root to a caller's container. load must come before into, and option passes its value
 * straight to the data model, so it is in place for a later request.
 */
package com.draralio.sdk.ui.stream.feed;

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

public final class FeedStreamImpl implements FeedStream {
    public StreamOption option;
    public IDataModel<MediaInfo> dataModel;
    public IStreamHolder<MediaInfo> holder;
    public RelativeLayout rootView;

    /**
     * dataModel has no initializer, so this check always passes and every instance gets its own
     * StreamDataModel.
     */
    public FeedStreamImpl() {
        if (dataModel == null) {
            this.dataModel = new StreamDataModel(0);
        }
    }

    private FeedStream doLoad(final Context context, List<MediaInfo> list) {
        if (context == null) {
            throw new IllegalArgumentException("context must not be null");
        }
        // Root and holder are created on the first load only; later loads reuse them and just
        // request data again.
        if (rootView == null) {
            rootView = new RelativeLayout(context);
            rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (holder == null) {
            holder = new FeedStreamHolder(context, rootView);
        }
        View view = holder.getItemView();
        if (view != null) {
            // The root is cleared before adding so it holds exactly one item view. Adding a view
            // that already has a parent would make addView throw IllegalStateException.
            rootView.removeAllViewsInLayout();
            rootView.addView(view);
        }
        dataModel.setData(list);
        dataModel.doRequest(new DataCallback<MediaInfo>() {
            @Override
            public void onDataLoad(MediaInfo head, List<MediaInfo> dataList) {
                // A null head binds nothing. The rest of the list is not passed, since this card
                // shows a single item.
                if (head != null) {
                    holder.onBindViewHolder(head, null);
                }
            }
        });
        return this;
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
        // The root is detached from any previous container first, because addView throws when the
        // child already has a parent. This lets into move the same root between containers.
        if (rootView.getParent() != null) {
            ViewGroup preParent = (ViewGroup) rootView.getParent();
            preParent.removeViewInLayout(rootView);
        }
        parent.addView(rootView);
    }

    @Override
    public FeedStream option(StreamOption option) {
        this.option = option;
        if (dataModel != null) {
            dataModel.setOption(option);
        }
        return this;
    }

    @Override
    public FeedStream load(Context context) {
        return doLoad(context, null);
    }

    @Override
    public FeedStream load(Context context, List<MediaInfo> presetList) {
        return doLoad(context, presetList);
    }
}
