/*
 * Builds and drives an AgentWeb-hosted page for one channel inside WebViewFragment, reading URL,
 * referer, user agent, banner flag and metadata from WebViewModel. The fragment must call bindTo
 * before autoRefresh or showWarningDialog, since both read the lateinit binding. The first
 * autoRefresh builds the AgentWeb once, wiring full-screen video, link interception, user agent,
 * an optional banner ad and text zoom. Every call, including the first, then decides whether to
 * reload. The page-finish time recorded by the web client is the state that drives that reload
 * decision. The lifecycle methods forward to AgentWeb and the banner.
 */
package com.elririx.feed.data.viewmodel

import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.LinearLayout

import androidx.annotation.RequiresApi

import com.google.android.material.snackbar.Snackbar
import com.jaeger.library.StatusBarUtil
import com.just.agentweb.AbsAgentWebSettings
import com.just.agentweb.AgentWeb
import com.just.agentweb.DefaultWebClient
import com.just.agentweb.IAgentWebSettings
import com.just.agentweb.WebChromeClient
import com.just.agentweb.WebViewClient
import com.elririx.adsupport.AdManager
import com.elririx.adsupport.BannerAd
import com.elririx.adsupport.BannerAdSource
import com.elririx.feed.common.EventData
import com.elririx.feed.data.model.WebViewModel
import com.elririx.feed.databinding.FragmentWebvewBinding
import com.elririx.feed.ui.fragment.WebViewFragment
import com.elririx.feed.ui.view.OverScrollRefreshWebView
import com.elririx.feed.ui.view.VideoImpl
import com.elririx.feed.utils.DopamTextSizeUtils
import com.orhanobut.logger.Logger

import org.greenrobot.eventbus.EventBus

