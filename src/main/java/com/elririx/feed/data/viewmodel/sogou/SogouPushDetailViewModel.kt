/*
 * Shows a pushed news article by downloading its HTML through the model and loading it as data
 * into an AgentWeb WebView. bindTo must run before fetchHtml, because it creates agentWeb and
 * stores the binding that the snackbars need. bindTo opens the view at about:blank. fetchHtml then
 * retries failed downloads with growing waits, showing a warning on each retry. After the last
 * retry fails, it shows a snackbar that never times out and has a retry action, which starts the
 * whole cycle again.
 */
package com.elririx.feed.data.viewmodel.sogou

import android.content.res.Resources
import android.graphics.Bitmap
import android.os.Build
import android.webkit.WebView
import android.widget.LinearLayout

import com.fresh.feed.R
import com.google.android.material.snackbar.Snackbar
import com.just.agentweb.AbsAgentWebSettings
import com.just.agentweb.AgentWeb
import com.just.agentweb.DefaultWebClient
import com.just.agentweb.IAgentWebSettings
import com.just.agentweb.WebChromeClient
import com.elririx.feed.data.model.sogou.SogouPushDetailModel
import com.elririx.feed.data.viewmodel.BaseViewModel
import com.elririx.feed.databinding.ActivityDetailContainerBinding
import com.elririx.feed.ui.activity.SogouPushDetailActivity
import com.elririx.feed.utils.ClientParamsUtils
import com.elririx.feed.utils.DopamTextSizeUtils
import com.orhanobut.logger.Logger

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

class SogouPushDetailViewModel(val activity: SogouPushDetailActivity, model: SogouPushDetailModel) : BaseViewModel() {
    val resources: Resources
        get() = activity.resources
    lateinit var binding: ActivityDetailContainerBinding
        private set
    val model: SogouPushDetailModel = model
    lateinit var agentWeb: AgentWeb

    fun bindTo(binding: ActivityDetailContainerBinding) {
        // Sharing is hidden on this page, and the toolbar is shown only as enable_font_scale says;
        // if client params are absent, null is passed.
        binding.setShareVisible(false)
        val params = ClientParamsUtils.getAdditionParams()
        binding.setToolbarVisible(params?.enable_font_scale)
        // Links to other pages are not opened, and no progress indicator is shown.
        agentWeb = AgentWeb.with(activity)
                .setAgentWebParent(binding.contentLayout, 1, LinearLayout.LayoutParams(-1, -1))
                .closeIndicator()
                .interceptUnkownUrl()
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.DISALLOW)
                .setWebChromeClient(object : WebChromeClient() {
                    override fun getDefaultVideoPoster(): Bitmap? {
                        val version = Build.VERSION.SDK_INT
                        // On SDK 21 to 23 a blank 50x50 ARGB bitmap is returned as the video
                        // poster; every other version uses the default.
                        return if (version < 21 || version > 23) {
                            super.getDefaultVideoPoster()
                        } else {
                            Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888)
                        }
                    }
                })
                .setAgentWebWebSettings(object : AbsAgentWebSettings() {
                    override fun bindAgentWebSupport(agentWeb: AgentWeb?) {

                    }

                    override fun toSetting(webView: WebView?): IAgentWebSettings<*> {
                        // The base settings are applied first, so the two lines below override
                        // them.
                        super.toSetting(webView)

                        webSettings.loadWithOverviewMode = false
                        webSettings.useWideViewPort = false

                        return this
                    }
                })
                .createAgentWeb()
                .ready()
                .go("about:blank")
        // textZoom is a percentage, so a value of 120 from DopamTextSizeUtils shows text at 120%
        // size.
        agentWeb.webCreator.webView.settings.textZoom = DopamTextSizeUtils.getWebTextScale()
        agentWeb.webCreator.webView.setOverScrollMode(2 /*WebView.OVER_SCROLL_NEVER*/)
        // binding is assigned last; calling either snackbar method before this throws, because the
        // property is lateinit.
        this.binding = binding
    }

    /**
     * Each failure is paired with the next number from range(1, 3). After the third failure the
     * range is used up, so the retry stream completes and the source ends with no item.
     * firstOrError turns that empty end into an error for the error consumer.
     */
    fun fetchHtml() {
        model.fetchHtml()
                // up to 3 retries, waiting 2^n seconds before the n-th one
                .retryWhen { attempts ->
                    attempts.zipWith<Int, Int>(Observable.range(1, 3), BiFunction { throwable, i ->
                        i
                    })
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnNext { showWarningDialog(resources.getString(R.string.network_warning)) }
                            .subscribeOn(Schedulers.io())
                            .flatMap {
                                Logger.e("下载新闻HTML失败，稍后进行第 " + it + " 次重试")
                                // With no success, the waits add up to 2 + 4 + 8 = 14 seconds
                                // before the error path runs.
                                Observable.timer(Math.pow(2.0, it.toDouble()).toLong(), TimeUnit.SECONDS)
                            }
                }

                .firstOrError()
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.bindToLifecycle())
                .subscribe(Consumer {
                    Logger.d("下载新闻HTML内容成功")
                    agentWeb.urlLoader.loadDataWithBaseURL("file:///android_asset/", it, "text/html", "UTF-8", null)
                }, Consumer {
                    Logger.e(it, "下载新闻HTML失败")
                    // The retry action calls fetchHtml again, which starts a new subscription with
                    // a fresh set of three retries.
                    showRetryDialog(resources.getString(R.string.fetch_news_detail_failed)) {
                        fetchHtml()
                    }
                })
    }

    override fun showWarningDialog(msg: String) {
        // The warning is a Snackbar on the binding root with LENGTH_LONG, so it goes away by
        // itself.
        val sb = Snackbar.make(binding.getRoot(), msg, Snackbar.LENGTH_LONG)
        sb.show()
    }

    fun showRetryDialog(msg: String, callback: () -> Unit) {
        // LENGTH_INDEFINITE keeps the message up until the retry action is tapped or it is
        // dismissed.
        val sb = Snackbar.make(binding.getRoot(), msg, Snackbar.LENGTH_INDEFINITE)
            .setAction(R.string.retry) {
                callback()
            }
        sb.show()
    }
}
