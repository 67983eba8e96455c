/*
 * Backs a news detail page that shows a web page in a NewsDetailWebView and reports what the
 * reader did. bindTo builds the web view from the model's URL and metadata, and it must run first,
 * because every other method dereferences webview with !!. Script events from the page come back
 * through onJsEvent. Leaving the page adds to the stored read time and, unless traceless reading
 * is on, sends a leave event. Sharing sends a share event whether or not traceless reading is on.
 */
package com.elririx.feed.data.viewmodel.myttv2

import com.elririx.adsupport.json.JsonUtils
import com.elririx.feed.component.PrivacyPreferences
import com.elririx.feed.component.analysis.AnalysisUtils
import com.elririx.feed.component.webview.BaiduJavascriptInjecter
import com.elririx.feed.component.webview.NewsDetailWebView
import com.elririx.feed.data.model.ChannelModel
import com.elririx.feed.data.model.NewsDetailModel
import com.elririx.feed.data.objectbox.DetailReadTimeEntity
import com.elririx.feed.data.viewmodel.CommonWebDetailViewModel
import com.elririx.feed.data.viewmodel.TextSizeChangeModel
import com.elririx.feed.databinding.ActivityDetailContainerBinding
import com.elririx.feed.ui.activity.myttv2.Myttv2NewsDetailActivity
import com.elririx.feed.utils.ClientParamsUtils
import com.elririx.feed.utils.NewsDetailShareButtonHelper
import com.orhanobut.logger.Logger

import android.view.View

class Myttv2NewsDetailViewModel(
        activity: Myttv2NewsDetailActivity,
        model: NewsDetailModel,
        val channel: ChannelModel
) : CommonWebDetailViewModel(activity, model) {
    override fun bindTo(binding: ActivityDetailContainerBinding) {
        super.bindTo(binding)
        Logger.d("Open myttv2 detail page url: ${model.url}")
        // A null model URL becomes an empty string, and a missing or non-String user_agent entry
        // is passed as null.
        webview = NewsDetailWebView(activity, binding.contentLayout,
                model.url ?: "",
                { onJsEvent(it) },
                userAgent = model.metaData["user_agent"] as? String,
                customHeaders = try {
                    // custom_headers is read as a JSON string and parsed into a String-to-String
                    // map; any exception here gives null headers, so bad JSON still lets the page
                    // load.
                    JsonUtils.parseMap(model.metaData["custom_headers"] as? String, String::class.java)
                } catch (e: Throwable) {
                    null
                }, onPageFinished = { onPageFinished(it) })
    }

    fun clickTextSizeChangePop() {
        // The text-size popup acts on the inner WebView, so the page needs no reload.
        TextSizeChangeModel(activity, webview!!.webView).showTextSizeChangePopWindow()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Read time is recorded even when traceless reading is on; only the analytics event below
        // depends on that setting.
        DetailReadTimeEntity.addToadyDetailReadTime(webview!!.duration)
        if (!PrivacyPreferences(activity).getTracelessReading()) {
            // js_injection is sent as one serialized JSON string holding both inject-success
            // values, not as two separate params.
            AnalysisUtils.buildEvent("leave_detail_page")
                    .addParam("class", activity.javaClass.simpleName)
                    .addParam("url", model.url)
                    .addParam("news_id", model.newsId)
                    .addParam("content_category", channel.categoryName)
                    .addParam("content_channel", channel.keyword)
                    .addParam("category", channel.categoryName)
                    .addParam("channel", channel.title)
                    .addParam("prepare_time", webview!!.prepareTime)
                    .addParam("duration", webview!!.duration)
                    .addParam("title", webview!!.pageTitle)
                    .addParam("js_injection", JsonUtils.serialize(mapOf(
                            "homeInjectSuccess" to webview!!.homeInjectSuccess,
                            "moreInjectSuccess" to webview!!.moreInjectSuccess
                    ))).dispatch()
        }

    }

    /**
     * Only homeClicked is handled, and it closes the activity; every other event name is ignored.
     */
    override fun onJsEvent(eventData: BaiduJavascriptInjecter.JsEventData) {
        when (eventData.eventName) {
            "homeClicked" -> activity.finish()
        }
    }

    fun onShareButtonClicked(view: View?) {
        // The share link comes from the WebView's current URL, which can differ from model.url
        // after in-page navigation, while the event still reports model.url.
        val helper = NewsDetailShareButtonHelper(webview!!.webView.url)
        onShareButtonClicked(helper.urlForShare)
        // The two appid params are added only when non-null, so missing client params or button
        // config just leave them out.
        AnalysisUtils.buildEvent("share_news")
                .addParamIfNotNull("origin_appid", ClientParamsUtils.getAdditionParams()?.baidu_cpu_appid)
                .addParamIfNotNull("replace_to_appid", helper.buttonConfig?.replace_cpu_appid)
                .addParam("class", activity.javaClass.simpleName)
                .addParam("url", model.url)
                .addParam("news_id", model.newsId)
                .addParam("content_category", channel.categoryName)
                .addParam("content_channel", channel.keyword)
                .addParam("category", channel.categoryName)
                .addParam("channel", channel.title)
                .addParam("prepare_time", webview!!.prepareTime)
                .addParam("title", webview!!.pageTitle)
                .dispatch()
    }
}
