/*
 * Runs a news detail page shown in a web view and reports how it is read. bindTo builds a
 * NewsDetailWebView for the model's URL and, unless traceless reading is on, sends an entry event.
 * Script events from the page then update the read-more flag, scroll maxima and scroll records
 * kept in the base class, or close the activity on a home click. onDestroy adds the web view's
 * duration to today's read time and, again only when traceless reading is off, sends a leave event
 * with the collected scroll and injection data. The text-size, destroy and share paths all read
 * the web view that bindTo assigns.
 */
package com.elririx.feed.data.viewmodel.dopam

import android.view.View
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
import com.elririx.feed.ui.activity.dopam.DopamNewsDetailActivity
import com.elririx.feed.utils.ClientParamsUtils
import com.orhanobut.logger.Logger

/**
 * The channel supplies the category name and keyword that are attached to the entry, leave and
 * share events whenever they are non-null.
 */
class DopamNewsDetailViewModel(
    activity: DopamNewsDetailActivity,
    model: NewsDetailModel,
    val channel: ChannelModel
) :
    CommonWebDetailViewModel(activity, model) {

    override fun bindTo(b: ActivityDetailContainerBinding) {
        super.bindTo(b)
        Logger.d("Open dopam detail page url: ${model.url} $model")

        // A null model URL becomes an empty string, and the user agent is used only when the
        // metadata value is a String. Both page callbacks are routed back into this view model.
        webview = NewsDetailWebView(
            activity, b.contentLayout, model.url ?: "", { onJsEvent(it) },
            model.metaData["user_agent"] as? String,
            try {
                // The custom_headers metadata is parsed as a map of String values. Any throwable,
                // such as one from malformed JSON, yields null, so a bad header string does not
                // fail the bind.
                JsonUtils.parseMap(
                    model.metaData["custom_headers"] as? String,
                    String::class.java
                )
            } catch (_: Throwable) {
                null
            },
            onPageFinished = { onPageFinished(it) })

        // The privacy preference is read again on each call, so turning traceless reading on stops
        // the entry event without any other change.
        if (!PrivacyPreferences(activity).getTracelessReading()) {
            // Values read with "as? String" are dropped when the metadata holds some other type,
            // while toString() keeps them. For example, a read_count stored as the Int 120 is sent
            // as "120". The previous value is "push" whenever is_push_message holds any non-null
            // value, even false, and "list" otherwise.
            AnalysisUtils
                .exclude("umeng")
                .buildEvent("enter_detail_page")
                .addParam("interface", "/article/baidu")
                .addParam("news_id", model.newsId)
                .addParam("class", activity::class.java.simpleName)
                .addParam("url", model.url)
                .addParam("title", webview.pageTitle)
                .addParam("public_time", model.time)
                .addParamIfNotNull("content_category", channel.categoryName)
                .addParamIfNotNull("content_channel", channel.keyword)
                .addParamIfNotNull("keywords", model.metaData["keywords"] as? String)
                .addParamIfNotNull(
                    "rd_reason",
                    model.metaData["rd_reason"]?.toString()
                )
                .addParamIfNotNull("abtests", model.metaData["abtests"] as? String)
                .addParamIfNotNull(
                    "read_count",
                    model.metaData["read_count"]?.toString()
                )
                .addParamIfNotNull(
                    "digg_count",
                    model.metaData["digg_count"]?.toString()
                )
                .addParamIfNotNull("comment_count", model.comment.count.toString())
                .addParamIfNotNull("tag", model.metaData["tag"] as? String)
                .addParamIfNotNull("author", model.metaData["author"] as? String)
                .addParamIfNotNull("video_length", model.metaData["video_length"]?.toString())
                .addParamIfNotNull(
                    "previous",
                    if (model.metaData["is_push_message"] != null) "push" else "list"
                )
                .dispatch()
        }
    }

    fun clickTextSizeChangePop() {
        // A new popup model is created on each click and given the web view's inner WebView.
        TextSizeChangeModel(activity, webview.webView).showTextSizeChangePopWindow()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The read duration is added to today's total before the privacy check, so it is recorded
        // even when traceless reading is on.
        DetailReadTimeEntity.addToadyDetailReadTime(webview.duration)

        if (!PrivacyPreferences(activity).getTracelessReading()) {
            // Unlike the entry event, this event calls no exclude. Its scroll list is serialized
            // to a JSON string, and both injection flags are packed into one JSON object string.
            AnalysisUtils
                .buildEvent("leave_detail_page")
                .addParam("interface", "/article/baidu")
                .addParam("news_id", model.newsId)
                .addParam("class", activity::class.java.simpleName)
                .addParam("url", model.url)
                .addParam("prepare_time", webview.prepareTime)
                .addParam("duration", webview.duration)
                .addParam("title", webview.pageTitle)
                .addParam("public_time", model.time)
                .addParam("read_more_clicked", readMoreClicked)
                .addParam("max_scroll_y", maxScrollY)
                .addParam("max_scroll_percent", maxScrollPercent)
                .addParam("scroll_times", scrollTimes)
                .addParam("scroll_duration_list", JsonUtils.serialize(scrollList))
                .addParamIfNotNull("content_category", channel.categoryName)
                .addParamIfNotNull("content_channel", channel.keyword)
                .addParamIfNotNull("keywords", model.metaData["keywords"] as? String)
                .addParamIfNotNull(
                    "rd_reason",
                    model.metaData["rd_reason"]?.toString()
                )
                .addParamIfNotNull("abtests", model.metaData["abtests"] as? String)
                .addParamIfNotNull(
                    "read_count",
                    model.metaData["read_count"]?.toString()
                )
                .addParamIfNotNull(
                    "digg_count",
                    model.metaData["digg_count"]?.toString()
                )
                .addParamIfNotNull("comment_count", model.comment.count.toString())
                .addParamIfNotNull("tag", model.metaData["tag"] as? String)
                .addParamIfNotNull("author", model.metaData["author"] as? String)
                .addParamIfNotNull("video_length", model.metaData["video_length"]?.toString())
                .addParam(
                    "js_injection",
                    JsonUtils.serialize(
                        mapOf(
                            "homeInjectSuccess" to webview.homeInjectSuccess,
                            "moreInjectSuccess" to webview.moreInjectSuccess
                        )
                    )
                )
                .addParamIfNotNull(
                    "previous",
                    if (model.metaData["is_push_message"] != null) "push" else "list"
                )
                .dispatch()
        }
    }

    override fun onJsEvent(eventData: BaiduJavascriptInjecter.JsEventData) {
        // An event with a null name returns at once, and names not listed here are ignored.
        when (eventData.eventName ?: return) {
            "moreClicked" -> {
                Logger.d("read more clicked!")
                readMoreClicked = true
            }

            "homeClicked" -> {
                Logger.d("home clicked!")
                // The home control inside the page closes the whole detail activity.
                activity.finish()
            }

            "scrolled" -> {
                // Only maxima are kept. For example, with maxScrollY at 300.0, an event with y =
                // 250.0 leaves it at 300.0. A missing scrollInfo is read as 0.0.
                maxScrollY = maxScrollY.coerceAtLeast(eventData.scrollInfo?.y ?: 0.0)
                maxScrollPercent =
                    maxScrollPercent.coerceAtLeast(eventData.scrollInfo?.percent ?: 0.0)
                recordScroll(eventData)
            }
        }
    }

    fun onShareButtonClicked(view: View?) {
        // The base overload is given the helper's share URL, and the share event is then sent.
        // This path has no traceless-reading check.
        onShareButtonClicked(shareButtonHelper.urlForShare)
        AnalysisUtils
            .buildEvent("share_news")
            .addParamIfNotNull("origin_appid", ClientParamsUtils.getAdditionParams()?.baidu_cpu_appid)
            .addParamIfNotNull("replace_to_appid", shareButtonHelper.buttonConfig?.replace_cpu_appid)
            .addParam("news_id", model.newsId)
            .addParam("class", activity::class.java.simpleName)
            .addParam("url", model.url)
            .addParam("prepare_time", webview.prepareTime)
            .addParam("title", webview.pageTitle)
            .addParam("public_time", model.time)
            .addParamIfNotNull("content_category", channel.categoryName)
            .addParamIfNotNull("content_channel", channel.keyword)
            .addParamIfNotNull("keywords", model.metaData["keywords"] as? String)
            .addParamIfNotNull(
                "rd_reason",
                model.metaData["rd_reason"]?.toString()
            )
            .addParamIfNotNull("abtests", model.metaData["abtests"] as? String)
            .addParamIfNotNull("read_count", model.metaData["read_count"]?.toString())
            .addParamIfNotNull("digg_count", model.metaData["digg_count"]?.toString())
            .addParamIfNotNull("comment_count", model.comment.count.toString())
            .addParamIfNotNull("tag", model.metaData["tag"] as? String)
            .addParamIfNotNull("author", model.metaData["author"] as? String)
            .addParamIfNotNull("video_length", model.metaData["video_length"]?.toString())
            .dispatch()
    }
}
