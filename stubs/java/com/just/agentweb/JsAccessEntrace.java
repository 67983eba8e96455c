// Stand-in for AgentWeb (com.just.agentweb, not served by Maven Central): runs script in the page, on
// the main thread.
package com.just.agentweb;

import android.os.Handler;
import android.os.Looper;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsAccessEntrace {
    private final WebView mWebView;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    JsAccessEntrace(WebView webView) {
        mWebView = webView;
    }

    public void callJs(String js) {
        callJs(js, null);
    }

    public void callJs(final String js, final ValueCallback<String> callback) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    callJs(js, callback);
                }
            });
            return;
        }
        mWebView.evaluateJavascript(js, callback);
    }

    /**
     * Calls the page function method(params...). A parameter that is a JSON object or array is
     * passed as it is, any other as a double-quoted string.
     */
    public void quickCallJs(String method, String... params) {
        StringBuilder sb = new StringBuilder(method).append('(');
        if (params != null) {
            for (int i = 0; i < params.length; i++) {
                if (i > 0) sb.append(',');
                String param = params[i];
                if (isJson(param)) sb.append(param);
                else sb.append('"').append(param).append('"');
            }
        }
        callJs(sb.append(')').toString());
    }

    private static boolean isJson(String target) {
        if (target == null || target.isEmpty()) return false;
        try {
            if (target.startsWith("[")) new JSONArray(target);
            else new JSONObject(target);
            return true;
        } catch (JSONException e) {
            return false;
        }
    }
}
