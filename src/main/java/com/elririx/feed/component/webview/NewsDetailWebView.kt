/*
 * Hosts a WebView through AgentWeb, loads one detail URL into a given parent, and reports the page
 * title, load timings and script injection results to its owner. The init block builds the
 * AgentWeb with a chrome client and a web client. Their callbacks record timing, fill pageTitle,
 * run the injecters, and handle full-screen video and file choosing; then init starts the load.
 * File chooser callbacks are parked in fields until the owner passes the activity result to
 * onFileChooseResult. The lifecycle methods and goBack only forward to AgentWeb, so the owner has
 * to call them from its own lifecycle and back handling.
 */
package com.elririx.feed.component.webview

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.ConsoleMessage
import android.webkit.ValueCallback
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.appcompat.widget.Toolbar
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import com.fresh.feed.R
import com.just.agentweb.AgentWeb
import com.just.agentweb.DefaultWebClient
import com.just.agentweb.WebChromeClient
import com.just.agentweb.WebViewClient
import com.elririx.feed.component.analysis.AnalysisUtils
import com.elririx.feed.databinding.FragmentTwkWebToolbarBinding
import com.elririx.feed.ui.view.VideoImpl
import com.elririx.feed.utils.BaiduCpuUtils
import com.elririx.feed.utils.ClientParamsUtils
import com.elririx.feed.utils.DopamTextSizeUtils
import com.elririx.feed.utils.WebSourceUtils
import com.orhanobut.logger.Logger
import io.reactivex.disposables.CompositeDisposable

/**
 * When shouldOverrideUrlLoading returns true for a URL, that navigation is consumed and the
 * WebView does not load it. notNeedUrlSource set to true skips both the source layout and the
 * source label. onJsEvent is handed to both injecters created in init.
 */
