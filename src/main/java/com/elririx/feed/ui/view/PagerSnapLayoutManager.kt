/*
 * Lays out items in a line and snaps one page into place with PagerSnapHelper, reporting page
 * events to listener. Attaching to a RecyclerView hooks up the snap helper and a child attach
 * listener. A child leaving the window is reported as released, with a direction taken from the
 * last vertical scroll. A settled scroll holding a single child reports the selected page.
 */
package com.elririx.feed.ui.view

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

class PagerSnapLayoutManager @JvmOverloads constructor(
    context: Context,
    orientation: Int,
    reverseLayout: Boolean = false
) : LinearLayoutManager(context, orientation, reverseLayout) {
    private val snapHelper = PagerSnapHelper()
    private var recyclerView: RecyclerView? = null
    /**
     * Only vertical scrolls update this, so in horizontal mode it stays 0 and isNext is always
     * true.
     */
    private var lastScrollDy = 0
    var listener: OnViewPagerListener? = null
    private val childAttachListener = object :
        RecyclerView.OnChildAttachStateChangeListener {
        override fun onChildViewDetachedFromWindow(view: View) {
            listener?.onPageReleased(lastScrollDy >= 0, getPosition(view))
        }

        override fun onChildViewAttachedToWindow(view: View) {
            // Fires whenever the attached child is the only one, as when the first page is laid
            // out.
            if (childCount == 1) listener?.onLayoutCompleted()
        }
    }

    override fun onAttachedToWindow(view: RecyclerView?) {
        super.onAttachedToWindow(view)
        snapHelper.attachToRecyclerView(view)
        // Removes the listener from any earlier RecyclerView so that only one view reports.
        recyclerView?.removeOnChildAttachStateChangeListener(childAttachListener)
        recyclerView = view
        recyclerView?.addOnChildAttachStateChangeListener(childAttachListener)
    }

    override fun onScrollStateChanged(state: Int) {
        // listen for state is idle and attached
        snapHelper.findSnapView(this)?.let {
            // Selection is reported only when idle and only one page is on screen. With itemCount
            // 5 and a snapped position of 4, isBottom is true.
            if (state == RecyclerView.SCROLL_STATE_IDLE) {
                val position = getPosition(it)
                if (childCount == 1) {
                    listener?.onPageSelected(
                        position,
                        position == itemCount - 1
                    )
                }
            }
        }
    }

    override fun scrollVerticallyBy(
        dy: Int,
        recycler: RecyclerView.Recycler?,
        state: RecyclerView.State?
    ): Int {
        this.lastScrollDy = dy
        return super.scrollVerticallyBy(dy, recycler, state)
    }

    interface OnViewPagerListener {
        fun onPageSelected(position: Int, isBottom: Boolean)
        fun onPageReleased(isNext: Boolean, position: Int)
        fun onLayoutCompleted()
    }
}
