/*
 * Initialises the TT ad SDK for this provider, with the application context, the app id from the
 * provider parameters and a fixed set of display and download options.
 */
package com.elririx.feed.ttad

import android.content.Context

import com.elririx.adsupport.AdParams
import com.elririx.adsupport.Provider
import com.orhanobut.logger.Logger

import yb.com.bytedance.sdk.openadsdk.TTAdConfig
import yb.com.bytedance.sdk.openadsdk.TTAdSdk

class TTProvider(ctx: Context, data: AdParams.ProviderParams): Provider(ctx, data) {
    override fun init() {
        Logger.t("ADSUPPORT").d("穿山甲广告初始化")
        // asyncInit(true) asks the SDK to set itself up asynchronously, so init can return before
        // the SDK is ready. Ad sources may therefore issue requests before setup completes.
        TTAdSdk.init(ctx.applicationContext, TTAdConfig.Builder()
            .appId(data.app_id)
            .useTextureView(true)
            .appName("今日新鲜事")
            .titleBarTheme(1)
            .allowShowNotify(true)
            .debug(true)
            .directDownloadNetworkType(*intArrayOf(4))
            .supportMultiProcess(false)
            .asyncInit(true)
            .build()
        )
    }
}
