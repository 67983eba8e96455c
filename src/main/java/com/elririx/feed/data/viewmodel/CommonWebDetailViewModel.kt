/*
 * Drives a news detail screen built on a web view: bindTo wires the data binding, shows the share
 * button when configured, sets the status bar from whether the URL points to video, and may show a
 * one-time help overlay. The webview field and the binding must both be set before getToolbar,
 * onShareButtonClicked or the lifecycle calls run, because both are lateinit. The web view
 * forwards page events here: page-finished can show the video full-screen hint, and scroll events
 * from the page script are grouped into timed scroll segments in scrollList.
 */
package com.elririx.feed.data.viewmodel

import android.app.Activity
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.Toolbar
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.fresh.feed.R
import com.jaeger.library.StatusBarUtil
import com.elririx.feed.component.MyAppPreferences
import com.elririx.feed.component.analysis.AnalysisUtils
import com.elririx.feed.component.webview.BaiduJavascriptInjecter
import com.elririx.feed.component.webview.NewsDetailWebView
import com.elririx.feed.data.model.NewsDetailModel
import com.elririx.feed.databinding.ActivityDetailContainerBinding
import com.elririx.feed.utils.ClientParamsUtils
import com.elririx.feed.utils.NewsDetailShareButtonHelper
import com.elririx.feed.utils.StatusBarUtils
import com.elririx.feed.utils.SystemUtils
import com.elririx.feed.utils.WechatUrlShareUtils
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit

open class CommonWebDetailViewModel(val activity: Activity, val model: NewsDetailModel) : BaseObservable() {


    lateinit var webview: NewsDetailWebView
    lateinit var binding: ActivityDetailContainerBinding


    val shareButtonHelper = NewsDetailShareButtonHelper(model.url ?: "")
    //根据配置决定是否可分享
    var shareable: Boolean = shareButtonHelper.buttonConfig?.enable == true

    var hasShowHelpButton=false
    var readMoreClicked: Boolean=false

    var maxScrollPercent = 0.0
    var maxScrollY = 0.0


    /**
     * hasShowHelpButton limits this to one overlay per view model. Each branch shows its view,
     * then stores a preference through a setter. The video branch runs only when the caller passes
     * true, which onPageFinished does and bindTo does not.
     */
    private fun checkShowHelpButton(needVideoFullScreen:Boolean=false) {
        if (hasShowHelpButton){
            return
        }
        if (MyAppPreferences(activity).swipeNotificationShown()) {
            binding.gifView.visibility = View.VISIBLE
            MyAppPreferences(activity).setSwipeNotificationShown()
            hasShowHelpButton=true
        } else if (MyAppPreferences(activity).videoFullScreenHelpShown()
            && hasVideo
            && needVideoFullScreen) {
            val headerHeightDP = 60f
            val dp = SystemUtils.dpToPx(activity, headerHeightDP)
            // For example, on a screen 1080 px wide the height is about 565.7 px plus the 60 dp
            // header in pixels. The negative margin then moves the hint down by that height.
            val height = SystemUtils.getScreenSize().x * 0.5238095238095238 + dp
            val bottomMargin = (height * -1).toInt()
            val params = binding.videoFullScreenHelpButton.layoutParams as RelativeLayout.LayoutParams
            params.bottomMargin = bottomMargin
            binding.videoFullScreenHelpButton.layoutParams = params
            binding.videoFullScreenHelpButton.visibility = View.VISIBLE
            MyAppPreferences(activity).setVideoFullScreenHelpShown()
            hasShowHelpButton=true
        }
    }

    private fun isVideoOpen() {
        if (hasVideo) AnalysisUtils.buildEvent("video_detail").addParam("enter", 1).dispatch()
    }

    /**
     * Sets the status bar before storing the binding; initStatusBar reads only the activity and
     * the model, so this order works.
     */
    open fun bindTo(binding: ActivityDetailContainerBinding) {
        initStatusBar()
        this.binding = binding
        binding.setViewModel(this)
        binding.setShareVisible(shareable)
        val additionParams = ClientParamsUtils.getAdditionParams()
        binding.setToolbarVisible(additionParams?.enable_font_scale)
        checkShowHelpButton()
        isVideoOpen()
    }

    @get:Bindable
    val hasVideo: Boolean
        get() {
            // A URL with either path marker counts as video. Both checks are needed because
            // "/smallvideo" does not contain "/video".
            return !model.url.isNullOrEmpty() && (model.url!!.contains(VIDEO_IN_URL_BY_STR) || model.url!!.contains(SMALL_VIDEO_IN_URL_BY_STR))
        }

