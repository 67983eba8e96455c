// Stand-in for EasyRefreshLayout (com.ajguan.library, not served by Maven Central): a ViewGroup around
// one scrolling content view with a refresh header above it. Pulling the content down from its top past
// the header height (or autoRefresh) starts a refresh and calls onRefreshing(); refreshComplete() hides
// the header again. With LoadModel.COMMON_MODEL, dragging up at the end of the content calls onLoadMore()
// (once per gesture).
package com.ajguan.library;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Pulling and refreshing both come down to one offset. setOffset moves the header and the content
 * down by the same amount and reports the new offset to the header. changeState tells the header
 * of each state change, going from RESET to PULL, REFRESHING and COMPLETE, then back to RESET.
 * Touches are taken over only once a downward drag passes the touch slop while the content is at
 * its top. refreshNotified makes each refresh call onRefreshing at most once, including a
 * setRefreshing(true) that is later followed by autoRefresh.
 */
public class EasyRefreshLayout extends ViewGroup {

    public interface EasyEvent {
        void onRefreshing();

        void onLoadMore();
    }

    private static final float DRAG_RATE = 0.5f;
    private static final int SCROLL_BACK_DURATION = 300;
    private static final int COMPLETE_SHOW_DURATION = 500;

    private final List<EasyEvent> easyEvents = new ArrayList<>();
    private final int touchSlop;
    private View refreshHeaderView;
    private View contentView;
    private State state = State.RESET;
    private LoadModel loadMoreModel = LoadModel.COMMON_MODEL;
    private boolean enablePullToRefresh = true;
    private boolean refreshNotified = false;
    private boolean loadingMore = false;
    private int offset = 0;
    private float downY;
    private float lastY;
    private boolean beingDragged;
    private ValueAnimator animator;

    public EasyRefreshLayout(Context context) {
        this(context, null);
    }

    public EasyRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void addEasyEvent(EasyEvent event) {
        easyEvents.add(event);
    }

    public void setLoadMoreModel(LoadModel model) {
        loadMoreModel = model;
    }

    public void setEnablePullToRefresh(boolean enable) {
        enablePullToRefresh = enable;
    }