class NewsDetailWebView(
    val activity: Activity,
    root: ViewGroup,
    url: String,
    onJsEvent: ((eventData: BaiduJavascriptInjecter.JsEventData) -> Unit)? = null,
    userAgent: String? = null,
    customHeaders: Map<String, String>? = null,
    notNeedUrlSource: Boolean = false,
    onPageFinished: ((String?) -> Unit)? = null,
    needChangeTextZoom: Boolean = true,
    shouldOverrideUrlLoading: ((String) -> Boolean)? = null,
    needIndicator: Boolean = true
) {
    /**
     * Set by onReceivedTitle and by a get_meta_name event, whichever comes last; checkTitle falls
     * back to WebView.title only while this is still null.
     */
    var pageTitle: String? = null
        private set
    /**
     * Both are epoch milliseconds. startTime is reset on every onPageStarted and readyTime on
     * every onPageFinished, so both describe the most recent navigation.
     */
    private var startTime: Long = 0
    private var readyTime: Long = 0
    private val compositeDisposable = CompositeDisposable()
    var agentWeb: AgentWeb
    private var baiduJavascriptInjecter: BaiduJavascriptInjecter? = null
    private var qqJavascriptInjecter: QQJavascriptInjecter? = null


    /**
     * Milliseconds since the latest page start, or 0 before any page has started; for example, a
     * start at 10000 and a current time of 13500 give 3500.
     */
    val duration: Long
        get() {
            return if (startTime > 0) System.currentTimeMillis() - startTime else 0
        }

    /**
     * Time from page start to page finish; for example, start 10000 and finish 10800 give 800, and
     * the value stays 0 until a page has finished.
     */
    val prepareTime: Long
        get() {
            return if (readyTime > 0) readyTime - startTime else 0
        }

    /**
     * False when no baiduJavascriptInjecter exists, which is the case whenever
     * BaiduCpuUtils.isBaiduCpuUrl did not match the loaded URL.
     */
    val homeInjectSuccess: Boolean
        get() = baiduJavascriptInjecter?.homeInjectSuccess ?: false

    val moreInjectSuccess: Boolean
        get() = baiduJavascriptInjecter?.moreInjectSuccess ?: false

    //增加多事件支持
    private var uploadFiles: ValueCallback<Array<Uri>>? = null
    /**
     * uploadFiles is filled by onShowFileChooser and uploadFile by the older openFileChooser
     * overloads; each is held until onFileChooseResult answers and clears it.
     */
    private var uploadFile: ValueCallback<Uri>? = null

    val webView: WebView
        get() = agentWeb.webCreator.webView

    /**
     * Latest scale reported by onScaleChanged.
     */
    private var currentScale: Float = 1f

    /**
     * Created on the first full-screen request and reused afterwards; goBack asks it to leave full
     * screen before any history navigation.
     */
    var videoImpl: VideoImpl? = null

    companion object {
        /**
         * Request code shared by openFileChooseProcess and onFileChooseResult; only results that
         * carry it are answered.
         */
        var FILECHOOSERESULTCODE = 159
            private set
    }

    init {
        val webSourceUtils = WebSourceUtils(activity)

        val builder = AgentWeb.with(this.activity)
                .setAgentWebParent(root, 1, LinearLayout.LayoutParams(-1, -1))

        // Both branches return AgentWeb's common builder, so the rest of init configures the same
        // type whether or not a progress indicator is shown.
        var commonBuilder = builder.run {
            if (needIndicator)
                useDefaultIndicator()
            else
                closeIndicator()
        }
        // MyWebSettings receives the original url and userAgent; the chrome and web clients below
        // close over the constructor parameters and the fields of this object.
        commonBuilder.setAgentWebWebSettings(MyWebSettings(activity, url, userAgent))
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK).interceptUnkownUrl()//拦截找不到相关页面的Url
                .setWebChromeClient(object : WebChromeClient() {
                    // Injection is attempted on each progress update, on title arrival and on page
                    // finish. These two callbacks pass the constructor url, while onPageFinished
                    // passes the URL that just finished. If a callback runs before the injecters
                    // are assigned at the end of init, the safe calls skip it.
                    override fun onProgressChanged(view: WebView?, newProgress: Int) {
                        baiduJavascriptInjecter?.inject(url)
                        qqJavascriptInjecter?.inject(url)
                        super.onProgressChanged(view, newProgress)
                    }

                    override fun onReceivedTitle(view: WebView?, title: String?) {
                        super.onReceivedTitle(view, title)

                        baiduJavascriptInjecter?.inject(url)
                        qqJavascriptInjecter?.inject(url)

                        pageTitle = title
                        Logger.d("Title received: $pageTitle")
                    }

                    // The VideoImpl is bound to this WebView and kept, so repeated full-screen
                    // requests share one instance; each entry and exit is logged as a video_detail
                    // analytics event.
                    override fun onShowCustomView(view: View, callback: CustomViewCallback) {
                        if (videoImpl == null) {
                            videoImpl = VideoImpl(activity, webView)
                        }
                        videoImpl?.showCustomView(view, callback)
                        AnalysisUtils.buildEvent("video_detail").addParam("full_screen", 1).dispatch()
                    }

                    override fun onHideCustomView() {
                        videoImpl?.hideCustomView()
                        AnalysisUtils.buildEvent("video_detail").addParam("close_full_screen", 1).dispatch()
                    }


                    override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
                        Logger.d("onConsoleMessage ${consoleMessage?.lineNumber()}: ${consoleMessage?.message()}")
                        return super.onConsoleMessage(consoleMessage)
                    }

                    // All three legacy overloads and onShowFileChooser end in the same chooser
                    // intent; they differ only in which callback field they fill.
                    override fun openFileChooser(valueCallback: ValueCallback<*>?, acceptType: String?) {
                        super.openFileChooser(valueCallback, acceptType)
                        @Suppress("UNCHECKED_CAST")
                        uploadFile = valueCallback as ValueCallback<Uri>?
                        openFileChooseProcess()
                    }

                    //api5.0以上走这个方法
                    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
                    override fun onShowFileChooser(webView: WebView?, filePathCallback: ValueCallback<Array<Uri>>?, fileChooserParams: FileChooserParams?): Boolean {
                        // Returning true tells WebView that the app will answer filePathCallback,
                        // which onFileChooseResult does with a result or with null.
                        uploadFiles = filePathCallback
                        openFileChooseProcess()
                        return true
                    }

                    override fun openFileChooser(uploadFile: ValueCallback<Uri>?, acceptType: String?, capture: String?) {
                        super.openFileChooser(uploadFile, acceptType, capture)
                        this@NewsDetailWebView.uploadFile = uploadFile
                        openFileChooseProcess()
                    }

                    override fun openFileChooser(valueCallback: ValueCallback<Uri>?) {
                        super.openFileChooser(valueCallback)
                        uploadFile = valueCallback
                        openFileChooseProcess()
                    }

                    // On SDK 21 to 23 a blank 50 by 50 ARGB bitmap is returned as the video
                    // poster; other versions use the default poster.
                    override fun getDefaultVideoPoster(): Bitmap? {
                        return if (Build.VERSION.SDK_INT >= 21 && Build.VERSION.SDK_INT <= 23) {
                            Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888)
                        } else {
                            super.getDefaultVideoPoster()
                        }
                    }
                })
                .setWebViewClient(object : WebViewClient() {
                    override fun onScaleChanged(view: WebView?, oldScale: Float, newScale: Float) {
                        super.onScaleChanged(view, oldScale, newScale)
                        currentScale = newScale
                    }

                    // The caller's predicate is asked first. A true answer consumes the
                    // navigation; anything else, including having no predicate, falls through to
                    // AgentWeb's default handling. The request-based overload below applies the
                    // same rule to request.url.
                    override fun shouldOverrideUrlLoading(view: WebView?, url: String): Boolean {
                        if (shouldOverrideUrlLoading?.invoke(url) == true) {
                            return true
                        }
                        return super.shouldOverrideUrlLoading(view, url)
                    }

                    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
                    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest): Boolean {
                        if (shouldOverrideUrlLoading != null) {
                            val targetUrl = request.url.toString()
                            val urlMatched = shouldOverrideUrlLoading.invoke(targetUrl)

                            if (urlMatched) {
                                return true
                            }
                        }

                        return super.shouldOverrideUrlLoading(view, request)
                    }

                    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                        Logger.d("webview onPageStart: $url")
                        startTime = System.currentTimeMillis()
                        super.onPageStarted(view, url, favicon)
                    }

                    // The order matters here. The injecters run first, then readyTime is stamped,
                    // then checkTitle fills a missing title from the WebView. Only after that is
                    // the caller's onPageFinished told, so it can already read pageTitle and
                    // prepareTime.
                    override fun onPageFinished(view: WebView?, url: String?) {
                        baiduJavascriptInjecter?.inject(url)
                        baiduJavascriptInjecter?.timerInject()
                        qqJavascriptInjecter?.inject(url)
                        readyTime = System.currentTimeMillis()
                        checkTitle()
                        onPageFinished?.invoke(url)
                        super.onPageFinished(view, url)
                    }
                })

        // The source layout has to be set on the builder before createAgentWeb; the label itself
        // is shown after the load starts.
        if (!notNeedUrlSource) {
            commonBuilder.setWebLayout(webSourceUtils.getWebSourceLayout())
        }
        var realUrl = url
        // Headers are registered for the URL as passed in, before any device id is appended below;
        // an empty map is treated the same as null.
        if (customHeaders != null && customHeaders.isNotEmpty()) {
            commonBuilder = commonBuilder.additionalHttpHeader(realUrl, customHeaders)
            Logger.d("Custom Headers: $customHeaders")
        }

        // For URLs recognised by BaiduCpuUtils, the device id is appended before loading, and only
        // those pages get a baiduJavascriptInjecter.
        val isBaiduCpuUrl = BaiduCpuUtils.isBaiduCpuUrl(realUrl)
        if (isBaiduCpuUrl) {
            realUrl = BaiduCpuUtils.appendDeviceId(realUrl)
        }

        // go starts loading realUrl, so the clients configured above may fire from here on.
        agentWeb = commonBuilder.createAgentWeb()
                .ready()
                .go(realUrl)

        if (isBaiduCpuUrl) {
            baiduJavascriptInjecter = BaiduJavascriptInjecter(agentWeb, onJsEvent)
        }

        // A QQJavascriptInjecter is created for every URL; its events also reach onQQJsEvent,
        // which can replace pageTitle.
        qqJavascriptInjecter = QQJavascriptInjecter(agentWeb, onJsEvent, {
            onQQJsEvent(it)
        })

        // Turns off the over-scroll effect at the page edges.
        agentWeb.webCreator.webView.overScrollMode = WebView.OVER_SCROLL_NEVER

        if (!notNeedUrlSource) {
            webSourceUtils.showSourceLabel(agentWeb, realUrl)
        }

        if (needChangeTextZoom) {
            setTextZoom(DopamTextSizeUtils.getWebTextScale())
        }
    }

    /**
     * Only the get_meta_name event is handled, and its message becomes the page title; every other
     * event name is ignored here.
     */
    fun onQQJsEvent(eventData: BaiduJavascriptInjecter.JsEventData) {
        when {
            eventData.eventName == "get_meta_name" -> {
                pageTitle = eventData.message
            }
        }
    }

    /**
     * WebSettings.textZoom is a percentage, so 100 is normal size and 120 draws text at 1.2 times
     * that size.
     */
    private fun setTextZoom(textZoom: Int) {
        webView.settings.textZoom = textZoom
    }

    /**
     * Asks for openable content of any MIME type through a system chooser; the answer arrives in
     * the activity's onActivityResult, not here.
     */
    private fun openFileChooseProcess() {
        val i = Intent(Intent.ACTION_GET_CONTENT)
        i.addCategory(Intent.CATEGORY_OPENABLE)
        i.type = "*/*"
        activity.startActivityForResult(Intent.createChooser(i, "选择文件"), FILECHOOSERESULTCODE)
    }

    /**
     * Must be called from the activity's onActivityResult, because openFileChooseProcess starts
     * the chooser on that activity; results with other request codes are left untouched.
     */
    fun onFileChooseResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A successful result without a data Uri answers the pending callbacks with null.
        if (requestCode == FILECHOOSERESULTCODE && resultCode == Activity.RESULT_OK) {
            if (uploadFile != null) {
                uploadFile?.onReceiveValue(data?.data)
                uploadFile = null
            }
            if (uploadFiles != null) {
                // A picked file becomes a one-element array, so a content Uri u gives arrayOf(u);
                // a result with no data Uri gives null.
                uploadFiles?.onReceiveValue(data?.data?.let { arrayOf(it) })
                uploadFiles = null
            }
        }
        // Any other result code (Activity.RESULT_CANCELED among them) answers both callbacks with
        // null and clears them, so the next chooser starts with no pending callback.
        if (requestCode == FILECHOOSERESULTCODE && resultCode != Activity.RESULT_OK) {
            uploadFile?.onReceiveValue(null)
            uploadFiles?.onReceiveValue(null)
            uploadFile = null
            uploadFiles = null
        }
    }

    /**
     * The toolbar layout is inflated without a parent and then added as a child of the WebView
     * itself, so it sits over the page; the caller wires up the returned Toolbar.
     */
    fun addVideoToolBar(shareable: Boolean = false): Toolbar {
        val layoutBinding = DataBindingUtil.inflate<FragmentTwkWebToolbarBinding>(LayoutInflater.from(activity), R.layout.fragment_twk_web_toolbar, null, false)
        layoutBinding.setShareEnabled(shareable)
        val webParent = agentWeb.webCreator.webView
        webParent.addView(layoutBinding.root)

        return layoutBinding.toolbar
    }

    /**
     * Fills the title from WebView.title only when neither onReceivedTitle nor a get_meta_name
     * event has set one.
     */
    fun checkTitle() {
        if (pageTitle == null) {
            pageTitle = agentWeb.webCreator.webView.title
            Logger.d("Check title: $pageTitle" + "")
        }
    }

    fun onResume() {
        agentWeb.webLifeCycle.onResume()
    }

    fun onPause() {
        agentWeb.webLifeCycle.onPause()
    }

    /**
     * checkTitle runs first, so a last title can still be read from the WebView before AgentWeb
     * destroys it.
     */
    fun onDestroy() {
        checkTitle()
        agentWeb.webLifeCycle.onDestroy()
        compositeDisposable.dispose()
    }

    /**
     * Returns true when the back press was consumed, first by leaving full-screen video and
     * otherwise by WebView history through agentWeb.back(). False lets the caller handle the
     * press, and the detail_view_no_history flag forces false without touching history.
     */
    fun goBack(): Boolean {
        if (videoImpl?.exitFullScreenIfShowing() == true) {
            return true
        }

        val params = ClientParamsUtils.getAdditionParams()
        if (params?.detail_view_no_history == true) {
            return false
        }

        return agentWeb.back()
    }

    /**
     * Navigates the existing WebView; onPageStarted and onPageFinished stamp the timing fields
     * again for the new page.
     */
    fun loadUrl(url: String) {
        agentWeb.urlLoader.loadUrl(url)
    }

    /**
     * If the web parent is not a FrameLayout or has no tv_source TextView, the cast throws and the
     * catch leaves both the label colour and the background unchanged.
     */
    fun setWebBlackBackGround() {
        try {
            val mWebParentLayout = agentWeb.webCreator.webParentLayout as FrameLayout
            val mWebSourceTv = mWebParentLayout.findViewById<View>(R.id.tv_source) as TextView
            mWebSourceTv.setTextColor(ResourcesCompat.getColor(activity.resources, R.color.webVideoSourceTvColor, activity.theme))
            mWebParentLayout.setBackgroundColor(Color.BLACK)
        } catch (e: Exception) {
        }

    }
}
