// Stand-in for AgentWeb (com.just.agentweb, not served by Maven Central): builds a web view (or takes the
// caller's web view or web layout) into a WebParentLayout inside the given parent, applies the settings,
// clients and download listener, and loads pages. Only the members the app calls.
package com.just.agentweb;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.Map;

public final class AgentWeb {

    private final Activity mActivity;
    private final WebCreator mWebCreator;
    private final IAgentWebSettings mAgentWebSettings;
    private final android.webkit.WebViewClient mWebViewClient;
    private final android.webkit.WebChromeClient mWebChromeClient;
    private final IUrlLoader mUrlLoader;
    private final JsInterfaceHolder mJsInterfaceHolder;
    private final JsAccessEntrace mJsAccessEntrace;
    private final WebLifeCycle mWebLifeCycle;
    private boolean mReady = false;

    private AgentWeb(CommonBuilder builder) {
        mActivity = builder.mActivity;

        WebView webView;
        android.view.View content;
        if (builder.mWebLayout != null) {
            webView = builder.mWebLayout.getWebView();
            content = builder.mWebLayout.getLayout();
        } else {
            webView = builder.mWebView != null ? builder.mWebView : new AgentWebView(mActivity);
            content = webView;
        }
        WebParentLayout parentLayout = new WebParentLayout(mActivity);
        parentLayout.addView(content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (builder.mIndicator) parentLayout.addIndicator();
        if (builder.mLayoutParams != null) {
            builder.mViewGroup.addView(parentLayout, builder.mIndex, builder.mLayoutParams);
        } else {
            builder.mViewGroup.addView(parentLayout, builder.mIndex);
        }
        mWebCreator = new WebCreator(webView, parentLayout);

        mAgentWebSettings = builder.mAgentWebSettings != null ? builder.mAgentWebSettings : new AbsAgentWebSettings() {
            @Override
            protected void bindAgentWebSupport(AgentWeb agentWeb) {
            }
        };
        if (mAgentWebSettings instanceof AbsAgentWebSettings) {
            ((AbsAgentWebSettings) mAgentWebSettings).bindAgentWeb(this);
        }

        DefaultWebClient defaultWebClient = new DefaultWebClient(mActivity, builder.mOpenOtherPageWays,
                builder.mInterceptUnknownUrl);
        if (builder.mWebViewClient != null) {
            builder.mWebViewClient.mDelegate = defaultWebClient;
            mWebViewClient = builder.mWebViewClient;
        } else {
            mWebViewClient = defaultWebClient;
        }
        final WebParentLayout indicatorHolder = parentLayout;
        android.webkit.WebChromeClient defaultChromeClient = new android.webkit.WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                indicatorHolder.setProgress(newProgress);
            }
        };
        if (builder.mWebChromeClient != null) {
            builder.mWebChromeClient.mDelegate = defaultChromeClient;
            mWebChromeClient = builder.mWebChromeClient;
        } else {
            mWebChromeClient = defaultChromeClient;
        }

