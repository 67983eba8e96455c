/*
 * Shows a news article in a WebView hosted by AgentWeb, then adds related-news rows and HTML ads
 * to the page by calling page JavaScript. bindTo builds the web view and must run before any other
 * method that touches agentWeb. A finished, non-blank page load restores the saved scroll
 * position, starts one related-news fetch, stamps readyTimestamp and inserts ads. cachedHtmlAds
 * and cachedRelatedNews are shared with AndroidInterface, which page scripts call to resolve
 * clicks by list index or news id. When load_html_manually is set, the page starts at about:blank
 * and fetchHtmlIfNeeded downloads the HTML, retries on failure, then loads it.
 */
package com.elririx.feed.data.viewmodel.detailviewmodel

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Build
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.Bindable
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.fresh.feed.R
import com.jaeger.library.StatusBarUtil
import com.just.agentweb.AgentWeb
import com.just.agentweb.DefaultWebClient
import com.just.agentweb.WebChromeClient
import com.just.agentweb.WebViewClient
import com.elririx.adsupport.Ad
import com.elririx.adsupport.json.JsonUtils
import com.elririx.feed.common.EventData
import com.elririx.feed.component.PrivacyPreferences
import com.elririx.feed.component.analysis.AnalysisUtils
import com.elririx.feed.component.webview.BaiduJavascriptInjecter
import com.elririx.feed.component.webview.QQJavascriptInjecter
import com.elririx.feed.data.model.ChannelModel
import com.elririx.feed.data.model.NewsDetailModel
import com.elririx.feed.data.objectbox.NewsDetailScrollPositionEntity
import com.elririx.feed.databinding.ActivityWebNewsDetailBinding
import com.elririx.feed.databinding.FragmentTwkWebToolbarBinding
import com.elririx.feed.ui.activity.newsdetail.BaseNewsDetailActivity
import com.elririx.feed.ui.adapter.NewsFeedQuickAdapter
import com.elririx.feed.utils.BitmapUtils
import com.elririx.feed.utils.ClientParamsUtils
import com.elririx.feed.utils.DopamTextSizeUtils
import com.elririx.feed.utils.NewsDetailShareButtonHelper
import com.elririx.feed.utils.StatusBarUtils
import com.elririx.feed.utils.WebSourceUtils
import com.elririx.feed.utils.WechatUrlShareUtils
import com.orhanobut.logger.Logger
import com.trello.rxlifecycle2.android.ActivityEvent
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import java.util.concurrent.TimeUnit
import kotlin.math.pow

/**
 * fromChannel and fromRelated are passed to model.fetchHtml and fill the analytics events; adapter
 * backs the native related list under the web view.
 */
