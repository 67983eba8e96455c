/*
 * Shows a horizontal carousel of short videos. initView sets up a horizontal LinearLayoutManager,
 * item spacing, an adapter whose cells are CardStreamItem, and an arrow that scrolls one step
 * further. onBindViewHolder ignores the head item and copies the whole data list into infos.
 * Tapping a cell opens YLLittleVideoActivity with the full list and the tapped video's id. infos
 * is the list shared by the adapter and the click handler.
 */
package com.draralio.sdk.ui.stream.little;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.draralio.sdk.common.ui.inter.OnItemClickListener;
import com.draralio.sdk.common.ui.recycle.BaseViewHolder;
import com.draralio.sdk.common.ui.recycle.IViewHolderCreator;
import com.draralio.sdk.common.ui.recycle.YLRecycleAdapter;
import com.draralio.sdk.common.util.FSScreen;
import com.draralio.sdk.data.entity.MediaInfo;
import com.draralio.sdk.ui.R;
import com.draralio.sdk.ui.little.LittlePageConfig;
import com.draralio.sdk.ui.little.YLLittleVideoActivity;
import com.draralio.sdk.ui.stream.IStreamHolder;

import java.util.ArrayList;
import java.util.List;

public class CardStreamHolder extends BaseViewHolder<MediaInfo> implements IStreamHolder<MediaInfo> {
    public TextView barText;
    public View topBar;
    public RecyclerView recyclerView;
    public LinearLayout topBarContainer;
    /**
     * The same list instance is given to the adapter in initView and refilled in place on each
     * bind, so the adapter and the click handler read the same contents.
     */
    public List<MediaInfo> infos = new ArrayList<>();
    public YLRecycleAdapter<MediaInfo> adapter;
    public LinearLayoutManager manager;
    /**
     * Last position the arrow scrolled toward. It is recomputed from the layout on each press, not
     * kept as a running index.
     */
    public int currentPosition;

    public CardStreamHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.yl_card_stream_item);
    }


    @Override
    public View getItemView() {
        return itemView;
    }

    @Override
    public void initView() {
        topBarContainer = (LinearLayout) itemView.findViewById(R.id.ll_card_top);
        topBar = itemView.findViewById(R.id.card_bar);
        barText = (TextView) itemView.findViewById(R.id.card_text);
        recyclerView = (RecyclerView) itemView.findViewById(R.id.card_recycler);
        // The arrow is found by id and used directly, so the layout must contain R.id.img_arrow.
        itemView.findViewById(R.id.img_arrow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scrollToNext();
            }
        });
        // Horizontal and not reversed, so position 0 is the leftmost card.
        manager = new LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Gives each card a 12 dp gap on its right and 4 dp above and below, converted to
                // pixels with the view's screen density.
                outRect.right = FSScreen.dip2px(view.getContext(), 12);
                outRect.top = FSScreen.dip2px(view.getContext(), 4);
                outRect.bottom = FSScreen.dip2px(view.getContext(), 4);
            }
        });
        // createAdapter also assigns the adapter field, which the next line needs to be non-null.
        recyclerView.setAdapter(createAdapter());
        adapter.setDataList(infos);
    }

    @Override
    public void onBindViewHolder(MediaInfo data, List<MediaInfo> dataList) {
        if (infos == null) {
            infos = new ArrayList<>();
        } else {
            infos.clear();
        }
        // The incoming list is copied into infos rather than kept, so later changes to the
        // caller's list do not reach the adapter.
        if (dataList != null) {
            infos.addAll(dataList);
            adapter.setDataList(infos);
        }
    }

    private YLRecycleAdapter<MediaInfo> createAdapter() {
        adapter = new YLRecycleAdapter<MediaInfo>()
                .<CardStreamItem>itemCreator(new IViewHolderCreator<MediaInfo>() {
                    @Override
                    public BaseViewHolder<MediaInfo> createViewHolder(Context context, ViewGroup parent, int viewType) {
                        return new CardStreamItem(context, parent);
                    }
                }).clickListener(new OnItemClickListener<MediaInfo>() {
                    @Override
                    public void onClick(View view, int position, MediaInfo data) {
                        if (infos == null || data == null) {
                            return;
                        }
                        // Example: tapping the third card sends the whole infos list with
                        // nowVideoId set to that card's video_id, so the player can start there.
                        LittlePageConfig config = LittlePageConfig.DefaultConfig()
                                .setMediaList(infos)
                                .setNowVideoId(data.getVideo_id());
                        YLLittleVideoActivity.start(view.getContext(), config);
                    }
                });
        return adapter;
    }

    private void scrollToNext() {
        if (recyclerView != null) {
            // Example: with cards 0 to 2 visible, the last visible is 2 and the scroll goes to 3.
            // With nothing visible the call returns NO_POSITION (-1), so the scroll goes to 0.
            currentPosition = manager.findLastVisibleItemPosition();
            recyclerView.smoothScrollToPosition(++currentPosition);
        }
    }
}
