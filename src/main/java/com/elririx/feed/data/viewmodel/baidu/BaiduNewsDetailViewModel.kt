/*
 * Drives a Baidu news detail screen. bindTo opens the article in a NewsDetailWebView, and that
 * view's JavaScript events go to onJsEvent, which updates the scroll and read-more state held by
 * the base class. On destroy, the web view's duration is added to today's read time. Unless
 * traceless reading is on, that state and the view's timing figures are also sent as a
 * leave_detail_page event.
 */
package com.elririx.feed.data.viewmodel.baidu

import android.app.Activity
import android.view.View

import com.elririx.adsupport.json.JsonUtils
import com.elririx.feed.component.PrivacyPreferences
import com.elririx.feed.component.analysis.AnalysisUtils
import com.elririx.feed.component.webview.BaiduJavascriptInjecter
import com.elririx.feed.component.webview.NewsDetailWebView
import com.elririx.feed.data.model.ChannelModel
import com.elririx.feed.data.model.baidu.BaiduNewsDetailModel
import com.elririx.feed.data.objectbox.DetailReadTimeEntity
import com.elririx.feed.data.viewmodel.CommonWebDetailViewModel
import com.elririx.feed.data.viewmodel.TextSizeChangeModel
import com.elririx.feed.databinding.ActivityDetailContainerBinding
import com.elririx.feed.utils.ClientParamsUtils
import com.orhanobut.logger.Logger

/**
 * fromChannel supplies the category name, keyword and title that every analytics event reports,
 * under both the content_* and the plain category and channel keys.
 */
class BaiduNewsDetailViewModel(activity: Activity, private val newsDetailModel: BaiduNewsDetailModel, val fromChannel: ChannelModel) : CommonWebDetailViewModel(activity, newsDetailModel) {
    private val BAIDUSMALLVIDEO = "smallvideo"

    /**
     * Call this before clickTextSizeChangePop, onDestroy or onShareButtonClicked, because they all
     * read the web view created here. A null model url loads an empty string.
     */
    override fun bindTo(binding: ActivityDetailContainerBinding) {
        super.bindTo(binding)
        Logger.d("Open baidu detail page url: " + model.url + " " + model)
        // Small-video pages are detected by the "smallvideo" marker in the url
        webview = NewsDetailWebView(activity, binding.contentLayout, model.url?:"", {onJsEvent(it)}
                , notNeedUrlSource = model.url?.contains(BAIDUSMALLVIDEO)?:false
                , onPageFinished = {onPageFinished(it)})
    }

    /**
     * Works on the web view built in bindTo, so the popup's choice changes that page's text.
     */
    fun clickTextSizeChangePop() {
        TextSizeChangeModel(activity, webview.webView).showTextSizeChangePopWindow()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Read time is stored before the privacy check, so it is kept even when traceless reading
        // blocks the event below.
        DetailReadTimeEntity.addToadyDetailReadTime(webview.duration)
        if (!PrivacyPreferences(activity).getTracelessReading())
        AnalysisUtils.buildEvent("leave_detail_page")
                .addParam("interface", "/article/baidu")
                .addParam("class", activity.javaClass.simpleName)
                .addParam("url", newsDetailModel.url)
                .addParam("news_id", newsDetailModel.groupId)
                .addParam("content_category", fromChannel.categoryName)
                .addParam("content_channel", fromChannel.keyword)
                .addParam("category", fromChannel.categoryName)
                .addParam("channel", fromChannel.title)
                .addParam("prepare_time", webview.prepareTime)
                .addParam("duration", webview.duration)
                .addParam("title", webview.pageTitle)
                .addParam("read_more_clicked", readMoreClicked)
                .addParam("max_scroll_y", maxScrollY)
                .addParam("max_scroll_percent", maxScrollPercent)
                .addParam("scroll_duration_list", JsonUtils.serialize(scrollList))
                .addParam("scroll_times", scrollTimes)
                .addParam("js_injection", JsonUtils.serialize(mapOf("homeInjectSuccess" to webview.homeInjectSuccess, "moreInjectSuccess" to webview.moreInjectSuccess)))
                .dispatch()
    }

    override fun onJsEvent(eventData: BaiduJavascriptInjecter.JsEventData) {
        when (eventData.eventName) {
            "scrolled" -> {
                // Keeps a running maximum. With maxScrollY at 120.0 and an event reporting 80.0,
                // it stays 120.0. A missing scrollInfo counts as 0.0, so it never lowers the
                // value.
                maxScrollY = maxScrollY.coerceAtLeast(eventData.scrollInfo?.y ?: 0.0)
                maxScrollPercent = maxScrollPercent.coerceAtLeast(eventData.scrollInfo?.percent ?: 0.0)
                recordScroll(eventData)
            }
            "moreClicked" -> {
                Logger.d("read more clicked!")
                // Nothing here sets it back to false, so it tells whether read more was clicked at
                // any point during the visit.
                readMoreClicked = true
            }
            "homeClicked" -> {
                Logger.d("home clicked!")
                // The page's home link closes this activity rather than navigating inside the web
                // view.
                activity.finish()
            }
        }
    }

    fun onShareButtonClicked(view: View?) {
        // The shared link comes from shareButtonHelper, while the event reports
        // newsDetailModel.url. The two app id parameters are left out when their sources are null.
        onShareButtonClicked(shareButtonHelper.urlForShare)
        AnalysisUtils.buildEvent("share_news")
                .addParamIfNotNull("origin_appid", ClientParamsUtils.getAdditionParams()?.baidu_cpu_appid)
                .addParamIfNotNull("replace_to_appid", shareButtonHelper.buttonConfig?.replace_cpu_appid)
                .addParam("class", activity.javaClass.simpleName)
                .addParam("url", newsDetailModel.url)
                .addParam("news_id", newsDetailModel.groupId)
                .addParam("content_category", fromChannel.categoryName)
                .addParam("content_channel", fromChannel.keyword)
                .addParam("category", fromChannel.categoryName)
                .addParam("channel", fromChannel.title)
                .addParam("prepare_time", webview.prepareTime)
                .addParam("title", webview.pageTitle)
                .dispatch()
    }
}
