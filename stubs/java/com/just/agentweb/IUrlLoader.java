// Stand-in for AgentWeb (com.just.agentweb, not served by Maven Central): loads pages into the web view,
// adding the extra HTTP headers registered for the page's origin.
package com.just.agentweb;

import android.net.Uri;
import android.webkit.WebView;

import java.util.HashMap;
import java.util.Map;

public class IUrlLoader {
    private final WebView mWebView;
    private final Map<String, Map<String, String>> mHeaders;

    IUrlLoader(WebView webView, Map<String, Map<String, String>> headers) {
        mWebView = webView;
        mHeaders = headers;
    }

    static String origin(String url) {
        Uri uri = Uri.parse(url);
        if (uri.getScheme() == null || uri.getAuthority() == null) return url;
        return uri.getScheme() + "://" + uri.getAuthority();
    }

    public void loadUrl(String url) {
        Map<String, String> headers = url == null ? null : mHeaders.get(origin(url));
        if (headers == null || headers.isEmpty()) {
            mWebView.loadUrl(url);
        } else {
            mWebView.loadUrl(url, new HashMap<>(headers));
        }
    }

    public void reload() {
        mWebView.reload();
    }

    public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        mWebView.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
    }
}