    /**
     * The video page uses a toolbar that the web view adds over a black background, with dark
     * status-bar icons. Other pages use the toolbar in the layout.
     */
    fun getToolbar(): Toolbar? {
        var toolbar:Toolbar?=null
        if (hasVideo) {
            StatusBarUtil.setDarkMode(activity)
            StatusBarUtils.setLightStatusBar(false, activity)
            webview.setWebBlackBackGround()
            toolbar = webview.addVideoToolBar(shareable)
        } else {
            StatusBarUtil.setLightMode(activity)
            StatusBarUtils.setLightStatusBar(true, activity)
            toolbar = binding.toolbar.toolbar
        }
        return toolbar
    }

    fun hideAndNeverShowHelpButton() {
        if (binding.gifView.visibility == View.VISIBLE) {
            binding.gifView.visibility = View.GONE
        }
        if (binding.videoFullScreenHelpButton.visibility == View.VISIBLE) {
            binding.videoFullScreenHelpButton.visibility = View.GONE
        }
    }


    open fun onShareButtonClicked(url: String) {
        // Falls back to a fixed label when the web view has no page title.
        val reservedKey= webview.pageTitle?:"BAIDU NEWS"
        val reservedValue= activity.resources.getString(R.string.share_baidu_cpu_url_slogan)
        WechatUrlShareUtils.shareWebpage(activity, url, reservedKey, reservedValue)
    }

    open fun onJsEvent(eventData: BaiduJavascriptInjecter.JsEventData) {

    }

    private var scrollPercent:Double? = 0.0
    private var scrollPercentStart:Double? = 0.0
    private var scrollTimeMillisStart=0L
    data class RecordScrollBean(val persentStart: String, val persentEnd: String,val timeStampStart: String, val timeStampEnd: String)
    companion object{
        const val  MinScrolleInterval=500L //单次滑动最小间隔
        const val VIDEO_IN_URL_BY_STR = "/video"
        const val SMALL_VIDEO_IN_URL_BY_STR = "/smallvideo"
    }
    var scrollTimes=0
    val scrollList=CopyOnWriteArrayList<RecordScrollBean>()

    /**
     * Each call sets the current percent and schedules a check 500 ms later. A segment is recorded
     * only if no newer value came in before that check. For example, events at 0 ms (0.1) and 200
     * ms (0.3) start a segment at 0.1. The check at 500 ms sees 0.3 against 0.1 and skips, and the
     * check at 700 ms records 0.1 to 0.3.
     */
    fun recordScroll(eventData: BaiduJavascriptInjecter.JsEventData) {
        // The lock is shared with the delayed callback, which runs on another thread, so the
        // segment fields are updated as one unit.
        synchronized(this) {
        scrollPercent=eventData.scrollInfo?.percent

        if (scrollTimeMillisStart==0L){
            //第一次滑动，记录一次
            scrollPercentStart=scrollPercent
            scrollTimeMillisStart=System.currentTimeMillis()
        }
        val disposable = Observable.just(scrollPercent).delay(MinScrolleInterval, TimeUnit.MILLISECONDS)
            .subscribe(object : Consumer<Double?> {
                override fun accept(t: Double?) {
                    synchronized(this@CommonWebDetailViewModel) {
                    if (scrollPercent==t){
                        //判断是否超过500ms 没变化
                        scrollTimes++
                        scrollList.add(RecordScrollBean(scrollPercentStart.toString(),t.toString(),scrollTimeMillisStart.toString(),System.currentTimeMillis().toString()))
                        // Resetting the start time to 0 makes the next event start a new segment.
                        scrollTimeMillisStart=0L
                    }
                    }
                }
            })
        if (disposable.isDisposed){

        }
        }
    }

    fun onPageFinished(url: String?) {
        checkShowHelpButton(true)
    }

    fun onResume() {
        webview.onResume()
    }

    fun onPause() {
        webview.onPause()
    }

    open fun onDestroy() {
        webview.onDestroy()
        hideAndNeverShowHelpButton()
    }

    fun initStatusBar() {
        if (hasVideo) {
            StatusBarUtil.setDarkMode(activity)
            StatusBarUtils.setLightStatusBar(false, activity)
        } else {
            StatusBarUtil.setLightMode(activity)
            StatusBarUtils.setLightStatusBar(true, activity)
        }
    }

    fun onBackPressed(): Boolean {
        // Returns what webview.goBack() reports, so the caller can choose how to handle the back
        // press.
        return webview.goBack()
    }
}
