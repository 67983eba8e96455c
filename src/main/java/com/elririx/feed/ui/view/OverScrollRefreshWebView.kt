/*
 * Reloads the page when the user pulls down from the top, and shares touch gestures with the
 * parent view. overScrollBy saves the requested vertical position before the framework calls
 * onOverScrolled, which checks it against atTop and reloads on a short pull past the top.
 * onTouchEvent sets atTop and the over-scroll mode on each press. It also tells the parent when to
 * leave the gesture to the page.
 */
package com.elririx.feed.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.just.agentweb.AgentWebView
import com.orhanobut.logger.Logger

/**
 * A WebView allowing the trigger of a page refresh by pulling down from
 * the top of the view.
 */
class OverScrollRefreshWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AgentWebView(context, attrs) {
    /**
     * The requested scrollY plus delta; a negative value means a pull past the top edge.
     */
    private var overScrollY = 0
    private var overScrolledHorizontally = false
    /**
     * Set on each ACTION_DOWN, so a gesture that starts lower on the page never reloads.
     */
    private var atTop = false
    /**
     * Turning this off also turns over-scrolling off, so no pull effect is shown.
     */
    var reloadOnOverScrolled = true
        set(reload) {
            field = reload
            overScrollMode = if (reload) {
                View.OVER_SCROLL_ALWAYS
            } else {
                View.OVER_SCROLL_NEVER
            }
        }
    private val viewParent: ViewGroup? by lazy {
        // findAncestor returns the direct parent when it is a ViewGroup, otherwise null.
        findAncestor(this, 10)
    }

    override fun onOverScrolled(scrollX: Int, scrollY: Int, clampedX: Boolean, clampedY: Boolean) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY)
        overScrolledHorizontally = clampedX

        if (!reloadOnOverScrolled) return

        // With scrollY 0 and deltaY -30, overScrollY is -30, inside [-50, 0), so a clamped pull
        // from the top reloads. A single step of -80 does not.
        if (clampedY && atTop && overScrollY < 0 && overScrollY >= -50) {
            Logger.d("Reload current page")
            reload()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        // The press position decides whether this gesture may over-scroll at all.
        if (ev.actionMasked == MotionEvent.ACTION_DOWN) {
            atTop = scrollY == 0
            /*
             * Enable the ALWAYS over scroll mode at the top of the page so
             * users will be able to reload the page by pulling down from the
             * screen. Over scrolling will be disabled otherwise.
             */
            overScrollMode = if (atTop) {
                View.OVER_SCROLL_ALWAYS
            } else {
                View.OVER_SCROLL_NEVER
            }
        }

        // This compares the raw action, so multi-pointer events go to the else branch and release
        // the parent.
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                overScrolledHorizontally = false
                // Claims the gesture at once so the parent cannot take vertical drags.
                viewParent?.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                // After a horizontal clamp, the parent may take the gesture, for example to page
                // sideways.
                viewParent?.requestDisallowInterceptTouchEvent(
                    !overScrolledHorizontally,
                )
            }
            else -> viewParent?.requestDisallowInterceptTouchEvent(false)
        }

        return super.onTouchEvent(ev)
    }

    override fun overScrollBy(
        deltaX: Int,
        deltaY: Int,
        scrollX: Int,
        scrollY: Int,
        scrollRangeX: Int,
        scrollRangeY: Int,
        maxOverScrollX: Int,
        maxOverScrollY: Int,
        isTouchEvent: Boolean,
    ): Boolean {
        // Stored before super, which calls onOverScrolled, so that check sees this gesture's
        // value.
        overScrollY = scrollY + deltaY

        return super.overScrollBy(
            deltaX, deltaY, scrollX, scrollY,
            scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY,
            isTouchEvent,
        )
    }

    private fun findAncestor(view: View, level: Int): ViewGroup? {
        if (level < 0) return null
        view.parent?.let {
            if (it is ViewGroup) return it
            findAncestor(it as View, level - 1)
        }
        return null
    }

    companion object
}
