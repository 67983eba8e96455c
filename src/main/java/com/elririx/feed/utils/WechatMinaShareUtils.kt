/*
 * Builds and sends a WeChat mini-program share card to a chat session. A caller constructs it with
 * the page path, title and thumbnail bytes, optionally chains addQueryParam, then calls
 * shareMiniProgram. That method checks that WeChat is installed and wraps the path and query in a
 * redirect parameter of the mini program's index page. It then sends the request, logs it and
 * dispatches a share analytics event with the result and path.
 */
package com.elririx.feed.utils

import android.content.Context
import android.widget.Toast

import com.elririx.feed.component.analysis.AnalysisUtils
import com.orhanobut.logger.Logger
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import java.net.URLEncoder

class WechatMinaShareUtils(
    private val context: Context,
    private val pagePath: String,
    private val shareTitle: String,
    private val thumbData: ByteArray
) {
    /**
     * Uses the app ID from ClientParamsUtils, falling back to a fixed ID when getWxAppId returns
     * null.
     */
    private val wxApi: IWXAPI = WXAPIFactory.createWXAPI(
        context, ClientParamsUtils.getWxAppId() ?: "YOUR_WECHAT_APP_ID"
    )
    /**
     * A later value for the same key replaces the earlier one. HashMap keeps no insertion order,
     * so the parameters may appear in any order.
     */
    private val queryParams = HashMap<String, String>()

    /**
     * Returns this so that calls can be chained before shareMiniProgram.
     */
    fun addQueryParam(key: String, value: String) = apply { queryParams[key] = value }

    private fun buildQueryString(): String {
        // Pairs are written as key=value without encoding here, because the whole path is encoded
        // once in buildPagePath.
        return queryParams.toList().joinToString("&") { "${it.first}=${it.second}" }
    }

    private fun buildPagePath(): String {
        val query = buildQueryString()
        // Example: pagePath a/b with x=1 gives a/b?x=1, which becomes
        // pages/index/index?redirect=a%2Fb%3Fx%3D1. The inner ? and = therefore cannot split the
        // outer query.
        val fullPath = if (query.isNotEmpty()) "$pagePath?$query" else pagePath
        return "pages/index/index?redirect=" + URLEncoder.encode(fullPath, "utf-8")
    }

    fun shareMiniProgram(): Boolean {
        // When WeChat is missing, it shows a toast and returns false before building anything.
        if (!wxApi.isWXAppInstalled) {
            Toast.makeText(context, "未安装微信", Toast.LENGTH_LONG).show()
            return false
        }
        val path = buildPagePath()
        val miniProgram = createMiniProgramObject(path)
        val message = createMediaMessage(miniProgram)
        val request = createSendRequest(message)
        val result = wxApi.sendReq(request)
        Logger.d("分享小程序URL: $path 结果: $result")
        AnalysisUtils.buildEvent(
            "share"
        ).addParam("result", result)
            .addParam("url", path)
            .dispatch()
        // This is sendReq's result, the same value that was logged and sent to analytics.
        return result
    }

    private fun createMiniProgramObject(path: String): WXMiniProgramObject {
        return WXMiniProgramObject().apply {
            webpageUrl = "http://www.qq.com"
            miniprogramType = 0
            userName = "YOUR_MINI_PROGRAM_ID"                      // 原始ID
            this.path = path            // 小程序页面路径
        }
    }

    private fun createMediaMessage(miniProgram: WXMiniProgramObject): WXMediaMessage {
        return WXMediaMessage(miniProgram).apply {
            title = shareTitle
            description = shareTitle
            thumbData = this@WechatMinaShareUtils.thumbData
        }
    }

    private fun createSendRequest(message: WXMediaMessage): SendMessageToWX.Req {
        return SendMessageToWX.Req().apply {
            // The timestamp gives each request a distinct transaction string when calls fall in
            // different milliseconds.
            transaction = "webapp+${System.currentTimeMillis()}"
            this.message = message
            scene = SendMessageToWX.Req.WXSceneSession
        }
    }

    companion object
}
