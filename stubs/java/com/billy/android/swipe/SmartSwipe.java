// Stand-in for SmartSwipe (com.billy.android.swipe, not served by Maven Central): the unit helper the
// app calls.
package com.billy.android.swipe;

import android.content.Context;

public class SmartSwipe {
    public static int dp2px(int dp, Context context) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
