/*
 * Shares a web page link to a WeChat chat as a card whose thumbnail is the app icon compressed to
 * JPEG bytes. Each call creates its own API object and returns false after a toast if WeChat is
 * missing. Otherwise it logs and returns the result of sendReq. Unlike the mini-program helper, it
 * sends no analytics event.
 */
package com.elririx.feed.utils

import android.content.Context
import android.graphics.BitmapFactory
import android.widget.Toast

import com.fresh.feed.R
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

object WechatUrlShareUtils {
    fun shareWebpage(context: Context, webpageUrl: String, title: String, description: String): Boolean {
        // A new API instance is created on every call. The app ID comes from ClientParamsUtils,
        // with a fixed fallback when that returns null.
        val wxApi: IWXAPI = WXAPIFactory.createWXAPI(
            context, ClientParamsUtils.getWxAppId() ?: "YOUR_WECHAT_APP_ID"
        )

        if (!wxApi.isWXAppInstalled) {
            Toast.makeText(context, "未安装微信", Toast.LENGTH_LONG).show()
            return false
        }

        val webpage = WXWebpageObject()
        webpage.webpageUrl = webpageUrl

        val msg = WXMediaMessage(webpage)
        msg.title = title
        msg.description = description

        // 缩略图
        val thumb = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_app_icon)
        // The icon is decoded on each call and converted to the byte array that the card uses as
        // its image.
        msg.thumbData = BitmapUtils.compressToJpeg(thumb)

        val req = SendMessageToWX.Req()
        // The prefix plus the current time distinguishes requests made in different milliseconds.
        req.transaction = "webpage+${System.currentTimeMillis()}"
        req.message = msg
        // WXSceneSession = 聊天界面
        req.scene = SendMessageToWX.Req.WXSceneSession

        val result = wxApi.sendReq(req)
        com.orhanobut.logger.Logger.d("分享网页[$title]($webpageUrl)到微信结果: $result")
        return result
    }
}
