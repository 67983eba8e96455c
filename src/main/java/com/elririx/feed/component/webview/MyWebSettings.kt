/*
 * Customizes AgentWeb's settings for one activity and url. It swaps in a downloader that queues
 * forced, retrying downloads through the download library and shows a toast when one starts. It
 * also overrides the WebView user agent after the base settings are applied. The AgentWeb stored
 * by bindAgentWebSupport supplies the downloader's permission interceptor, so if it is not bound
 * before setDownloader, that interceptor is null.
 */
package com.elririx.feed.component.webview

import android.app.Activity
import android.net.Uri
import android.webkit.DownloadListener
import android.webkit.WebView
import android.widget.Toast
import com.download.library.DownloadImpl
import com.download.library.DownloadListenerAdapter
import com.download.library.Extra
import com.download.library.ResourceRequest
import com.fresh.feed.R
import com.just.agentweb.AbsAgentWebSettings
import com.just.agentweb.AgentWeb
import com.just.agentweb.DefaultDownloadImpl
import com.just.agentweb.IAgentWebSettings
import com.just.agentweb.WebListenerManager
import com.elririx.feed.utils.UserAgentUtils
import com.orhanobut.logger.Logger

class MyWebSettings(val activity: Activity, val url: String, private val userAgent: String?) : AbsAgentWebSettings() {
    private var agentWeb: AgentWeb? = null

    /**
     * Recomputed on every read. A non-empty constructor userAgent wins, then the agent
     * UserAgentUtils returns for the url, otherwise null, which leaves the default in place. For
     * example, userAgent "" with no match for the url gives null.
     */
    private val overrideUserAgent: String?
        get() {
            if (!userAgent.isNullOrEmpty()) return userAgent

            // fall back to the user agent configured for this url
            val matchedUa = UserAgentUtils.getUserAgentForUrl(activity, url)
            if (!matchedUa.isNullOrEmpty()) return matchedUa

            return null
        }

    override fun bindAgentWebSupport(agentWeb: AgentWeb?) {
        this.agentWeb = agentWeb
    }

    override fun setDownloader(webView: WebView?, downloadListener: DownloadListener?): WebListenerManager {
        return super.setDownloader(webView, object : DefaultDownloadImpl(activity, webView, agentWeb?.permissionInterceptor) {
            override fun createResourceRequest(url: String): ResourceRequest<*> {
                // Every request is built on the application context, forced, uses
                // autoOpenIgnoreMD5 and has its retry count set to 5.
                return DownloadImpl.getInstance().with(activity.applicationContext)
                        .url(url).quickProgress().setForceDownload(true)
                        .autoOpenIgnoreMD5().setRetry(5)
            }

            override fun taskEnqueue(resourceRequest: ResourceRequest<*>) {
                resourceRequest.enqueue(object : DownloadListenerAdapter() {
                    override fun onProgress(url: String?, downloaded: Long, length: Long, usedTime: Long) {

                    }

                    override fun onResult(throwable: Throwable?, path: Uri?, url: String?, extra: Extra?): Boolean {
                        Logger.d("Download result: $throwable Path: $path Url: $url")
                        // Only logs the outcome; the adapter's default decides the returned value.
                        return super.onResult(throwable, path, url, extra)
                    }

                    override fun onStart(url: String?, userAgent: String?, contentDisposition: String?, mimetype: String?, contentLength: Long, extra: Extra?) {
                        Toast.makeText(activity, R.string.start_downloading, Toast.LENGTH_SHORT).show()
                        super.onStart(url, userAgent, contentDisposition, mimetype, contentLength, extra)
                    }
                })
            }
        })
    }

    override fun toSetting(webView: WebView?): IAgentWebSettings<*> {
        super.toSetting(webView)
        // Because the getter runs on each access, this block can run the lookup three times: in
        // the check, the assignment and the log.
        if (overrideUserAgent != null) {
            webSettings.userAgentString = overrideUserAgent
            Logger.d("UserAgent: ${overrideUserAgent}")
        }
        // Returns this object rather than the value from super.toSetting.
        return this
    }

}
