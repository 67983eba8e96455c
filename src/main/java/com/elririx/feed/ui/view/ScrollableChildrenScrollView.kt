/*
 * A vertical container that stacks its children and scrolls as a whole, passing a drag between its
 * first two children and itself. onInterceptTouchEvent takes over a gesture only when the child
 * under the finger can no longer scroll that way and this view still can. After that, onTouchEvent
 * moves the content by clamped deltas and starts a Scroller fling on release, which computeScroll
 * plays back frame by frame under the same clamp. Both touch methods share isDragging, lastTouchY
 * and the velocity tracker. Each scroll change is reported to scrollListener.
 */
package com.elririx.feed.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Scroller
import androidx.core.view.ViewCompat
import com.just.agentweb.WebParentLayout
import java.util.LinkedList

class ScrollableChildrenScrollView @JvmOverloads constructor(ctx: Context,
                                                             attrs: AttributeSet? = null,
                                                             defStyle: Int = 0): ViewGroup(ctx, attrs, defStyle) {
    /**
     * Holds the running fling; a live animation at ACTION_DOWN means the new touch catches the
     * fling.
     */
    private var scroller: Scroller = Scroller(ctx)
    /**
     * Set by onInterceptTouchEvent and read by onTouchEvent; true means this view owns the current
     * gesture.
     */
    private var isDragging: Boolean = false
    /**
     * Y of the last accepted touch point in this view's coordinates; drag deltas are measured from
     * it.
     */
    private var lastTouchY: Int = 0
    private var velocityTracker: VelocityTracker? = null
    
    private var touchSlop: Int = 0
    private var minFlingVelocity: Float = 0f
    private var maxFlingVelocity: Float = 0f
    
    /**
     * Receives every scroll change made by dragging or flinging, relayed through onScrollChanged.
     */
    var scrollListener: OnScrollListener? = null
    
    init {
        overScrollMode = OVER_SCROLL_NEVER
        val vc: ViewConfiguration = ViewConfiguration.get(ctx)
        touchSlop = vc.scaledTouchSlop
        minFlingVelocity = vc.scaledMinimumFlingVelocity.toFloat()
        maxFlingVelocity = vc.scaledMaximumFlingVelocity.toFloat()
    }
    
    /**
     * Moving down is capped so the second child's top stops at this view's top and its bottom
     * stays in view. For example, with child top 800, bottom 2000, scrollY 500, height 1000, top 0
     * and dy 400, the caps are 300 and 500, so it returns 300. Moving up stops at scrollY 0: with
     * scrollY 50, dy -120 gives -50. With no second child, moving down returns 0.
     */
    private fun clampScrollDelta(dy: Int): Int {
        val absDy = Math.abs(dy)
        if (dy > 0) {
            // clamp scroll down
            val child = getChildAt(1) ?: return 0
            return Math.min(Math.min(child.top - scrollY, child.bottom - scrollY - getHeight() +
                                                          getTop()), absDy)
        } else if (dy < 0) {
            // clamp scroll up
            return -Math.min(absDy, scrollY)
        }
        return 0
    }
    
    private fun ensureVelocityTracker() {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain()
        }
    }
    
    /**
     * After this the tracker is null, so callers must go through ensureVelocityTracker or
     * resetVelocityTracker before adding movements.
     */
    private fun recycleVelocityTracker() {
        velocityTracker?.recycle()
        velocityTracker = null
    }
    
    /**
     * Runs on each draw while a fling is active. Each step is clamped like a drag, and a step
     * clamped to 0 ends the fling so it does not keep running at the limit.
     */
    override fun computeScroll() {
        if (scroller.computeScrollOffset()) {
            val oldX: Int = scrollX
            val oldY: Int = scrollY
            val x: Int = scroller.currX
            val y: Int = scroller.currY
            
            if ((oldX != x || oldY != y)) {
                val dy: Int = clampScrollDelta(y - oldY)
                if (dy != 0) {
                    scrollBy(x - oldX, dy)
                    onScrollChanged(getScrollX(), getScrollY(), oldX, oldY)
                } else {
                    scroller.forceFinished(true)
                }
            }
            
            // awakenScrollBars returns true only when it has already invalidated; otherwise the
            // next frame is requested here.
            if (!awakenScrollBars()) {
                // Keep on drawing until the animation has finished.
                ViewCompat.postInvalidateOnAnimation(this)
            }
        }
        super.computeScroll()
    }
    
    /**
     * The second child's bottom is the full scroll range, which also serves as the fling's upper
     * bound.
     */
    override fun computeVerticalScrollRange(): Int {
        val child = getChildAt(1)
        return if (child != null) {
            child.bottom
        } else {
            super.computeVerticalScrollRange()
        }
    }
    
    /**
     * Children need MarginLayoutParams because onLayout casts to them and onMeasure measures with
     * margins.
     */
    override fun generateLayoutParams(attrs: AttributeSet?): ViewGroup.LayoutParams {
        return ViewGroup.MarginLayoutParams(getContext(), attrs)
    }
    
    /**
     * Needs at least two children and ignores touches outside both. A WebParentLayout is swapped
     * for the first WebView inside it, so scroll checks ask the web content itself.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (childCount < 2) {
            return false
        }
        
        var firstChild = getChildAt(0)
        var childViewPager: View = getChildAt(1)
        
        if (!isPointInView(firstChild, ev) && !isPointInView(childViewPager, ev)) {
            return false
        }
        if (firstChild is WebParentLayout) {
            firstChild =  findWebView(firstChild)
            assert(firstChild != null)
        }
        
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastTouchY = ev.y.toInt()
                resetVelocityTracker()
                velocityTracker!!.addMovement(ev)
                // A touch that lands during a fling is claimed right away, so the fling can be
                // stopped and dragged.
                isDragging = !scroller.isFinished
            }
            MotionEvent.ACTION_MOVE -> {
                val y: Int = ev.y.toInt()
                val dy: Int = y - lastTouchY
                // Moves within touchSlop leave lastTouchY unchanged, so small moves add up until
                // they pass the slop.
                if (Math.abs(dy) > touchSlop) {
                    ensureVelocityTracker()
                    velocityTracker!!.addMovement(ev)
                    // Over the first child, this view takes over only once that child is at its
                    // bottom. Over the second child, it takes over whenever it can still scroll
                    // down, pushing that child to the top first.
                    if (dy < 0) { // finger moving upward
                        if (isPointInView(firstChild, ev)) {
                            if (!firstChild.canScrollVertically(1) && canScrollVertically( 1)) {
                                isDragging = true
                                // Resetting the start point keeps the first drag step from jumping
                                // by the slop distance.
                                lastTouchY = y
                            }
                        } else if (isPointInView(childViewPager, ev)) {
                            if (canScrollVertically( 1)) {
                                isDragging = true
                            }
                        } else {
                            lastTouchY = y
                            isDragging = false
                        }
                    } else if (dy > 0) { // finger moving downward
                        if (isPointInView(firstChild, ev)) {
                            if (canScrollVertically( -1)) {
                                isDragging = true
                            }
                        } else if (isPointInView(childViewPager, ev)) {
                            if (!childViewPager.canScrollVertically( -1) && canScrollVertically( -1)) {
                                isDragging = true
                                lastTouchY = y
                            }
                        } else {
                            isDragging = false
                        }
                    }
                }
            }
            MotionEvent.ACTION_CANCEL,
            MotionEvent.ACTION_UP -> {
                isDragging = false
                recycleVelocityTracker()
            }
        }
        // Returning true takes the rest of the gesture from the child, which then gets
        // ACTION_CANCEL.
        return isDragging
    }
    
    /**
     * Visible children are stacked top to bottom from paddingTop, each moved down by its margins
     * and measured height, and GONE children take no space. For example, a 600px child with a 10px
     * bottom margin puts the next child, whose top margin is 20, at 630.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        var childTop: Int = paddingTop
        for (i: Int in 0 until getChildCount()) {
            val child: View =  getChildAt(i)
            if (child.visibility == View.GONE) { continue }
            val lp: ViewGroup.MarginLayoutParams = child.layoutParams as ViewGroup.MarginLayoutParams
            val width: Int = child.measuredWidth
            val height: Int = child.measuredHeight
            val childLeft: Int = paddingLeft + lp.leftMargin
            childTop += lp.topMargin
            child.layout(childLeft, childTop, childLeft + width, childTop + height)
            childTop += height + lp.bottomMargin
        }
    }
    
    /**
     * Children are measured with no height used, so together they can be taller than this view,
     * and that extra height is what scrolls.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        for (i: Int in 0 until childCount) {
            val child: View = getChildAt(i)
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0)
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
    
    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        scrollListener?.onScrolled(l, t, oldl, oldt)
        super.onScrollChanged(l, t, oldl, oldt)
    }
    
    /**
     * Always returns true, so once this view gets the DOWN it receives the whole gesture.
     */
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        ensureVelocityTracker()
        velocityTracker!!.addMovement(ev)
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                isDragging = !scroller.isFinished
                if (!scroller.isFinished) {
                    scroller.abortAnimation()
                }
                lastTouchY = ev.y.toInt()
            }
            MotionEvent.ACTION_MOVE -> {
                if (isDragging) {
                    val y: Int = ev.y.toInt()
                    // The sign is flipped because a finger moving up scrolls content down:
                    // lastTouchY 400 and y 370 give +30.
                    val dy: Int = clampScrollDelta(-(y - lastTouchY))
                    if (dy != 0) {
                        val oldY: Int = scrollY
                        scrollBy(0, dy)
                        onScrollChanged(getScrollX(), getScrollY(), getScrollX(), oldY)
                    }
                    lastTouchY = ev.y.toInt()
                }
            }
            MotionEvent.ACTION_UP -> {
                if (isDragging) {
                    // Velocity is in pixels per second, capped at maxFlingVelocity, and negated so
                    // that it runs in the scroll direction.
                    velocityTracker!!.computeCurrentVelocity(1000, maxFlingVelocity)
                    val velocity: Float = velocityTracker!!.getYVelocity(0)
                    if (Math.abs(velocity) > minFlingVelocity) {
                        flingScroll(-velocity.toInt())
                    }
                }
                recycleVelocityTracker()
            }
            MotionEvent.ACTION_CANCEL -> recycleVelocityTracker()
        }
        return true
    }
    
    /**
     * When a child blocks interception, the tracker is dropped so stale movements don't feed a
     * later fling.
     */
    override fun requestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
        if (disallowIntercept) {
            recycleVelocityTracker()
        }
        super.requestDisallowInterceptTouchEvent(disallowIntercept)
    }
    
    override fun generateLayoutParams(lp: ViewGroup.LayoutParams?): ViewGroup.LayoutParams {
        return ViewGroup.MarginLayoutParams(lp)
    }
    
    /**
     * Bounds run from 0 to computeVerticalScrollRange, and each frame is clamped again in
     * computeScroll.
     */
    private fun flingScroll(initialVelocityY: Int) {
        scroller!!.fling(getScrollX(), getScrollY(), // start
                0, initialVelocityY, // velocities
                0, computeHorizontalScrollRange(), // x
                0, computeVerticalScrollRange()) // y
        ViewCompat.postInvalidateOnAnimation(this)
    }
    
    /**
     * The child's vertical bounds are shifted by scrollY to match touch coordinates, while its
     * horizontal bounds are used unshifted.
     */
    private fun isPointInView(view: View, ev: MotionEvent): Boolean {
        val x: Int = ev.x.toInt()
        val y: Int = ev.y.toInt()
        return y >= view.top - scrollY && y < view.bottom - scrollY && x >= view.left
                && x < view.right
    }
    
    /**
     * Reuses the existing tracker by clearing it, or obtains a new one if it was recycled.
     */
    private fun resetVelocityTracker() {
        velocityTracker?.clear() ?: run {
            velocityTracker = VelocityTracker.obtain()
        }
    }
    
    /**
     * Searches breadth first, so a shallower WebView wins. Only ViewGroups are queued, which keeps
     * the cast valid, and it returns null when none is found.
     */
    private fun findWebView(view: View): WebView? {
        if (view is ViewGroup) {
            var queue: LinkedList<View> = LinkedList<View>()
            queue.add(view)
            while (!queue.isEmpty()) {
                val parent = queue.removeFirst() as ViewGroup
                parent.let {
                    for (child in (0 until it.childCount).map { index -> it.getChildAt(index) }) {
                        when (child) {
                            is WebView -> return child
                            is ViewGroup -> queue.addLast(child)
                        }
                    }
                }
            }
        }
        return null
    }
    
    interface OnScrollListener {
        fun onScrolled(l: Int, t: Int, oldl: Int, oldt: Int)
    }
}
