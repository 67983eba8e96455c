package com.elririx.feed.ttad

import android.content.Context

import com.elririx.adsupport.AdParams
import com.elririx.adsupport.Provider
import com.orhanobut.logger.Logger

import yb.com.bytedance.sdk.openadsdk.TTAdConfig
import yb.com.bytedance.sdk.openadsdk.TTAdSdk

class TTProvider(ctx: Context, data: AdParams.ProviderParams): Provider(ctx, data) {
    /**
     * Passes the application context rather than ctx, so no activity context goes to the SDK. The
     * app id comes from the provider params.
     */
    override fun init() {
        Logger.t("ADSUPPORT").a("穿山甲广告初始化")
        TTAdSdk.b(ctx.applicationContext, TTAdConfig.Builder()
            .a(data.app_id)
            .f(true)
            .b("今日新鲜事")
            .a(1)
            .a(true)
            .d(true)
            .a(intArrayOf(4))
            .e(false)
            .c(true)
            .a()
        )
    }
}
