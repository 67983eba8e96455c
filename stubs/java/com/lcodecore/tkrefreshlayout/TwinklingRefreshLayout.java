// Stand-in for TwinklingRefreshLayout (com.lcodecore.tkrefreshlayout, not served by Maven Central): a
// RelativeLayout around one scrolling child. The app uses it in pure scroll mode: no refresh or load
// more, only the over-scroll rebound, in which the child follows a drag past its top or bottom edge by
// up to the over-scroll height and springs back on release.
package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

public class TwinklingRefreshLayout extends RelativeLayout {

    private static final float DRAG_RATE = 0.5f;

    private final int touchSlop;
    private boolean enableRefresh = true;
    private boolean enableLoadmore = true;
    private boolean enableOverScroll = true;
    private float overScrollHeight;
    private float downY;
    private float lastY;
    private boolean overScrolling;

    public TwinklingRefreshLayout(Context context) {
        this(context, null);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        overScrollHeight = 120 * context.getResources().getDisplayMetrics().density;
    }

    /** Turns off refresh and load more and keeps only the over-scroll rebound. */
    public void setPureScrollModeOn() {
        enableRefresh = false;
        enableLoadmore = false;
        enableOverScroll = true;
    }

    /** The farthest (in px) the child follows a drag past its edge. */
    public void setOverScrollHeight(float overScrollHeight) {
        this.overScrollHeight = overScrollHeight;
    }

    private View child() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    private boolean atEdgeFor(float dy) {
        View child = child();
        if (child == null) return false;
        return dy > 0 ? !child.canScrollVertically(-1) : !child.canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                overScrolling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (enableOverScroll && overScrollHeight > 0 && Math.abs(dy) > touchSlop && atEdgeFor(dy)) {
                    overScrolling = true;
                    lastY = ev.getY();
                }
                break;
            default:
                break;
        }
        return overScrolling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View child = child();
        if (!overScrolling || child == null) return super.onTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                float translation = child.getTranslationY() + (ev.getY() - lastY) * DRAG_RATE;
                lastY = ev.getY();
                child.setTranslationY(Math.max(-overScrollHeight, Math.min(overScrollHeight, translation)));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                overScrolling = false;
                child.animate().translationY(0).setDuration(250).start();
                return true;
            default:
                return true;
        }
    }
}
