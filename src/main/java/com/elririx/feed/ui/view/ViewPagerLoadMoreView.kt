package com.elririx.feed.ui.view

import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView
import com.chad.library.adapter.base.util.a
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fresh.feed.R

class ViewPagerLoadMoreView: BaseLoadMoreView() {
    /**
     * The ids returned below must exist in this inflated layout, since each is fetched from the
     * same holder.
     */
    override fun a(container: ViewGroup): View {
        return a(container, R.layout.widget_load_more)
    }
    override fun a(holder: BaseViewHolder): View {
        return holder.getView(R.id.load_more_load_complete_view)
    }
    
    override fun b(holder: BaseViewHolder): View {
        return holder.getView(R.id.load_more_load_end_view)
    }
    
    override fun c(holder: BaseViewHolder): View {
        return holder.getView(R.id.load_more_load_fail_view)
    }
    
    override fun d(holder: BaseViewHolder): View {
        return holder.getView(R.id.load_more_loading_view)
    }
}
