/*
 * A RecyclerView that sizes and places its vertical scrollbar from measured item heights.
 * cacheItemHeights records the decorated height of each laid-out position. The range is the sum of
 * those heights, and the offset sums the heights above the first visible item plus its hidden
 * part. Any adapter change clears the cache. It requires a LinearLayoutManager, since the accessor
 * casts to one.
 */
package com.elririx.feed.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

class SmoothScrollBarRecyclerView @JvmOverloads constructor(ctx: Context,
                                                            attrs: AttributeSet? = null,
                                                            defStyleAttr: Int = 0):
        RecyclerView(ctx, attrs, defStyleAttr) {
    private val myLinearLayoutManager
        inline get() = layoutManager as LinearLayoutManager
    
    private val itemCount
        inline get() = adapter?.itemCount ?: 0
    
    /**
     * Maps adapter position to decorated height, filled only for positions that had a view at
     * caching time.
     */
    private val itemHeights: HashMap<Int, Int> = HashMap()
    
    private val heightsObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() = itemHeights.clear()
        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) = itemHeights.clear()
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = itemHeights.clear()
        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = itemHeights.clear()
        override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) =
                itemHeights.clear()
    }
    
    /**
     * Moves the observer from the old adapter to the new one, so heights never outlive their
     * adapter.
     */
    override fun setAdapter(adapter: RecyclerView.Adapter<*>?) {
        this.adapter?.unregisterAdapterDataObserver(heightsObserver)
        super.setAdapter(adapter)
        adapter?.registerAdapterDataObserver(heightsObserver)
        itemHeights.clear()
    }
    
    /**
     * The extent equals the view height, so the thumb's share of the track is height divided by
     * the summed range.
     */
    override fun computeVerticalScrollExtent(): Int {
        return height
    }
    
    /**
     * For example, first visible position 3 with top -40 and cached heights 100, 120 and 80 gives
     * 40 + 300 = 340. Uncached positions above count as 0 here.
     */
    override fun computeVerticalScrollOffset(): Int {
        val count = itemCount
        if (count <= 0) {
            return 0
        }
    
        val layoutManager = myLinearLayoutManager
    
        val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
        val offset = layoutManager.findViewByPosition(firstVisibleItemPosition)?.run {
            abs(layoutManager.getDecoratedTop(this))
        } ?: 0
    
        return (0 until firstVisibleItemPosition)
                .fold(offset) {acc, it -> acc + (itemHeights[it] ?: 0) }
    }
    
    override fun computeVerticalScrollRange(): Int {
        cacheItemHeights()
        return sumItemHeights(itemCount)
    }
    
    /**
     * Positions with no cached height count as the fixed fallback value.
     */
    fun sumItemHeights(endPosition: Int): Int {
        return (0 until endPosition).sumBy { itemHeights[it] ?: 329 }
    }
    
    /**
     * findViewByPosition returns null for positions not laid out, so only attached items are
     * recorded.
     */
    fun cacheItemHeights() {
        val layoutManager = myLinearLayoutManager
        IntProgression.fromClosedRange(0, itemCount, 1).forEach {
            layoutManager.findViewByPosition(it)?.run {
                itemHeights[it] = layoutManager.getDecoratedMeasuredHeight(this)
            }
        }
    }
    
    companion object
}
