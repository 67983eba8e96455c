// Stand-in for AgentWeb (com.just.agentweb, not served by Maven Central): the WebView AgentWeb creates
// when the caller brings none.
package com.just.agentweb;

import android.content.Context;
import android.util.AttributeSet;

public class AgentWebView extends LollipopFixedWebView {
    public AgentWebView(Context context) {
        super(context);
    }

    public AgentWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
