// Stand-in for AgentWeb (com.just.agentweb, not served by Maven Central): the chrome client callers
// extend. What a subclass hands on to super goes to AgentWeb's own chrome client (progress indicator).
package com.just.agentweb;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebView;

public class WebChromeClient extends android.webkit.WebChromeClient {
    android.webkit.WebChromeClient mDelegate;

    public WebChromeClient() {
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (mDelegate != null) mDelegate.onProgressChanged(view, newProgress);
        else super.onProgressChanged(view, newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        if (mDelegate != null) mDelegate.onReceivedTitle(view, title);
        else super.onReceivedTitle(view, title);
    }

    /** File chooser of Android 4.1 to 4.4 pages (the platform calls it by name). */
    public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
    }

    /** File chooser of Android 3.x pages. */
    public void openFileChooser(ValueCallback valueCallback, String acceptType) {
    }

    /** File chooser of Android 2.x pages. */
    public void openFileChooser(ValueCallback<Uri> valueCallback) {
    }
}
