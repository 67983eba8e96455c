/*
 * Hands a search URL to the page's window.searchKey function and relays whatever the page sends
 * back through the jsAssociationalListener bridge to onEvent.
 */
package com.elririx.feed.component.webview

import android.webkit.JavascriptInterface

import com.just.agentweb.AgentWeb
import com.orhanobut.logger.Logger

class AssociationalJavascriptInjecter(
    val agentWeb: AgentWeb,
    val onEvent: ((String) -> Unit)?
) {
    init {
        agentWeb.jsInterfaceHolder.addJavaObject("jsAssociationalListener", this)
    }

    private fun callJs(javascript: String) {
        agentWeb.jsAccessEntrace.callJs(javascript)
    }

    @Suppress("unused")
    @JavascriptInterface
    fun onJsEvent(jsonStr: String) {
        Logger.d("关键词联想获得: $jsonStr")
        // JavascriptInterface methods run on a WebView background thread, so onEvent is not called
        // on the main thread.
        onEvent?.invoke(jsonStr)
    }


    fun startSearchWords(url: String) {
        Logger.d("关键词联想搜索: $url")
        // The URL is escaped before substitution so that quotes or line breaks in it cannot end
        // the single-quoted literal early.
        val code = ASSOCIATIONAL_JS.replace("%KeyWordUrl%", escapeJsString(url))
        callJs(code)
    }

    private fun escapeJsString(value: String): String {
        val sb = StringBuilder(value.length)
        for (c in value) {
            when (c) {
                '\\' -> sb.append("\\\\")
                '\'' -> sb.append("\\'")
                '"' -> sb.append("\\\"")
                '\n' -> sb.append("\\n")
                '\r' -> sb.append("\\r")
                '<', '>', '\u2028', '\u2029' -> sb.append(String.format("\\u%04X", c.toInt()))
                else -> if (c < ' ') sb.append(String.format("\\u%04X", c.toInt())) else sb.append(c)
            }
        }
        return sb.toString()
    }

    companion object {
        val ASSOCIATIONAL_JS = "window.searchKey('%KeyWordUrl%')"
    }
}
