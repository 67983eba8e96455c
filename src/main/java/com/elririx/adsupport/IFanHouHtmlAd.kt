/*
 * Renders an ad entity as an HTML string and handles clicks on it. html picks a snippet by the
 * material type, stores the click URL and the exposure and click report URL lists from it, and
 * then reports exposure. onClick uses those stored values, so it does nothing before html has
 * filled them. All report subscriptions go into one CompositeDisposable, which destroy disposes.
 */
package com.elririx.adsupport

import android.content.Context
import android.text.TextUtils
import android.view.View

import com.orhanobut.logger.Logger

import io.reactivex.disposables.CompositeDisposable

class IFanHouHtmlAd(val source: IFanHouHtmlAdSource, val entity: IFanHouSellerResponseEntity) : HtmlAd(), IFanHouAd {

    /**
     * Parsed at most once, on first use. If it is null, html returns an empty string.
     */
    private val imageSnippet by lazy {
        parseImageSnippet(entity)
    }
    private val textIconSnippet by lazy {
        parseTextIconSnippet(entity)
    }
    private var urlForClick: String? = null
    private var urlsForReportClick: List<String>? = null
    private var urlsForReportExposure: List<String>? = null
    private val compositeDisposable = CompositeDisposable()

    override fun destroy() {
        compositeDisposable.dispose()
    }

    override fun html(ctx: Context, id: Int): String {

        var html = ""

        // Only types 2 and 3 produce markup. Any other or missing type leaves html empty and keeps
        // whatever URLs an earlier call stored.
        when (entity.ads?.native_material?.type) {
            2 -> {
                val snippet = imageSnippet
                if (snippet != null) {
                    urlForClick = snippet.c_url
                    urlsForReportExposure = snippet.imp
                    urlsForReportClick = snippet.clk
                    html = String.format(HTML_TEMPLATE_LARGE, id, htmlEncode(snippet.url), htmlEncode(snippet.title))
                }
            }
            3 -> {
                val snippet = textIconSnippet
                if (snippet != null) {
                    urlForClick = snippet.c_url
                    urlsForReportExposure = snippet.imp
                    urlsForReportClick = snippet.clk
                    // Unlike the large template, this one takes the title before the url.
                    html = String.format(HTML_TEMPLATE_SMALL, id, htmlEncode(snippet.title), htmlEncode(snippet.url))
                }
            }
        }

        // This runs on every html call, so rendering the same ad twice reports exposure twice.
        urlsForReportExposure?.run {
            compositeDisposable.addAll(*reportExposure(source, this))
        }

        return html
    }

    private fun htmlEncode(value: String?): String? {
        return value?.let { TextUtils.htmlEncode(it) }
    }

    override fun onClick(view: View) {
        Logger.t("ADSUPPORT").d("URL for click: $urlForClick")
        urlForClick?.run {
            handleClick(view, source, this, entity)
        }
        urlsForReportClick?.run {
            compositeDisposable.addAll(*reportClick(source, this))
        }
    }
}
