/*
 * Loads one content item for a URL and turns its content fragment into a full HTML page. fetchHtml
 * requests the content on the IO scheduler and passes the first entry's fragment to processHtml.
 * processHtml builds the page from a stylesheet link in the head, then a heading, then the
 * fragment.
 */
package com.elririx.feed.data.model.sogou

import android.content.Context

import com.elririx.feed.api.sogou.SogouGetContentService
import com.elririx.feed.data.model.BaseModel
import com.orhanobut.logger.Logger

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

import org.jsoup.nodes.Document

class SogouPushDetailModel(ctx: Context, val url: String) : BaseModel(ctx) {

    private fun processHtml(content: String): String? {
        // The base URI lets the relative push.css link resolve against the app's asset folder.
        val doc = Document.createShell("file:///android_asset/")
        doc.head().append(headHtml)
        doc.body().append(titleHtml)
        doc.body().append(content)

        // Protocol-relative image sources get an explicit http scheme
        doc.select("img")
            .forEach { image ->
                val src = image.attr("src")
                if (src.startsWith("http")) return@forEach
                if (src.startsWith("//")) {
                    image.attr("src", "http:$src")
                } else {
                    Logger.e("无法识别的src: $src")
                }
            }
        return doc.outerHtml()
    }

    fun fetchHtml(): Observable<String> {
        return SogouGetContentService.service
            .call(url)
            .subscribeOn(Schedulers.io())
            .map { response ->
                val content = response.url_info?.get(0)?.content
                processHtml(content!!)!!
            }
    }

    private val headHtml = """
        <link rel="stylesheet" type="text/css" href="push.css" />
    """.trimIndent()

    private val titleHtml = """
        <h1>今日最热新闻</h1>
    """.trimIndent()
}
