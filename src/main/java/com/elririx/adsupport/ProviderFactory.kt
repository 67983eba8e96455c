/*
 * Builds a provider by name and falls back to the base Provider for unknown names, so it never
 * returns null.
 */
package com.elririx.adsupport

import android.content.Context
import com.elririx.feed.ttad.TTProvider
import com.orhanobut.logger.Logger

object ProviderFactory {
    fun create(ctx: Context, data: AdParams.ProviderParams): Provider {
        Logger.t("ADSUPPORT").d("创建广告提供商: ${data.name}")
        return when (data.name) {
            "baidu" -> BaiduProvider(ctx, data)
            "pangolin" -> TTProvider(ctx, data)
            else -> Provider(ctx, data)
        }.apply {
            // init runs on every provider before it is returned.
            init()
        }
    }
}
