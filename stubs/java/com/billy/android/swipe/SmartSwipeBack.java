// Stand-in for SmartSwipe (com.billy.android.swipe, not served by Maven Central): global "slide from the
// left edge to go back" for the activities a filter accepts. A drag that starts within edgeSize of the
// left edge moves the window content right, over a scrim and an edge shadow; released past half the
// width (or flung right) it finishes the activity, otherwise the content slides back.
package com.billy.android.swipe;

import android.app.Activity;
import android.app.Application;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * A proxy wraps the window callback of each accepted activity when it starts, so only the left
 * edge is handled, and the stub never reads slidingFactor. This differs from SmartSwipe in two
 * ways. SmartSwipe also acts on the other direction flags, while here they are ignored. SmartSwipe
 * uses slidingFactor to move the previous activity along with the swipe, while here the activity
 * beneath never moves.
 */
public class SmartSwipeBack {

    public static final int DIRECTION_LEFT = 1;

    public interface ActivitySwipeBackFilter {
        boolean onFilter(Activity activity);
    }

    public static void activitySlidingBack(Application application, final ActivitySwipeBackFilter filter,
                                           final int edgeSize, final int scrimColor, final int shadowColor,
                                           final int shadowSize, final float slidingFactor, final int direction) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                if ((direction & DIRECTION_LEFT) == 0) return;
                if (filter != null && !filter.onFilter(activity)) return;
                Window window = activity.getWindow();
                Window.Callback callback = window.getCallback();
                if (callback == null || Proxy.isProxyClass(callback.getClass())) return;
                SwipeBack swipeBack = new SwipeBack(activity, callback, edgeSize, scrimColor, shadowColor, shadowSize);
                window.setCallback((Window.Callback) Proxy.newProxyInstance(Window.Callback.class.getClassLoader(),
                        new Class<?>[]{Window.Callback.class}, swipeBack));
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    /** Sits in front of the activity's window callback and takes over edge drags. */
    static class SwipeBack implements InvocationHandler {
        private final Activity activity;
        private final Window.Callback target;
        private final int edgeSize;
        private final int scrimColor;
        private final int shadowSize;
        private final ColorDrawable scrim = new ColorDrawable();
        private final GradientDrawable shadow;
        private final int touchSlop;
        private final int minFlingVelocity;
        private VelocityTracker velocityTracker;
        private float downX;
        private float downY;
        private float lastX;
        private boolean edgeTouched;
        private boolean dragging;
        private float offset;

        SwipeBack(Activity activity, Window.Callback target, int edgeSize, int scrimColor, int shadowColor, int shadowSize) {
            this.activity = activity;
            this.target = target;
            this.edgeSize = edgeSize;
            this.scrimColor = scrimColor;
            this.shadowSize = shadowSize;
            this.shadow = new GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT, new int[]{shadowColor, Color.TRANSPARENT});
            ViewConfiguration vc = ViewConfiguration.get(activity);
            this.touchSlop = vc.getScaledTouchSlop();
            this.minFlingVelocity = vc.getScaledMinimumFlingVelocity() * 4;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            if ("dispatchTouchEvent".equals(method.getName()) && args != null && args.length == 1
                    && args[0] instanceof MotionEvent && onTouch((MotionEvent) args[0])) {
                return true;
            }
            if ("equals".equals(method.getName()) && args != null && args.length == 1) return proxy == args[0];
            if ("hashCode".equals(method.getName()) && args == null) return System.identityHashCode(proxy);
            try {
                return method.invoke(target, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        }

        private View content() {
            ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
            return decor.getChildCount() > 0 ? decor.getChildAt(0) : null;
        }

        /** True when the event belongs to a swipe and must not reach the window's views. */
        private boolean onTouch(MotionEvent ev) {
            View content = content();
            if (content == null) return false;
            if (velocityTracker == null) velocityTracker = VelocityTracker.obtain();
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    velocityTracker.clear();
                    velocityTracker.addMovement(ev);
                    downX = lastX = ev.getX();
                    downY = ev.getY();
                    edgeTouched = downX <= edgeSize;
                    dragging = false;
                    return false;
                case MotionEvent.ACTION_MOVE:
                    velocityTracker.addMovement(ev);
                    if (!dragging && edgeTouched) {
                        float dx = ev.getX() - downX;
                        float dy = Math.abs(ev.getY() - downY);
                        if (dy > touchSlop && dy > dx) edgeTouched = false; // a vertical scroll
                    }
                    if (!dragging && edgeTouched && ev.getX() - downX > touchSlop) {
                        dragging = true;
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        target.dispatchTouchEvent(cancel);
                        cancel.recycle();
                    }
                    if (dragging) {
                        setOffset(content, offset + ev.getX() - lastX);
                    }
                    lastX = ev.getX();
                    return dragging;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    velocityTracker.addMovement(ev);
                    boolean wasDragging = dragging;
                    if (dragging) {
                        velocityTracker.computeCurrentVelocity(1000);
                        boolean back = ev.getActionMasked() == MotionEvent.ACTION_UP
                                && (offset > content.getWidth() / 2f || velocityTracker.getXVelocity() > minFlingVelocity);
                        settle(content, back);
                    }
                    dragging = false;
                    edgeTouched = false;
                    return wasDragging;
                default:
                    return dragging;
            }
        }

        private void setOffset(View content, float value) {
            int width = content.getWidth();
            offset = Math.max(0, Math.min(value, width));
            content.setTranslationX(offset);
            View decor = activity.getWindow().getDecorView();
            decor.getOverlay().remove(scrim);
            decor.getOverlay().remove(shadow);
            if (offset > 0 && width > 0) {
                float progress = 1f - offset / width;
                scrim.setColor((scrimColor & 0x00ffffff) | ((int) (Color.alpha(scrimColor) * progress) << 24));
                scrim.setBounds(0, 0, (int) offset, decor.getHeight());
                shadow.setBounds((int) offset - shadowSize, 0, (int) offset, decor.getHeight());
                decor.getOverlay().add(scrim);
                decor.getOverlay().add(shadow);
            }
        }

        private void settle(final View content, final boolean back) {
            float target = back ? content.getWidth() : 0;
            content.animate().translationX(target).setDuration(200).withEndAction(new Runnable() {
                @Override
                public void run() {
                    setOffset(content, back ? content.getWidth() : 0);
                    if (back) {
                        activity.finish();
                        activity.overridePendingTransition(0, 0);
                    }
                }
            }).start();
        }
    }
}