class WebViewViewModel(private val fragment: WebViewFragment, val model: WebViewModel) :
    ContentBaseViewModel() {

    fun bindTo(binding: FragmentWebvewBinding) {
        this.binding = binding
    }

    /**
     * Set only by bindTo; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentWebvewBinding

    /**
     * Builder result kept so go() can start loading after the banner is attached; null until the
     * first autoRefresh.
     */
    private var perAgentWeb: AgentWeb.PreAgentWeb? = null
    /**
     * Null until the first autoRefresh builds it; the forwarding methods use safe calls, so
     * calling them earlier does nothing.
     */
    var agentWeb: AgentWeb? = null
    /**
     * Created on the first full-screen video request and reused for later ones.
     */
    var videoImpl: VideoImpl? = null
    /**
     * Epoch millis of the last onPageFinished; stays 0 until a page finishes.
     */
    private var lastPageFinishedTime = 0L
    private var bannerAd: BannerAd? = null

    /**
     * False when no web view exists yet, otherwise whatever AgentWeb's back() reports.
     */
    fun onBackPress(): Boolean = agentWeb?.back() ?: false

    /**
     * Releases the banner before the web view; both steps are null-tolerant.
     */
    fun onDestroy() {
        bannerAd?.destroy()
        agentWeb?.webLifeCycle?.onDestroy();
    }

    fun onResume() {
        agentWeb?.webLifeCycle?.onResume();
    }

    fun onPause() {
        agentWeb?.webLifeCycle?.onPause()
    }

    override fun showWarningDialog(msg: String) {
        Snackbar.make(binding.root, msg, Snackbar.LENGTH_LONG).show()
    }

    fun autoRefresh() {
        // The null check keeps repeated calls from building a second AgentWeb into webContainer.
        if (agentWeb == null) {
            // Only a Boolean true enables pull-to-reload; a missing key, null metadata or the
            // string "true" all leave it off.
            val pullDownRefresh = model.channel.metadata?.get("pull_down_refresh") == true
            val webView = OverScrollRefreshWebView(binding.root.context).apply {
                reloadOnOverScrolled = pullDownRefresh
            }
            perAgentWeb = AgentWeb.with(fragment)
                .setAgentWebParent(
                    binding.webContainer,
                    0,
                    LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT
                    )
                )
                .useDefaultIndicator()
                .apply { model.getReferer()?.let { additionalHttpHeader(model.getUrl(), mapOf("Referer" to it)) } }
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.DISALLOW)
                .interceptUnkownUrl()
                .setWebView(webView)
                .setWebChromeClient(object : WebChromeClient() {
                    override fun getDefaultVideoPoster(): Bitmap? {
                        // On API 21 to 23 a blank 50 by 50 ARGB bitmap replaces the default
                        // poster; other versions keep the superclass result.
                        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP || Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                            super.getDefaultVideoPoster()
                        } else Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888)
                    }

                    override fun onHideCustomView() {
                        videoImpl?.hideCustomView()
                        // Restores the translucent status bar once full-screen video closes.
                        StatusBarUtil.setTranslucentForImageView(fragment.activity, 0, null)
                    }

                    override fun onShowCustomView(
                        view: View,
                        callback: CustomViewCallback
                    ) {
                        // The !! calls need an attached activity and an agentWeb already assigned
                        // by go(); otherwise they throw.
                        if (videoImpl == null) {
                            videoImpl = VideoImpl(
                                fragment.activity!!,
                                agentWeb!!.webCreator.webView
                            )
                        }
                        videoImpl?.showCustomView(view, callback)
                    }
                })
                .setWebViewClient(object : WebViewClient() {
                    override fun onPageFinished(view: WebView?, url: String?) {
                        super.onPageFinished(view, url)
                        // autoRefresh measures elapsed time from this stamp.
                        lastPageFinishedTime = System.currentTimeMillis()
                    }

                    override fun onReceivedSslError(
                        view: WebView?,
                        handler: SslErrorHandler?,
                        error: SslError?
                    ) {
                        // The error is only logged; proceeding or cancelling is left to the
                        // superclass.
                        Logger.e("$error")
                        super.onReceivedSslError(view, handler, error)
                    }

                    // Returns true and posts an OnOpenUrl event when the parsed host equals
                    // CCTV_HOST exactly, so the page is not loaded here; a null URL, a null host
                    // or any other host returns false.
                    fun openInNewWindow(url: String?): Boolean {
                        Logger.d("打开H5频道:: $url")
                        url?.also {
                            val uri = Uri.parse(url)
                            if (uri.host == CCTV_HOST) {
                                EventBus.getDefault().post(EventData.OnOpenUrl(url, ""))
                                return true
                            }
                        }
                        return false
                    }

                    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
                    override fun shouldOverrideUrlLoading(
                        view: WebView?,
                        request: WebResourceRequest?
                    ): Boolean {
                        // Both overloads share openInNewWindow, so old and new API levels divert
                        // the same URLs; the rest fall through to the superclass.
                        request?.url?.toString()?.also {
                            if (openInNewWindow(it)) {
                                return true
                            }
                        }
                        return super.shouldOverrideUrlLoading(view, request)
                    }

                    override fun shouldOverrideUrlLoading(
                        view: WebView?,
                        url: String?
                    ): Boolean {
                        if (openInNewWindow(url))
                            return true;
                        return super.shouldOverrideUrlLoading(view, url)
                    }
                })
                .setAgentWebWebSettings(object : AbsAgentWebSettings() {
                    override fun bindAgentWebSupport(agentWeb: AgentWeb?) {
                    }

                    override fun toSetting(webView: WebView?): IAgentWebSettings<*> {
                        // Library defaults are applied first so the user agent set below is not
                        // overwritten.
                        super.toSetting(webView)
                        if (model.getUserAgent() != null) {
                            webSettings.userAgentString = model.getUserAgent()
                        }
                        return this
                    }
                })
                .createAgentWeb()
                .ready()

            // Compared with true because the model may return null, which means no banner.
            if (model.getShowBannerAd() == true) {
                Logger.d("频道 ${model.channel.title} 需要加载横幅广告")
                bannerAd = AdManager.attachBannerView(
                    fragment.activity!!,
                    binding.bannerAdContainer,
                    object : BannerAdSource.Listener {
                        override fun onLoad(source: BannerAdSource) {

                        }

                        override fun onError(source: BannerAdSource, errorMsg: String) {

                        }
                    })
            }

            // Loading starts only here, after settings and banner are in place; text zoom from the
            // app's font-scale target follows at once.
            agentWeb = perAgentWeb?.go(model.getUrl())
            agentWeb?.webCreator?.webView?.settings?.setTextZoom(DopamTextSizeUtils.getFontScaleTarget())
        }
        Logger.d("打开H5频道: ${model.getUrl()}")

        // The expiry is in seconds and must be stored as an Int; a Long or string fails the safe
        // cast and disables the reload check, as does 0.
        val expire = model.channel.metadata?.get("auto_refresh_expire") as? Int
        Logger.d("autoRefresh expire: $expire")
        if (expire != null && expire != 0) {
            val duration = System.currentTimeMillis() - lastPageFinishedTime
            // Example: expire 300 gives 300000 ms; if the last page finished 400000 ms ago,
            // duration exceeds it and the page reloads, while 200000 ms leaves it alone.
            val expireMs = expire * 1000
            Logger.d("autoRefresh: duration ${duration}")
            if (duration >= expireMs) {
                agentWeb?.urlLoader?.reload()
            }
        }
    }

    companion object {
        /**
         * Matched against the whole host, so subdomains of it do not match.
         */
        const val CCTV_HOST = "tv.cctv.com"
    }
}
