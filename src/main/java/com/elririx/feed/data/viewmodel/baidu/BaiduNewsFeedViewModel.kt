/*
 * Hosts a Baidu news feed page in an AgentWeb web view inside a fragment. autoRefresh builds the
 * web view once and loads the channel url. Its WebViewClient compares each page's path with that
 * channel path. It uses this to clear back history on the feed page and, when the open-new-window
 * flag is on, to send clicked links to the app through EventBus instead of loading them.
 * blankPageCleared marks the first finished non-blank page and decides whether onBackPress may go
 * back. bindTo must be called before autoRefresh or showWarningDialog.
 */
package com.elririx.feed.data.viewmodel.baidu

import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.LinearLayout

import androidx.annotation.RequiresApi

import com.google.android.material.snackbar.Snackbar
import com.just.agentweb.AbsAgentWebSettings
import com.just.agentweb.AgentWeb
import com.just.agentweb.IAgentWebSettings
import com.just.agentweb.WebChromeClient
import com.just.agentweb.WebViewClient
import com.elririx.feed.common.EventData.OnBaiduNewsItemClickedEventData
import com.elririx.feed.data.model.baidu.BaiduNewsFeedModel
import com.elririx.feed.databinding.FragmentWebvewBinding
import com.elririx.feed.ui.fragment.baidu.BaiduWebNewsFeedFragment
import com.elririx.feed.utils.ClientParamsUtils
import com.elririx.feed.utils.DopamTextSizeUtils
import com.elririx.feed.utils.UserAgentUtils
import com.orhanobut.logger.Logger

import org.greenrobot.eventbus.EventBus

class BaiduNewsFeedViewModel(private val fragment: BaiduWebNewsFeedFragment, val model: BaiduNewsFeedModel) {
    private lateinit var binding: FragmentWebvewBinding

    /**
     * Set once the web view exists, so any later autoRefresh call does nothing.
     */
    private var channelUri: Uri? = null
    private var perAgentWeb: AgentWeb.PreAgentWeb? = null
    var agentWeb: AgentWeb? = null
    private var blankPageCleared: Boolean = false

    /**
     * Only a Boolean true in the channel metadata counts. Any other value, or missing metadata,
     * leaves history clearing on.
     */
    private val keepHistory: Boolean
        get() = model.channel.metadata?.get("keep_webview_history") == true

    private val isOpenInNewWindow: Boolean
        get() = ClientParamsUtils.getAdditionParams()?.baidu_open_new_window == true

    private val isReloadFeed: Boolean
        get() = ClientParamsUtils.getAdditionParams()?.baidu_reload_feed == true

    fun bindTo(binding: FragmentWebvewBinding) {
        this.binding = binding
    }

    fun autoRefresh() {
        if (channelUri == null) {
            perAgentWeb = AgentWeb.with(fragment)
                    .setAgentWebParent(binding.webContainer, 0, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                    .closeIndicator()
                    .setWebChromeClient(object : WebChromeClient() {
                        override fun getDefaultVideoPoster(): Bitmap? {
                            // On API levels 21 to 23 inclusive, a blank 50 by 50 bitmap stands in
                            // for the video poster. Other levels use the library default.
                            if (Build.VERSION_CODES.LOLLIPOP <= Build.VERSION.SDK_INT && Build.VERSION_CODES.M >= Build.VERSION.SDK_INT)
                                return Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888)
                            return super.getDefaultVideoPoster()
                        }
                    })
                    .setWebViewClient(object : WebViewClient() {
                        override fun onPageFinished(view: WebView?, url: String?) {
                            super.onPageFinished(view, url)
                            Logger.d("onPageFinished: $url")
                            // The first finish of a real page wipes earlier entries such as
                            // about:blank, so back cannot return to a blank page. The flag stops
                            // this from repeating.
                            if (!blankPageCleared && url != aboutBlank) {
                                view?.clearHistory()
                                blankPageCleared = true
                            }
                            // When articles open elsewhere, the feed keeps no history unless the
                            // channel metadata asks for it.
                            if (isOpenInNewWindow && !keepHistory) {
                                view?.clearHistory()
                            }
                        }

                        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                            super.onPageStarted(view, url, favicon)
                            Logger.d("onPageStarted: $url is about:blank: ${url == aboutBlank}")
                            val currentPath = Uri.parse(url).path
                            // Whenever the channel path starts loading, earlier history is
                            // dropped, so it becomes the bottom of the stack.
                            if (currentPath == channelUri?.path) {
                                view?.clearHistory()
                            }
                        }

                        // Returning true cancels the load in this web view. about:blank, or a
                        // disabled flag, always loads here. Otherwise a url whose path differs
                        // from the channel path is posted with the channel and cancelled.
                        fun openInNewWindow(view: WebView?, url: String?): Boolean {
                            if (url == aboutBlank) return false
                            if (!isOpenInNewWindow) return false
                            val uri = Uri.parse(url)
                            if (handleUrl(uri)) {
                                Logger.d("onPageStarted: Stop loading current content")
                                EventBus.getDefault().post(OnBaiduNewsItemClickedEventData(uri.toString(), model.channel))
                                return true
                            }
                            return false
                        }

                        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                            return openInNewWindow(view, url)
                        }

                        @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
                        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                            request?.let {
                                return openInNewWindow(view, request.url.toString())
                            }
                            return super.shouldOverrideUrlLoading(view, request)
                        }

                        private fun handleUrl(uri: Uri): Boolean {
                            Logger.d("baidu news feed webview handleUrl: channelPath: ${channelUri?.path} uriPath: ${uri.path} params: $isOpenInNewWindow")
                            // Only paths are compared. With channel path /feed, the url
                            // /feed?page=2 stays in this web view while /article goes to the
                            // event.
                            return uri.path != channelUri?.path
                        }
                    })
                    .setAgentWebWebSettings(object : AbsAgentWebSettings() {
                        override fun bindAgentWebSupport(agentWeb: AgentWeb?) {
                        }

                        // After the default settings are applied, the user agent is replaced with
                        // the one UserAgentUtils returns for the channel url, if any.
                        override fun toSetting(webView: WebView?): IAgentWebSettings<*> {
                            super.toSetting(webView)
                            webView?.context?.let {
                                UserAgentUtils.getUserAgentForUrl(it, model.getUrl()!!)?.run {
                                    webSettings.userAgentString = this
                                }
                            }
                            return this
                        }
                    })
                    .createAgentWeb().ready()
            agentWeb = perAgentWeb?.get()
            agentWeb?.webCreator?.webView?.run {
                settings.textZoom = DopamTextSizeUtils.getFontScaleTarget()
                overScrollMode = View.OVER_SCROLL_NEVER
            }
            // Set before loading so that the first onPageStarted and shouldOverrideUrlLoading
            // calls compare paths against it.
            channelUri = Uri.parse(model.getUrl())
            agentWeb?.urlLoader?.loadUrl(model.getUrl())
        }
    }

    fun onBackPress(): Boolean {
        // Until a real page has finished loading, back is never handled here. After that,
        // AgentWeb's back result is used, with null counted as false.
        val backRet = if (!blankPageCleared) false else agentWeb?.back()
        Logger.d("onBack: webview handled: $backRet")
        return backRet == true
    }

    fun showWarningDialog(msg: String) {
        // Reading the lateinit binding throws if bindTo has not run.
        val binding = binding
        Snackbar.make(binding.root, msg, Snackbar.LENGTH_LONG).show()
    }

    companion object {
        const val aboutBlank = "about:blank"
    }
}
