// Stand-in for AgentWeb (com.just.agentweb, not served by Maven Central): AgentWeb's own web view client.
// http(s), file, data, about and javascript URLs load in the web view. Any other scheme (tel:, intent:,
// app links) is handed to an app that handles it, directly (DERECT), after asking (ASK) or never
// (DISALLOW); such a URL is kept out of the web view when an app handles it or when unknown URLs are
// intercepted.
package com.just.agentweb;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import java.net.URISyntaxException;

public class DefaultWebClient extends android.webkit.WebViewClient {

    public enum OpenOtherPageWays {
        DERECT, ASK, DISALLOW
    }

    private final Activity mActivity;
    private final OpenOtherPageWays mWays;
    private final boolean mInterceptUnknownUrl;

    DefaultWebClient(Activity activity, OpenOtherPageWays ways, boolean interceptUnknownUrl) {
        mActivity = activity;
        mWays = ways;
        mInterceptUnknownUrl = interceptUnknownUrl;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return shouldOverrideUrlLoading(view, request.getUrl().toString());
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url == null) return false;
        String scheme = Uri.parse(url).getScheme();
        if (scheme == null) return false;
        switch (scheme.toLowerCase()) {
            case "http":
            case "https":
            case "file":
            case "data":
            case "about":
            case "javascript":
                return false;
            default:
                break;
        }
        Intent intent = toIntent(url);
        boolean handled = intent != null && mActivity != null
                && !mActivity.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
        if (handled) {
            if (mWays == OpenOtherPageWays.DERECT) {
                start(intent);
            } else if (mWays == OpenOtherPageWays.ASK) {
                ask(intent);
            }
        }
        return handled || mInterceptUnknownUrl;
    }

    private Intent toIntent(String url) {
        try {
            Intent intent = url.startsWith("intent:")
                    ? Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                    : new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            return intent;
        } catch (URISyntaxException e) {
            return null;
        }
    }

    private void start(Intent intent) {
        try {
            mActivity.startActivity(intent);
        } catch (ActivityNotFoundException | SecurityException e) {
            // the handler went away since the lookup
        }
    }

    private void ask(final Intent intent) {
        if (mActivity.isFinishing()) return;
        CharSequence appName = mActivity.getApplicationInfo().loadLabel(mActivity.getPackageManager());
        new AlertDialog.Builder(mActivity)
                .setMessage("离开" + appName + "，用其他应用打开此链接？")
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        start(intent);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
