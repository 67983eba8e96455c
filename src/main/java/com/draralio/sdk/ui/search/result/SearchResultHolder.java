/*
 * Binds one search-result item into a grid cell. initView looks up the child views once, and
 * onBindViewHolder sizes the cover from the grid width, then fills the title, cover image,
 * provider name and avatar, and like count. setLayoutManager must be called before the first bind,
 * because the cover width is read from that layout manager.
 */
package com.draralio.sdk.ui.search.result;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.draralio.sdk.common.ui.recycle.BaseViewHolder;
import com.draralio.sdk.common.util.YLMathUtil;
import com.draralio.sdk.data.entity.MediaInfo;
import com.draralio.sdk.ui.R;
import com.draralio.sdk.uibase.util.ImageLoader;

import java.util.List;

public class SearchResultHolder extends BaseViewHolder<MediaInfo> {
    public ImageView mImgCover;
    public TextView mTvTitle;
    public ViewGroup stillLayout;
    public ImageView play;
    public TextView cpName, likeCount;
    public ImageView avatar;
    public RelativeLayout avatarContainer;
    /**
     * Grid manager whose current width sets each cover's size; it is stored by setLayoutManager
     * and read on every bind.
     */
    public GridLayoutManager layoutManager;

    public SearchResultHolder(Context context, ViewGroup parent, int layoutId) {
        super(context, parent, layoutId);
    }

    @Override
    public void initView() {
        mTvTitle = (TextView) itemView.findViewById(R.id.title);
        mImgCover = (ImageView) itemView.findViewById(R.id.cover);
        stillLayout = (ViewGroup) itemView.findViewById(R.id.layout_content);
        play = (ImageView) itemView.findViewById(R.id.ic_play);
        cpName = (TextView) itemView.findViewById(R.id.cpname);
        likeCount = (TextView) itemView.findViewById(R.id.tv_like_count);
        avatar = (ImageView) itemView.findViewById(R.id.ic_head);
        avatarContainer = (RelativeLayout) itemView.findViewById(R.id.rl_head);
    }

    public void setLayoutManager(GridLayoutManager manager){
        this.layoutManager = manager;
    }

    @Override
    public void onBindViewHolder(MediaInfo data, List<MediaInfo> dataList) {
        // A null item returns before any view is touched, so the cell keeps whatever it showed
        // last.
        if (data == null) {
            return;
        }
        // two columns; cover height is 1.46 times its width
        ViewGroup.LayoutParams layoutParams = mImgCover.getLayoutParams();
        // Example: a grid 720 px wide gives a cover width of 360 and a height of (int)(360 * 1.46)
        // = 525.
        layoutParams.width = layoutManager.getWidth()/2;
        layoutParams.height = (int) (layoutParams.width*1.46);

        mImgCover.setLayoutParams(layoutParams);
        mTvTitle.setText(data.getTitle());
        ImageLoader.load(mImgCover, data.getImage());
        // The provider name and avatar are shown together or hidden together. When there is no
        // provider, the avatar drawable is also cleared so a recycled cell does not keep the
        // previous item's picture.
        if (data.getProvider() != null) {
            cpName.setVisibility(View.VISIBLE);
            avatarContainer.setVisibility(View.VISIBLE);
            cpName.setText(data.getProvider().getName());
            ImageLoader.loadCpRound(avatar, data.getProvider().getAvatar());
        } else {
            cpName.setVisibility(View.GONE);
            avatarContainer.setVisibility(View.GONE);
            avatar.setImageDrawable(null);
        }
        likeCount.setText(YLMathUtil.toRoundString(data.getLike_num()));
        // Stores the bound item on the avatar container under R.id.yl_media, so code that holds
        // only that view can recover the item from its tag.
        avatarContainer.setTag(R.id.yl_media,data);
    }

}
