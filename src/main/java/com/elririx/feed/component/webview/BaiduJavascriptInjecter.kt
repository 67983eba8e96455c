/*
 * Injects JavaScript into pages that BaiduCpuUtils accepts, adding scroll, "more" and "home" click
 * hooks that report back as JSON through the jsListener bridge into onJsEvent. The script is built
 * once from COMMON_JS plus element ids or class names from ClientParamsUtils, and inject throttles
 * repeated calls. Confirmation events set homeInjectSuccess or moreInjectSuccess, and other events
 * go to onEvent. timerInject keeps retrying the home hook until the page confirms it or the tick
 * limit is reached.
 */
package com.elririx.feed.component.webview

import android.webkit.JavascriptInterface

import com.just.agentweb.AgentWeb
import com.elririx.adsupport.json.JsonUtils
import com.elririx.feed.utils.BaiduCpuUtils
import com.elririx.feed.utils.ClientParamsUtils
import com.orhanobut.logger.Logger

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import java.util.concurrent.TimeUnit

class BaiduJavascriptInjecter(
    val agentWeb: AgentWeb,
    val onEvent: ((JsEventData) -> Unit)?
) {

    //最后一次时间注入的时间
    private var lastInject: Long = 0L

    init {
        // Exposes this object to page scripts as window.jsListener, the name COMMON_JS's sendEvent
        // checks before forwarding data.
        agentWeb.jsInterfaceHolder.addJavaObject("jsListener", this)
    }

    private fun callJs(javascript: String) {
        agentWeb.jsAccessEntrace.callJs(javascript)
    }

    //更多注入成功
    var moreInjectSuccess = false

    //首页注入成功
    var homeInjectSuccess = false

    //是否开始定时器注入
    private var isStartTimerInject = false

    //定时器次数
    private var timerInjectRunTimes = 0

    //定时器对象
    private var disposed: Disposable? = null

    /**
     * Shape parsed from the JSON each injected script sends. eventName picks the branch in
     * onJsEvent, and only the scrolled event in COMMON_JS fills scrollInfo.
     */
    data class JsEventData(
        var eventName: String? = null,
        var message: String? = null,
        var scrollInfo: ScrollInfo? = null
    ) {
        data class ScrollInfo(
            var y: Double? = null,
            var percent: Double? = null
        )
    }

    /**
     * Built on first use and then reused, so later changes to the addition params are not seen by
     * inject. timerInject reads them on every tick.
     */
    private val code: String by lazy {
        StringBuilder().apply {
            append(COMMON_JS)
            appendLine()

            val params = ClientParamsUtils.getAdditionParams()
            // forEach returns Unit, so the class-name fallback after ?: runs only when the id list
            // is null.
            params?.baidu_read_more_ids?.split(',')?.forEach {
                append(OVERRIDE_MORE_CONTENT_BY_ID.replace("%ID%", it))
                appendLine()
            } ?: run {

                params?.baidu_read_more_classes?.split(*charArrayOf())?.forEach {
                    append(OVERRIDE_MORE_CONTENT_BY_CLASS.replace("%CLASSNAME%", it))
                    appendLine()
                }
            }

            // Home hooks are appended whichever more-button branch ran.
            params?.baidu_page_widget_home_classes?.split(*charArrayOf())?.forEach {
                append(OVERRIDE_HOME_BY_CLASS.replace("%CLASSNAME%", it))
                appendLine()
            }


        }.toString()
    }

    /**
     * Clearing the flag lets timerInject start a new interval later.
     */
    private fun stopTimerInject() {
        disposed?.dispose()
        disposed = null
        isStartTimerInject = false
    }

    fun inject(url: String?) {
        if (!BaiduCpuUtils.isBaiduCpuUrl(url)) return
        // With a 200 ms MinInjectInterval, calls at t and t+150 ms inject only once. lastInject
        // starts at zero, so the first call always passes.
        if (System.currentTimeMillis() - lastInject >= MinInjectInterval) {
            callJs(code)
            lastInject = System.currentTimeMillis()
        }
    }


    @Suppress("unused")
    @JavascriptInterface
    fun onJsEvent(eventData: String) {
        // Parse failures are logged and swallowed, so bad JSON from the page never throws back
        // across the bridge.
        try {

            val data = JsonUtils.parse(eventData, JsEventData::class.java)
            when (data.eventName) {
                "log" -> Logger.d("JSLog: ${data.message}")
                // The page confirmed the home hook, so the retry timer is no longer needed.
                HomeOnClickInjected -> {
                    stopTimerInject()
                    homeInjectSuccess = true
                }
                MoreOnClickInjected -> moreInjectSuccess = true
                else -> {
                    // moreClicked, homeClicked, scrolled and any unknown names reach the caller.
                    onEvent?.invoke(data)
                }
            }

        } catch (t: Throwable) {

            Logger.e(t, "Bad eventData from Js side")
        }
    }


    fun timerInject() {
        // Prevents a second interval from running alongside the first.
        if (isStartTimerInject) return
        isStartTimerInject = true
        disposed = Observable.interval(500, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer {
                // The counter is checked before it is incremented, so the stop happens on the 12th
                // tick (counter 11), and that tick still injects. This gives at most 12 calls over
                // about 6 seconds unless homeOnClickInjected arrives first.
                if (timerInjectRunTimes > 10) {
                    stopTimerInject()
                }
                timerInjectRunTimes += 1
                val builder = StringBuilder()
                val params = ClientParamsUtils.getAdditionParams()
                // Only the home hook is rebuilt, from fresh params on each tick. The script itself
                // does nothing once window.homeInjected is set.
                params?.baidu_page_widget_home_classes?.split(*charArrayOf())?.forEach {
                    builder.append(OVERRIDE_HOME_BY_CLASS.replace("%CLASSNAME%", it))
                    builder.appendLine()
                }
                val jsCode = builder.toString()
                callJs(jsCode)
            })

    }


    companion object {
        const val MinInjectInterval = 200L

        /**
         * These event names must match the literals hard-coded in the injected scripts.
         */
        const val MoreClickedEvent = "moreClicked"
        const val MoreOnClickInjected = "moreOnClickInjected"
        const val HomeClickedEvent = "homeClicked"
        const val HomeOnClickInjected = "homeOnClickInjected"
        const val ScrolledEvent = "scrolled"

        /**
         * Defines window.sendEvent and a scroll listener once per page, guarded by window flags so
         * repeated injection adds no duplicate listeners. percent is scrollY over body height: for
         * example, 500 over 2000 gives 25.
         */
        val COMMON_JS = """if (!window.sendEvent) {
    let sendEvent = data => {
        if (window.jsListener !== null && window.jsListener !== undefined) {
            window.jsListener.onJsEvent(data);
        }                    
    }
    window.sendEvent = sendEvent
}

if (!window.scrollEventInjected) {
    window.addEventListener('scroll', function() {
        var percent = window.scrollY / document.body.clientHeight * 100;
        window.sendEvent(JSON.stringify({ eventName: "scrolled", scrollInfo: { y: window.scrollY, percent }}))
    })
    window.scrollEventInjected = true
}"""

        //给更多按钮注入点击事件
        val OVERRIDE_MORE_CONTENT_BY_CLASS = """{
    if (!window.moreInjected) {
        var elements = document.getElementsByClassName('%CLASSNAME%');
        if (elements.length) {
            elements[0].addEventListener('click', function() {
                var h = document.body.clientHeight
                window.sendEvent(JSON.stringify({eventName: "moreClicked", h }));
            }, true)
            window.moreInjected = true
            console.log('more injected')
            
            window.sendEvent(JSON.stringify({eventName: 'moreOnClickInjected'}))
        } else {
            window.sendEvent(JSON.stringify({eventName: 'log', message: 'ReadMore element not found by class name %CLASSNAME%'}))
        }                
    }

}"""

        //给更多按钮注入点击事件
        val OVERRIDE_MORE_CONTENT_BY_ID = """{
    if (!window.moreInjected) {
        var element = document.getElementById('%ID%');
        if (element) {
            element.addEventListener('click', function() {
                var h = document.body.clientHeight
                window.sendEvent(JSON.stringify({eventName: "moreClicked", h }));
            }, true)
            window.moreInjected = true
            console.log('more injected')
            
            window.sendEvent(JSON.stringify({eventName: 'moreOnClickInjected'}))
        } else {
            window.sendEvent(JSON.stringify({eventName: 'log', message: 'ReadMore element not found by id name %ID%'}))
        }                
    }
}"""

        //隐藏页面控件
        val HIDE_PAGE_WIDGET_BY_CLASS = """var elements = document.getElementsByClassName('%CLASSNAME%');
for (var i = 0; i < elements.length; i++) {
    elements[i].style.display = 'none' 
}"""

        //隐藏页面控件
        val HIDE_PAGE_WIDGET_BY_ID = """var element = document.getElementById('%ID%');
if (element) {
    element.style.display = 'none'
}"""


        //给首页按钮注入点击事件
        val OVERRIDE_HOME_BY_CLASS = """{
    if (!window.homeInjected) {
        var elements = document.getElementsByClassName('%CLASSNAME%');
        if (elements.length) {
            for (var i = 0; i < elements.length; i++) {
                elements[i].onclick=function() {
                    sendEvent(JSON.stringify({eventName: 'homeClicked'}));
                    return false;
                }
            }
            window.homeInjected = true
            console.log('home injected')
            
            window.sendEvent(JSON.stringify({eventName: 'homeOnClickInjected'}))
        } else {
            window.sendEvent(JSON.stringify({eventName: 'log', message: 'Home element not found by class name %CLASSNAME%'}))
        }
    }
}"""

    }
}
