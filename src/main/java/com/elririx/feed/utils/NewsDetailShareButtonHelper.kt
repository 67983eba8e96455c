/*
 * Chooses a share-button config for a page by its host and derives the URL to share. Both values
 * are computed lazily on first access from the parsed uri.
 */
package com.elririx.feed.utils

import android.net.Uri
import com.elririx.feed.data.entity.ClientParamsResponseEntity
import com.orhanobut.logger.Logger

class NewsDetailShareButtonHelper(url: String) {
    val uri: Uri = Uri.parse(url)

    /**
     * Looks for an exact host match, then the "__default__" entry, then returns null. For example,
     * host "a.com" with only "__default__" configured gets the default. It is also null when there
     * are no configs or the URL has no host.
     */
    val buttonConfig: ClientParamsResponseEntity.WebViewShareButton? by lazy {
        val configs = ClientParamsUtils.getWebviewShareButtons()
        if (configs != null) {
            val host = uri.host
            if (host != null) {
                if (configs.containsKey(host)) {
                    Logger.e("为Host ${host} 找到分享按钮配置")
                    configs[host]
                } else if (configs.containsKey("__default__")) {
                    Logger.e("Host ${host} 没有配置分享按钮，使用默认配置")
                    configs["__default__"]
                } else null
            } else {
                null
            }
        } else null
    }

    val urlForShare: String by lazy {
        val url = uri.toString()

        when (uri.host) {
            "cpu.baidu.com" -> {
                buttonConfig?.let { config ->
                    val oldId = ClientParamsUtils.getAdditionParams()?.baidu_cpu_appid
                    val newId = config.replace_cpu_appid
                    // Swaps ids only when both are present and differ; String.replace changes
                    // every occurrence of oldId in the URL text, not just a query parameter.
                    if (oldId != null && newId != null && oldId != newId) {
                        //替换链接中的id为平台id
                        url.replace(oldId, newId)
                    } else url
                } ?: url
            }
            else -> url
        }
    }
}
