// Stand-in for AgentWeb (com.just.agentweb, not served by Maven Central): the frame AgentWeb puts into
// the caller's parent view; it holds the web view (or the caller's web layout) and, if asked for, a
// progress indicator along its top edge.
package com.just.agentweb;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class WebParentLayout extends FrameLayout {
    private ProgressBar indicator;

    public WebParentLayout(Context context) {
        super(context);
    }

    void addIndicator() {
        indicator = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleHorizontal);
        indicator.setMax(100);
        indicator.setVisibility(View.GONE);
        int height = (int) (3 * getResources().getDisplayMetrics().density);
        addView(indicator, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, Gravity.TOP));
    }

    void setProgress(int progress) {
        if (indicator == null) return;
        indicator.setProgress(progress);
        indicator.setVisibility(progress >= 100 ? View.GONE : View.VISIBLE);
    }
}