    public void setRefreshHeadView(View headerView) {
        if (!(headerView instanceof IRefreshHeader)) {
            throw new IllegalArgumentException("the refresh header view must implement IRefreshHeader");
        }
        if (refreshHeaderView != null) removeView(refreshHeaderView);
        refreshHeaderView = headerView;
        addView(headerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public boolean isRefreshing() {
        return state == State.REFRESHING;
    }

    /** Shows (true) or hides (false) the refreshing header without calling onRefreshing(). */
    public void setRefreshing(boolean refreshing) {
        if (refreshing) {
            if (state == State.REFRESHING) return;
            refreshNotified = false;
            changeState(State.REFRESHING);
            animateOffsetTo(refreshHeight(), 0, null);
        } else {
            refreshComplete();
        }
    }

    public void autoRefresh() {
        autoRefresh(SCROLL_BACK_DURATION);
    }

    /** Scrolls the header in over the given time, then refreshes as a pull would. */
    public void autoRefresh(long duration) {
        if (state == State.REFRESHING && refreshNotified) return;
        animateOffsetTo(refreshHeight(), duration, new Runnable() {
            @Override
            public void run() {
                startRefreshing();
            }
        });
    }

    public void refreshComplete() {
        if (state == State.RESET) return;
        refreshNotified = false;
        changeState(State.COMPLETE);
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (state != State.COMPLETE) return;
                animateOffsetTo(0, SCROLL_BACK_DURATION, new Runnable() {
                    @Override
                    public void run() {
                        changeState(State.RESET);
                    }
                });
            }
        }, COMPLETE_SHOW_DURATION);
    }

    private void startRefreshing() {
        changeState(State.REFRESHING);
        if (!refreshNotified) {
            refreshNotified = true;
            for (EasyEvent event : new ArrayList<>(easyEvents)) event.onRefreshing();
        }
    }

    private void changeState(State newState) {
        if (state == newState) return;
        state = newState;
        IRefreshHeader header = header();
        if (header == null) return;
        switch (newState) {
            case RESET:
                header.reset();
                break;
            case PULL:
                header.pull();
                break;
            case REFRESHING:
                header.refreshing();
                break;
            case COMPLETE:
                header.complete();
                break;
        }
    }

    private IRefreshHeader header() {
        return (IRefreshHeader) refreshHeaderView;
    }

    private int refreshHeight() {
        if (refreshHeaderView != null && refreshHeaderView.getMeasuredHeight() > 0) {
            return refreshHeaderView.getMeasuredHeight();
        }
        return (int) (60 * getResources().getDisplayMetrics().density);
    }

    private View content() {
        if (contentView == null || contentView.getParent() != this) {
            contentView = null;
            for (int i = 0; i < getChildCount(); i++) {
                if (getChildAt(i) != refreshHeaderView) {
                    contentView = getChildAt(i);
                    break;
                }
            }
        }
        return contentView;
    }

    private void setOffset(int newOffset, boolean isTouch) {
        int last = offset;
        offset = Math.max(0, newOffset);
        View content = content();
        if (content != null) content.setTranslationY(offset);
        if (refreshHeaderView != null) {
            refreshHeaderView.setTranslationY(offset);
        }
        IRefreshHeader header = header();
        if (header != null) header.onPositionChange(offset, last, refreshHeight(), isTouch, state);
    }

    private void animateOffsetTo(int target, long duration, final Runnable end) {
        if (animator != null) animator.cancel();
        if (duration <= 0 || offset == target) {
            setOffset(target, false);
            if (end != null) end.run();
            return;
        }
        animator = ValueAnimator.ofInt(offset, target);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Integer) animation.getAnimatedValue(), false);
            }
        });
        animator.addListener(new android.animation.AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(android.animation.Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                if (!cancelled && end != null) end.run();
            }
        });
        animator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == refreshHeaderView) {
                child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            } else {
                child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == refreshHeaderView) {
                // Sits right above the content; both move down together by the pull offset.
                child.layout(left, top - child.getMeasuredHeight(), left + child.getMeasuredWidth(), top);
            } else {
                child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            }
        }
    }

    private boolean canPullDown() {
        View content = content();
        return enablePullToRefresh && state != State.REFRESHING && state != State.COMPLETE
                && content != null && !content.canScrollVertically(-1);
    }

    private boolean canLoadMore() {
        View content = content();
        // ADVANCE_MODEL never loads more in this stub, because only COMMON_MODEL passes this
        // check. In the library, ADVANCE_MODEL loads more before the end of the list is reached.
        return loadMoreModel == LoadModel.COMMON_MODEL && !loadingMore && state == State.RESET
                && content != null && !content.canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                beingDragged = false;
                loadingMore = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (dy > touchSlop && canPullDown()) {
                    beingDragged = true;
                    lastY = ev.getY();
                } else if (dy < -touchSlop && canLoadMore()) {
                    loadingMore = true;
                    for (EasyEvent event : new ArrayList<>(easyEvents)) event.onLoadMore();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                beingDragged = false;
                break;
        }
        return beingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                return canPullDown();
            case MotionEvent.ACTION_MOVE:
                if (!beingDragged) {
                    if (ev.getY() - downY > touchSlop && canPullDown()) {
                        beingDragged = true;
                        lastY = ev.getY();
                    }
                    return beingDragged;
                }
                int newOffset = (int) (offset + (ev.getY() - lastY) * DRAG_RATE);
                lastY = ev.getY();
                newOffset = Math.min(Math.max(0, newOffset), refreshHeight() * 3);
                changeState(newOffset > 0 ? State.PULL : State.RESET);
                setOffset(newOffset, true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!beingDragged) return false;
                beingDragged = false;
                if (offset >= refreshHeight() && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    animateOffsetTo(refreshHeight(), SCROLL_BACK_DURATION, new Runnable() {
                        @Override
                        public void run() {
                            startRefreshing();
                        }
                    });
                } else {
                    animateOffsetTo(0, SCROLL_BACK_DURATION, new Runnable() {
                        @Override
                        public void run() {
                            changeState(State.RESET);
                        }
                    });
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