class WebNewsDetailDetailViewModel(
    activity: BaseNewsDetailActivity,
    model: NewsDetailModel,
    adapter: NewsFeedQuickAdapter<ActivityEvent>,
    fromChannel: ChannelModel,
    fromRelated: Boolean
) : BaseNewsDetailViewModel(activity, model, adapter, fromChannel, fromRelated), SharableNewsDetail {

    /**
     * Read from the model on each access; when true, bindTo uses a dark status bar, an overlay
     * toolbar and a black web background.
     */
    @get:Bindable
    val hasVideo: Boolean
        get() = model.hasVideo

    /**
     * fetchHtml sets this true before downloading and false on both success and final failure, so
     * a bound loading view clears either way.
     */
    @get:Bindable
    var isLoadingHtml: Boolean = false
        set(value) {
            field = value
            // binding id of the loadingHtml property
            notifyPropertyChanged(29)
        }
    /**
     * In manual-HTML mode this is the first URL loaded, and onPageFinished returns early for it so
     * scroll restore, the related fetch and ads only run for real content.
     */
    private val aboutBlank = "about:blank"

    /**
     * Assigned only in bindTo; onPause, onResume, clear, onDestroy and snapScreenshot read it, so
     * calling them first throws UninitializedPropertyAccessException.
     */
    lateinit var agentWeb: AgentWeb
        private set

    var toolbar: Toolbar? = null
        private set

    /**
     * Last zoom reported by onScaleChanged, starting at 1; snapScreenshot passes it on so the
     * capture matches the zoom on screen.
     */
    private var webViewScale = 1F

    /**
     * Null until agentWeb exists, so web callbacks that fire earlier skip injection through the
     * safe call.
     */
    private var qqJavascriptInjecter: QQJavascriptInjecter? = null
    /**
     * Set only by the "get_meta_name" JavaScript event; until then, sharing and the leave event
     * use the WebView's own title.
     */
    var pageTitle: String? = null
        private set
    /**
     * True only when the helper has a button config with enable set to true; a null config gives
     * false.
     */
    var shareable: Boolean
    val shareButtonHelper = NewsDetailShareButtonHelper(model.url ?: "")

    /**
     * An ad's position in this list is the index written into its HTML, and onNewsFeedAdClicked
     * looks it up by that index, so entries are only appended until clear destroys and empties the
     * list.
     */
    private val cachedHtmlAds = ArrayList<Ad>()
    /**
     * Lets onPageFinished start fetchRelated once per page even though it fires on every load;
     * clear resets it.
     */
    private var isRelatedNewsFetched = false
    private var cachedRelatedNews: List<NewsDetailModel>? = null
    private var isGeneratingThumbnail = false

    init {
        shareable = shareButtonHelper.buttonConfig?.enable == true
    }

    /**
     * Only an ActivityWebNewsDetailBinding gets the web view set up; any other binding gets just
     * the base class setup.
     */
    override fun bindTo(binding: ViewDataBinding) {
        super.bindTo(binding)
        when (binding) {
            is ActivityWebNewsDetailBinding -> {
                binding.setShowShare(shareable)
                binding.setShowTextSize(ClientParamsUtils.getAdditionParams()?.enable_font_scale)
                // Nested scrolling is off so the outer scroll view alone scrolls the article and
                // the related list.
                with(binding.relatedList) {
                    adapter = this@WebNewsDetailDetailViewModel.adapter
                    isNestedScrollingEnabled = false
                }
                binding.relatedList.setHasFixedSize(false)
                val webSourceUtils = WebSourceUtils(activity)
                // The web view is put at index 0 of the scroll view with match-parent size on both
                // axes (-1, -1), and links that would open other apps are blocked.
                agentWeb = AgentWeb.with(activity)
                    .setAgentWebParent(
                        binding.scrollView,
                        0,
                        LinearLayout.LayoutParams(-1, -1)
                    )
                    .closeIndicator()
                    .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.DISALLOW)
                    .setWebLayout(webSourceUtils.getWebSourceLayout())
                    .interceptUnkownUrl()
                    .setWebChromeClient(object : WebChromeClient() {
                        override fun getDefaultVideoPoster(): Bitmap? {
                            return if (Build.VERSION.SDK_INT in 21..23) {
                                // Blank 50x50 poster on API 21-23
                                Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888)
                            } else {
                                super.getDefaultVideoPoster()
                            }
                        }

                        // Injection is attempted on every progress step and title with model.url,
                        // and again in onPageFinished with the URL that actually loaded.
                        override fun onProgressChanged(view: WebView?, newProgress: Int) {
                            qqJavascriptInjecter?.inject(model.url)
                            super.onProgressChanged(view, newProgress)
                        }

                        override fun onReceivedTitle(view: WebView?, title: String?) {
                            super.onReceivedTitle(view, title)
                            qqJavascriptInjecter?.inject(model.url)
                        }
                    })
                    .setWebViewClient(object : WebViewClient() {
                        override fun onPageFinished(view: WebView?, url: String?) {
                            super.onPageFinished(view, url)
                            qqJavascriptInjecter?.inject(url)

                            if (url == aboutBlank) {
                                return
                            }

                            // Restores the scrollY that onPause saved under this article's
                            // databasePrimaryId; with no saved entry, the page stays where it is.
                            NewsDetailScrollPositionEntity.find(model.databasePrimaryId)?.let {
                                agentWeb.webCreator.webView.scrollY = it.scrollPosition
                            }

                            // The fetch runs only when the remote flag is exactly true; missing
                            // params or a null flag skip it.
                            if (ClientParamsUtils.getAdditionParams()?.load_related_news == true) {
                                if (isRelatedNewsFetched.not()) {
                                    isRelatedNewsFetched = true
                                    fetchRelated()
                                }
                            }

                            // onDestroy subtracts this from the current time to report the reading
                            // duration.
                            readyTimestamp = System.currentTimeMillis()

                            // Runs on every finished non-blank load, so each load can take and
                            // append another large HTML ad.
                            insertAd()
                        }

                        override fun onScaleChanged(view: WebView?, oldScale: Float, newScale: Float) {
                            super.onScaleChanged(view, oldScale, newScale)
                            webViewScale = newScale
                        }
                    })
                    .createAgentWeb()
                    .ready()
                    .go(if (isLoadHtmlManually()) aboutBlank else model.url)

                // Created only after agentWeb exists because it needs it; the events it receives
                // go to onQQJsEvent.
                qqJavascriptInjecter = QQJavascriptInjecter(agentWeb, null, ::onQQJsEvent)

                // Applies the app's text-size setting as the WebView text zoom.
                agentWeb.webCreator.webView.settings.textZoom = DopamTextSizeUtils.getWebTextScale()
                agentWeb.webCreator.webView.overScrollMode = WebView.OVER_SCROLL_NEVER

                // Page scripts reach AndroidInterface's methods under the name android.
                agentWeb.jsInterfaceHolder.addJavaObject("android", AndroidInterface(this))

                // The source label is built from the WebView's current URL, which is about:blank
                // in manual-HTML mode.
                val webViewUrl = agentWeb.webCreator.webView.url
                webSourceUtils.showSourceLabel(agentWeb, webViewUrl)

                // For video pages, the toolbar is inflated and added inside the WebView itself;
                // otherwise the toolbar comes from the layout binding.
                if (hasVideo) {
                    StatusBarUtil.setDarkMode(activity)
                    StatusBarUtils.setLightStatusBar(false, activity)
                    toolbar = addVideoToolBar(shareable)
                    setWebBlackBackGround()
                } else {
                    toolbar = binding.toolbarBinding.toolbar
                    StatusBarUtil.setLightMode(activity)
                    StatusBarUtils.setLightStatusBar(true, activity)
                }

                binding.setViewModel(this@WebNewsDetailDetailViewModel)

                // 隐私模式下不上传事件 No event dispatch in Privacy mode
                if (PrivacyPreferences(activity).getTracelessReading().not()) {
                    // The enter event is built with exclude("umeng"), unlike the leave and share
                    // events. "previous" is "push" whenever the is_push_message key has any value.
                    AnalysisUtils.exclude("umeng")
                        .buildEvent("enter_detail_page")
                        .addParam("class", activity::class.java.simpleName)
                        .addParam("news_id", model.newsId)
                        .addParam("category", fromChannel.categoryName)
                        .addParam("channel", fromChannel.title)
                        .addParamIfNotNull("tags", model.tags?.joinToString(","))
                        .addParamIfNotNull("keywords", model.metaData["keywords"] as? String)
                        .addParamIfNotNull("rd_reason", model.metaData["rd_reason"] as? String)
                        .addParamIfNotNull("abtests", model.metaData["abtests"] as? String)
                        .addParamIfNotNull("digg_count", model.metaData["digg_count"]?.toString())
                        .addParamIfNotNull("comment_count", model.comment.count)
                        .addParamIfNotNull("previous", if (model.metaData["is_push_message"] != null) "push" else "list")
                        .dispatch()
                }
            }
        }
    }

    /**
     * Saves scrollY before pausing the web view so the next onPageFinished for this article can
     * restore it.
     */
    fun onPause() {
        NewsDetailScrollPositionEntity.putOrUpdate(model.databasePrimaryId, agentWeb.webCreator.webView.scrollY)
        agentWeb.webLifeCycle.onPause()
    }

    fun onResume() {
        agentWeb.webLifeCycle.onResume()
    }

    /**
     * Each cached ad is destroyed before the list is emptied, so ad indices from the old page stop
     * resolving, and the view returns to the top.
     */
    override fun clear() {
        super.clear()
        isRelatedNewsFetched = false
        cachedRelatedNews = null
        cachedHtmlAds.forEach { it.destroy() }
        cachedHtmlAds.clear()
        agentWeb.webCreator.webView.scrollTo(0, 0)
    }

    /**
     * duration is the time since readyTimestamp. The scroll, prepare-time and injection fields are
     * sent as fixed values.
     */
    override fun onDestroy() {
        val duration = System.currentTimeMillis() - readyTimestamp
        if (PrivacyPreferences(activity).getTracelessReading().not()) {
            AnalysisUtils.buildEvent("leave_detail_page")
                .addParam("class", activity::class.java.simpleName)
                .addParam("url", model.url)
                .addParam("news_id", model.newsId)
                .addParam("category", fromChannel.categoryName)
                .addParam("channel", fromChannel.title)
                .addParamIfNotNull("tags", model.tags?.joinToString(","))
                .addParam("duration", duration)
                .addParamIfNotNull("keywords", model.metaData["keywords"] as? String)
                .addParamIfNotNull("rd_reason", model.metaData["rd_reason"] as? String)
                .addParamIfNotNull("abtests", model.metaData["abtests"] as? String)
                .addParamIfNotNull("digg_count", model.metaData["digg_count"]?.toString())
                .addParamIfNotNull("comment_count", model.comment.count)
                .addParam("interface", "/article/web_news_detail")
                .addParam("prepare_time", 0L)
                .addParam("title", pageTitle ?: agentWeb.webCreator.webView.title)
                .addParam("read_more_clicked", false)
                .addParam("max_scroll_y", 0.0)
                .addParam("max_scroll_percent", 0.0)
                .addParam("scroll_duration_list", "[]")
                .addParam("scroll_times", 0)
                .addParam("js_injection", JsonUtils.serialize(mapOf("homeInjectSuccess" to false, "moreInjectSuccess" to false)))
                .dispatch()
            AnalysisUtils.buildEvent("leave_detail_page")
        }
        // The web view is destroyed before the base class cleans up.
        agentWeb.webLifeCycle.onDestroy()

        super.onDestroy()
    }

    /**
     * Captures the WebView bitmap at the current zoom, so a page zoomed to 1.5 is captured at
     * scale 1.5.
     */
    override fun snapScreenshot(): ByteArray =
        BitmapUtils.captureWebView(agentWeb.webCreator.webView, webViewScale)

    /**
     * Each download error is paired with 1, 2 or 3, shows a warning and waits 2^n seconds (2, 4,
     * then 8) before resubscribing. A fourth error finds the range used up, the retry stream
     * completes, and firstOrError fails with no item, which reaches the error handler.
     */
    private fun fetchHtml() {
        isLoadingHtml = true
        compositeDisposable.add(model.fetchHtml(fromChannel, fromRelated)
            .retryWhen { errors ->
                errors
                    .zipWith(Observable.range(1, 3), BiFunction<Throwable, Int, Int> { t, i ->
                        Logger.e(t, "下载HTML出错")
                        i
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext {
                        val retryContent = resources.getString(R.string.network_warning)
                        showWarningDialog(retryContent)
                    }
                    .subscribeOn(Schedulers.io())
                    .flatMap {
                        Logger.e("下载新闻HTML失败，稍后进行第 $it 次重试")
                        Observable.timer(2.0.pow(it.toDouble()).toLong(), TimeUnit.SECONDS)
                    }
            }
            .firstOrError()
            .observeOn(AndroidSchedulers.mainThread())
            .compose(activity.bindToLifecycle<String>())
            .subscribe({ html ->
                Logger.d("下载新闻HTML内容成功")
                // The base URL makes relative links in the downloaded HTML resolve against the
                // app's asset folder.
                agentWeb.urlLoader.loadDataWithBaseURL(
                    "file:///android_asset/",
                    html,
                    "text/html",
                    "UTF-8",
                    null
                )
                isLoadingHtml = false
            }, { t ->
                Logger.e(t, "下载新闻HTML失败")

                val retryContent = resources.getString(R.string.fetch_news_detail_failed)
                // The retry dialog calls fetchHtml again, which restarts the full three-retry
                // cycle.
                showRetryDialog(retryContent) { fetchHtml() }
                isLoadingHtml = false
            }))
    }

    /**
     * An empty list returns early, so cachedRelatedNews keeps its old value and nothing is
     * appended.
     */
    override fun addRelatedNews(relatedNews: List<NewsDetailModel>) {
        Logger.d("抓取到${relatedNews.size}条相关新闻")
        if (relatedNews.isEmpty()) {
            return
        }

        val items = ArrayList<String>()

        cachedRelatedNews = relatedNews

        // One small ad leads the list, then one follows every SMALL_AD_INTERVAL items; with 5
        // items the order is ad, 1, 2, ad, 3, 4, ad, 5, and any null ad is simply left out.
        var ad = takeHtmlAd(activity, "web_detail_small_html")
        ad?.let {
            cachedHtmlAds.add(it)
            items.add(it.html(activity, cachedHtmlAds.size - 1))
        }

        relatedNews.forEachIndexed { index, item ->
            items.add(formatNewsItemHtml(item))
            if ((index + 1) % SMALL_AD_INTERVAL == 0) {
                ad = takeHtmlAd(activity, "web_detail_small_html")
                ad?.let {
                    cachedHtmlAds.add(it)
                    items.add(it.html(activity, cachedHtmlAds.size - 1))
                }
            }
        }

        val template = """
            |<div id="related-news">
            |<p class="title"><span class="rectangle">▋</span>相关阅读</p>
            |<table>${items.joinToString(separator = "")}</table>
            |</div>""".trimMargin()
        // The whole block is sent as serialized HtmlModel to the page function
        // appendHtmlToElementById, to go into the element related_container.
        agentWeb.jsAccessEntrace.quickCallJs(
            "appendHtmlToElementById",
            "related_container",
            JsonUtils.serialize(HtmlModel(template))
        )
    }

    /**
     * Pinned articles, where is_stick equals true, get no ads. Otherwise the native list is
     * replaced by whatever feed ad insertAd adds, which may be none.
     */
    private fun insertAd() {
        if (model.metaData["is_stick"] == true) {
            return
        }

        val data = ArrayList<NewsFeedQuickAdapter.ListItem>()
        insertAd(data)
        adapter.setList(data)
    }

    /**
     * The large HTML ad goes into the page's ad_container, indexed like the related-list ads; the
     * feed ad goes into the native list data.
     */
    override fun insertAd(data: MutableList<NewsFeedQuickAdapter.ListItem>): MutableList<NewsFeedQuickAdapter.ListItem> {
        takeHtmlAd(activity, "web_detail_large_html")?.let {
            cachedHtmlAds.add(it)
            agentWeb.jsAccessEntrace.quickCallJs(
                "appendHtmlToElementById",
                "ad_container",
                JsonUtils.serialize(HtmlModel(it.html(activity, cachedHtmlAds.size - 1)))
            )
        }

        takeFeedAd(activity, "web_detail")?.let {
            data.add(NewsFeedQuickAdapter.ListItem.createNewsFeedAd(it))
        }
        return data
    }

    /**
     * Inflated with no parent and added as a child of the WebView, so it sits over the page
     * content; needs agentWeb to be set.
     */
    fun addVideoToolBar(shareable: Boolean = false): Toolbar {
        val inflater = LayoutInflater.from(activity)
        val bindingToolBar = DataBindingUtil.inflate<FragmentTwkWebToolbarBinding>(
            inflater,
            R.layout.fragment_twk_web_toolbar,
            null,
            false
        )
        bindingToolBar.setShareEnabled(shareable)
        agentWeb.webCreator.webView.addView(bindingToolBar.root)
        return bindingToolBar.toolbar
    }

    private fun isLoadHtmlManually() =
        ClientParamsUtils.getAdditionParams()?.load_html_manually == true

    /**
     * Downloads only in manual-HTML mode and only when the model has no HTML yet (null or empty);
     * otherwise it does nothing.
     */
    fun fetchHtmlIfNeeded() {
        if (isLoadHtmlManually()) {
            if (model.html.isNullOrEmpty()) {
                fetchHtml()
            }
        }
    }

    /**
     * Recolors the tv_source label from the web source layout and turns the web parent black for
     * video pages.
     */
    private fun setWebBlackBackGround() {
        val webParentView = agentWeb.webCreator.webParentLayout
        val tvSource = webParentView.findViewById<TextView>(R.id.tv_source)
        tvSource.setTextColor(ResourcesCompat.getColor(activity.resources, R.color.webVideoSourceTvColor, activity.theme))
        webParentView.setBackgroundColor(Color.BLACK)
    }

    /**
     * Only "get_meta_name" is handled, and its message becomes pageTitle; other event names are
     * ignored.
     */
    fun onQQJsEvent(eventData: BaiduJavascriptInjecter.JsEventData) {
        when (eventData.eventName) {
            "get_meta_name" -> {
                pageTitle = eventData.message
            }
        }
    }

    /**
     * The shared title prefers pageTitle, but the share_news event always reports the WebView's
     * title.
     */
    fun onShareButtonClicked(view: View?) {
        val shareUrl = shareButtonHelper.urlForShare
        WechatUrlShareUtils.shareWebpage(
            activity,
            shareUrl,
            pageTitle ?: agentWeb.webCreator.webView.title,
            activity.resources.getString(R.string.share_baidu_cpu_url_slogan)
        )

        AnalysisUtils.buildEvent("share_news")
            .addParamIfNotNull("origin_appid", ClientParamsUtils.getAdditionParams()?.baidu_cpu_appid)
            .addParamIfNotNull("replace_to_appid", shareButtonHelper.buttonConfig?.replace_cpu_appid)
            .addParam("class", activity::class.java.simpleName)
            .addParam("url", model.url)
            .addParam("content_category", fromChannel.categoryName)
            .addParam("content_channel", fromChannel.keyword)
            .addParam("category", fromChannel.categoryName)
            .addParam("channel", fromChannel.title)
            .addParam("title", agentWeb.webCreator.webView.title)
            .dispatch()
    }

    class AndroidInterface(val parent: WebNewsDetailDetailViewModel) {

        @JavascriptInterface
        fun onRelatedNewsClicked(gid: String) {
            // An id with no match in cachedRelatedNews posts nothing; a match is posted on the
            // default EventBus.
            parent.findRelatedNewsByNewsId(gid)?.let {
                Logger.d("在web view中点击相关新闻 - ${it.title}")
                EventBus.getDefault().post(EventData.OnRelatedItemClickedEventData(it))
            }
        }

        @JavascriptInterface
        fun onNewsFeedAdClicked(idx: Int) {
            Logger.d("onNewsFeedAdClicked: $idx")
            // An index outside cachedHtmlAds yields null from getOrNull, so the click is ignored.
            parent.cachedHtmlAds.getOrNull(idx)?.onClick(parent.agentWeb.webCreator.webView)
        }
    }

    /**
     * Linear search by newsId; returns null before any related news has been added.
     */
    fun findRelatedNewsByNewsId(newsId: String): NewsDetailModel? =
        cachedRelatedNews?.find { it.newsId == newsId }

    /**
     * Uses the single-image row when the first image URL exists, else the text-only row. The id is
     * escaped for a JavaScript string and then HTML-encoded because it sits in a quoted string
     * inside an onclick attribute.
     */
    private fun formatNewsItemHtml(item: NewsDetailModel): String {
        val imageUrl = item.getImageUrl(0)
        val newsId = encodeJsStringInHtml(item.newsId)
        val title = encodeHtml(item.title)
        return imageUrl?.let {
            String.format(HTML_TEMPLATE_SINGLE_IMAGE, newsId, title, encodeHtml(it))
        } ?: String.format(HTML_TEMPLATE_TEXT_ONLY, newsId, title)
    }

    /**
     * A null value becomes the text "null" through Any?.toString() before encoding.
     */
    private fun encodeHtml(value: Any?): String =
        TextUtils.htmlEncode(value.toString())

    /**
     * Backslashes are doubled first so the backslashes added by later replacements are not doubled
     * again. For a'b: a\'b, then a\&#39;b, which the browser decodes back to a\'b in the attribute
     * and JavaScript reads as a'b.
     */
    private fun encodeJsStringInHtml(value: Any?): String =
        encodeHtml(
            value.toString()
                .replace("\\", "\\\\")
                .replace("'", "\\'")
                .replace("\"", "\\\"")
                .replace("\n", "\\n")
                .replace("\r", "\\r")
                .replace("\u2028", "\\u2028")
                .replace("\u2029", "\\u2029")
        )

    companion object {
        // Number of related items between small HTML ads in addRelatedNews.
        const val SMALL_AD_INTERVAL = 2
        // Placeholders in order: news id, title, image URL; the text-only template takes only the
        // first two.
        const val HTML_TEMPLATE_SINGLE_IMAGE = """<tr onclick="onRelatedNewsClicked('%s')">
   <td>
       <div class="related-news__content">
           <div class="related-news__content-title">%s</div>
       </div>
   </td>
   <td>
       <div class="related-news__img-container" >
       <img src="%s" />
       </div>
   </td>
</tr>"""

        const val HTML_TEMPLATE_TEXT_ONLY = """<tr>
   <div class="related-news__content-text-only">
   <div class="related-news__content" onclick="onRelatedNewsClicked('%s')">
       <div class="related-news__content-title">%s</div>
   </div>
   </div>
</tr>"""
        const val SHARE_MINA_PATH = "/pages/detail/tt_article"
    }

    /**
     * Wrapper that JsonUtils serializes before the HTML is passed to appendHtmlToElementById.
     */
    data class HtmlModel(
        var html: String? = null
    )
}
