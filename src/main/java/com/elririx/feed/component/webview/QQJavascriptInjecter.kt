/*
 * Injects JavaScript into WebView pages whose host is exactly page.om.qq.com, at most once every
 * 200 ms, and takes messages back through this object, which is registered as QQjsListener. The
 * injected script defines window.sendEvent, reports scroll position, and sends the content of the
 * meta tag with itemprop "name". onJsEvent parses each JSON message into JsEventData and routes
 * it: get_meta_name goes to QQonEvent, "log" goes to the logger, and all other events go to
 * onEvent.
 */
package com.elririx.feed.component.webview

import android.net.Uri
import android.webkit.JavascriptInterface
import com.just.agentweb.AgentWeb
import com.elririx.adsupport.json.JsonUtils
import com.orhanobut.logger.Logger

/**
 * QQ特有的 JavaScript 注入逻辑。主要功能：
 *
 * 1. 检测 QQ 文章页面并注入相应的 JS
 * 2. 检测用户的滚动事件并将之上报
 * 3. 当特殊标识发生时调用 [QQonEvent]
 * 4. 当发生其他事件（如滚动）时调用 [onEvent]
 */
class QQJavascriptInjecter(
        val agentWeb: AgentWeb,
        val onEvent: ((BaiduJavascriptInjecter.JsEventData) -> Unit)?,
        val QQonEvent: ((BaiduJavascriptInjecter.JsEventData) -> Unit)?) {
    /**
     * Matched by exact host equality, so subdomains and other qq.com hosts are not injected.
     */
    val qqHost = "page.om.qq.com"
    /**
     * Time in milliseconds of the last injection. It starts at 0, so the first qualifying call
     * always passes the interval check.
     */
    private var lastInject = 0L

    /**
     * 在当前页面执行 JS
     */
    private fun callJs(javascript: String) {
        agentWeb.jsAccessEntrace.callJs(javascript)
    }

    /**
     * Built once, on first use. COMMON_JS comes first because OVERRIDE_META_NAME calls
     * window.sendEvent, which COMMON_JS defines.
     */
    private val code by lazy {
        buildString {
            appendLine(COMMON_JS)
            appendLine(OVERRIDE_META_NAME)
        }
    }

    /**
     * 将 JS 注入到当前页面
     */
    fun inject(url: String?) {
        if (!isQQUrl(url)) {
            return
        }
        val currentTime = System.currentTimeMillis()
        // Throttle example: after an injection at t=1000, a call at t=1150 gives 150 < 200 and is
        // skipped, while a call at t=1200 runs.
        if (currentTime - lastInject < MinInjectInterval) {
            return
        }
        callJs(code)
        lastInject = System.currentTimeMillis()
    }

    fun isQQUrl(url: String?): Boolean {
        if (url == null) {
            return false
        }
        // A string with no host, such as a relative path, has a null host and yields false.
        val uri = Uri.parse(url)
        return uri.host == qqHost
    }

    init {
        // Registered under the name the injected script checks, and done at construction so the
        // bridge exists before the first inject.
        agentWeb.jsInterfaceHolder.addJavaObject("QQjsListener", this)
    }

    /**
     * 等待 Js 端通过 bridge 传递消息
     */
    @JavascriptInterface
    fun onJsEvent(eventData: String) {
        // Android calls this interface method on a WebView thread rather than the main thread, so
        // both callbacks run there. Unparseable data is logged and dropped.
        try {
            val data = JsonUtils.parse(eventData, BaiduJavascriptInjecter.JsEventData::class.java)
            when (data.eventName) {
                GET_META_NAME -> {
                    QQonEvent?.invoke(data)
                }
                "log" -> {
                    Logger.d("JSLog: ${data.message}")
                }
                else -> {
                    // Includes the "scrolled" events sent by the scroll listener.
                    onEvent?.invoke(data)
                }
            }
        } catch (e: Throwable) {
            Logger.e(e, "Bad eventData from Js side")
        }
    }

    /**
     * The scripts set window flags (sendEvent, scrollEventInjected, homeInjected), so re-injecting
     * into the same page adds no second scroll listener and sends the meta name only once. Scroll
     * percent is scrollY / body clientHeight * 100; for example, 500 / 2000 * 100 = 25.
     */
    companion object {
        const val GET_META_NAME = "get_meta_name"
        /**
         * In milliseconds, compared against System.currentTimeMillis differences.
         */
        const val MinInjectInterval = 200L

        /**
         * 设定 js 标识 window.sendEvent，挂载在 window 下，通过 QQjsListener 将数据传回
         */
        val COMMON_JS = """
if (!window.sendEvent) {
    let sendEvent = data => {
        if (window.QQjsListener !== null && window.QQjsListener !== undefined) {
            window.QQjsListener.onJsEvent(data);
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
}
        """.trimIndent()

        /**
         * 从 meta 标签中找出 itemprop 属性值为 name 的标签，然后通过 sendEvent 返回其 content
         */
        val OVERRIDE_META_NAME = """
            {
                if (!window.homeInjected) {
                    function getMeta(metaName) {
  const metas = document.getElementsByTagName('meta');
  for (let i = 0; i < metas.length; i++) {
    if (metas[i].getAttribute('itemprop') === metaName) {
      return metas[i].getAttribute('content');
    }
  }
  return '';
}
window.sendEvent(JSON.stringify({eventName: '$GET_META_NAME', message: getMeta('name')}))
window.homeInjected = true
                }
            }
        """.trimIndent()
    }
}
