/*
 * Supplies the load-more footer for a list adapter. The root is inflated from widget_load_more,
 * and each getter returns the child of that layout for one load state: complete, end, failed or
 * loading. The four ids must all be present in that layout.
 */
package com.elririx.feed.ui.view

import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView
import com.chad.library.adapter.base.util.getItemView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fresh.feed.R

class ViewPagerLoadMoreView: BaseLoadMoreView() {
    /**
     * A new footer view is inflated for the given container on each call.
     */
    override fun getRootView(container: ViewGroup): View {
        return container.getItemView(R.layout.widget_load_more)
    }
    override fun getLoadComplete(holder: BaseViewHolder): View {
        return holder.getView(R.id.load_more_load_complete_view)
    }
    
    override fun getLoadEndView(holder: BaseViewHolder): View {
        return holder.getView(R.id.load_more_load_end_view)
    }
    
    override fun getLoadFailView(holder: BaseViewHolder): View {
        return holder.getView(R.id.load_more_load_fail_view)
    }
    
    override fun getLoadingView(holder: BaseViewHolder): View {
        return holder.getView(R.id.load_more_loading_view)
    }
}
