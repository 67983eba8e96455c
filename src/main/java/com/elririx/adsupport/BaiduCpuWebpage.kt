/*
 * Fetches a content page URL from SkyCpuManager for a channel and passes it to the callback. A
 * null appId falls back to the "baidu" provider's appId, which may itself be null.
 */
package com.elririx.adsupport

import android.content.Context
import com.elririx.feed.ckf.SkyCpuManager
import com.orhanobut.logger.Logger

object BaiduCpuWebpage {

    fun fetchUrl(ctx: Context, appId: String?, channel: Int, onUrlFetched: (String) -> Unit) {
        val baiduAppId = appId?: kotlin.run {
            (AdManager.providerOrNull("baidu"))?.appId
        }
        SkyCpuManager.getCpuInfoUrl(ctx, baiduAppId, channel) { url ->
            Logger.t("ADSUPPORT").d("获取到Baidu联盟的URL: $url 使用appid: $baiduAppId")
            onUrlFetched.invoke(url)
        }
    }
}