        mUrlLoader = new IUrlLoader(webView, builder.mHeaders);
        mJsInterfaceHolder = new JsInterfaceHolder(webView);
        mJsAccessEntrace = new JsAccessEntrace(webView);
        mWebLifeCycle = new WebLifeCycle(webView);
    }

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    public static AgentBuilder with(Fragment fragment) {
        return new AgentBuilder(fragment.requireActivity());
    }

    private AgentWeb ready() {
        if (mReady) return this;
        mReady = true;
        WebView webView = mWebCreator.getWebView();
        mAgentWebSettings.toSetting(webView);
        WebListenerManager listeners = mAgentWebSettings instanceof WebListenerManager
                ? (WebListenerManager) mAgentWebSettings : null;
        if (listeners != null) {
            listeners.setDownloader(webView, null);
            listeners.setWebChromeClient(webView, mWebChromeClient);
            listeners.setWebViewClient(webView, mWebViewClient);
        } else {
            webView.setWebChromeClient(mWebChromeClient);
            webView.setWebViewClient(mWebViewClient);
        }
        return this;
    }

    private AgentWeb go(String url) {
        mUrlLoader.loadUrl(url);
        return this;
    }

    public WebCreator getWebCreator() {
        return mWebCreator;
    }

    public IUrlLoader getUrlLoader() {
        return mUrlLoader;
    }

    public JsInterfaceHolder getJsInterfaceHolder() {
        return mJsInterfaceHolder;
    }

    public JsAccessEntrace getJsAccessEntrace() {
        return mJsAccessEntrace;
    }

    public WebLifeCycle getWebLifeCycle() {
        return mWebLifeCycle;
    }

    /** The caller's veto on page permission requests; none is set through this builder. */
    public PermissionInterceptor getPermissionInterceptor() {
        // This stub always returns null because its builder has no setter for an interceptor,
        // whereas the AgentWeb library returns the interceptor passed to the builder's
        // setPermissionInterceptor.
        return null;
    }

    /** Goes back in the web view's history; false when there is nothing to go back to. */
    public boolean back() {
        WebView webView = mWebCreator.getWebView();
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    public static final class AgentBuilder {
        private final Activity mActivity;

        AgentBuilder(Activity activity) {
            mActivity = activity;
        }

        /** The web view goes into v at index, with lp. */
        public IndicatorBuilder setAgentWebParent(ViewGroup v, int index, ViewGroup.LayoutParams lp) {
            return new IndicatorBuilder(new CommonBuilder(mActivity, v, index, lp));
        }
    }

    public static final class IndicatorBuilder {
        private final CommonBuilder mCommonBuilder;

        IndicatorBuilder(CommonBuilder commonBuilder) {
            mCommonBuilder = commonBuilder;
        }

        public CommonBuilder useDefaultIndicator() {
            mCommonBuilder.mIndicator = true;
            return mCommonBuilder;
        }

        public CommonBuilder closeIndicator() {
            mCommonBuilder.mIndicator = false;
            return mCommonBuilder;
        }
    }

    public static final class CommonBuilder {
        private final Activity mActivity;
        private final ViewGroup mViewGroup;
        private final int mIndex;
        private final ViewGroup.LayoutParams mLayoutParams;
        private boolean mIndicator = true;
        private IAgentWebSettings mAgentWebSettings;
        private WebViewClient mWebViewClient;
        private WebChromeClient mWebChromeClient;
        private DefaultWebClient.OpenOtherPageWays mOpenOtherPageWays = DefaultWebClient.OpenOtherPageWays.ASK;
        private boolean mInterceptUnknownUrl = false;
        private IWebLayout mWebLayout;
        private WebView mWebView;
        private final Map<String, Map<String, String>> mHeaders = new HashMap<>();

        CommonBuilder(Activity activity, ViewGroup viewGroup, int index, ViewGroup.LayoutParams lp) {
            mActivity = activity;
            mViewGroup = viewGroup;
            mIndex = index;
            mLayoutParams = lp;
        }

        public CommonBuilder setAgentWebWebSettings(IAgentWebSettings agentWebSettings) {
            mAgentWebSettings = agentWebSettings;
            return this;
        }

        public CommonBuilder setWebViewClient(WebViewClient webViewClient) {
            mWebViewClient = webViewClient;
            return this;
        }

        public CommonBuilder setWebChromeClient(WebChromeClient webChromeClient) {
            mWebChromeClient = webChromeClient;
            return this;
        }

        public CommonBuilder setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays openOtherPageWays) {
            mOpenOtherPageWays = openOtherPageWays;
            return this;
        }

        /** URLs of schemes no app handles are kept out of the web view. */
        public CommonBuilder interceptUnkownUrl() {
            mInterceptUnknownUrl = true;
            return this;
        }

        public CommonBuilder setWebLayout(IWebLayout webLayout) {
            mWebLayout = webLayout;
            return this;
        }

        public CommonBuilder setWebView(WebView webView) {
            mWebView = webView;
            return this;
        }

        /** Headers sent with every page loaded from the origin of url. */
        public CommonBuilder additionalHttpHeader(String url, Map<String, String> headers) {
            Map<String, String> forOrigin = mHeaders.get(IUrlLoader.origin(url));
            if (forOrigin == null) {
                forOrigin = new HashMap<>();
                mHeaders.put(IUrlLoader.origin(url), forOrigin);
            }
            forOrigin.putAll(headers);
            return this;
        }

        public PreAgentWeb createAgentWeb() {
            return new PreAgentWeb(new AgentWeb(this));
        }
    }

    public static final class PreAgentWeb {
        private final AgentWeb mAgentWeb;

        PreAgentWeb(AgentWeb agentWeb) {
            mAgentWeb = agentWeb;
        }

        /** Applies the settings, clients and download listener to the web view. */
        public PreAgentWeb ready() {
            mAgentWeb.ready();
            return this;
        }

        public AgentWeb go(String url) {
            return mAgentWeb.ready().go(url);
        }

        public AgentWeb get() {
            return mAgentWeb.ready();
        }
    }
}
