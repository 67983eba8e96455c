/*
 * Resizes an activity's content child so it stays above the soft keyboard. The constructor reads
 * the status bar height, takes the first child of the android.R.id.content frame and registers a
 * global layout listener. On each layout pass the listener captures the child's first height once
 * and calls possiblyResizeChildOfContent, which compares the visible window frame with the root
 * view height and sets the child's layout height.
 */
package com.elririx.feed.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * 解决沉浸式和键盘重叠
 * */

public class AndroidBug5497Workaround {

    public View contentView;

    /**
     * True until the first layout callback stores originalHeight, so that height is captured only
     * once.
     */
    public boolean needsHeightCapture = true;
    public int originalHeight;

    public static void assistActivity(Activity activity) {
        // The instance is not returned; it stays reachable through the listener it registers on
        // the view tree.
        new AndroidBug5497Workaround(activity);
    }

    public FrameLayout.LayoutParams contentLayoutParams;

    public int statusBarHeight;
    /**
     * Starts at 0, so the first layout always counts as a change and runs a resize.
     */
    public int usableHeightPrevious;


    public AndroidBug5497Workaround(final Activity activity) {

        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        statusBarHeight = activity.getResources().getDimensionPixelSize(resourceId);

        FrameLayout content = activity.findViewById(android.R.id.content);
        contentView = content.getChildAt(0);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    public void onGlobalLayout() {
                        if (needsHeightCapture) {
                            originalHeight = contentView.getHeight();
                            needsHeightCapture = false;
                        }
                        possiblyResizeChildOfContent();
                    }
                });
        contentLayoutParams = (FrameLayout.LayoutParams)
                contentView.getLayoutParams();
    }

    public final void possiblyResizeChildOfContent() {
        int usableHeightNow = computeUsableHeight();
        if (usableHeightNow != usableHeightPrevious) {
            int usableHeightSansKeyboard = contentView.getRootView().getHeight();
            int heightDifference =
                    usableHeightSansKeyboard - usableHeightNow;
            // A gap above a quarter of the root height counts as the keyboard. For example, a root
            // of 2000 and a visible height of 1200 give 800 > 500, so with a 60 px status bar the
            // height becomes 2000 - 800 + 60 = 1260 on KitKat and later.
            if (heightDifference > (usableHeightSansKeyboard / 4)) {
                // keyboard probably just became visible
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    contentLayoutParams.height =
                            usableHeightSansKeyboard - heightDifference + statusBarHeight;
                } else {
                    contentLayoutParams.height =
                            usableHeightSansKeyboard - heightDifference;

                }
            } else {
                // keyboard probably just became hidden
                contentLayoutParams.height = originalHeight;
            }
            // Without this the new height would not be applied until some other layout pass
            // happened.
            contentView.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }

    public final int computeUsableHeight() {
        Rect r = new Rect();
        contentView.getWindowVisibleDisplayFrame(r);
        // Height of the visible window frame, which shrinks while the keyboard covers part of the
        // window.
        return (r.bottom - r.top);
    }

}
