/*
 * Models a push reply whose window_new.content is a JSON string that is parsed into Content on
 * each getContentData call rather than stored. getDetailUrl goes through that parse to reach
 * url_detail, while getImageUrl reads window_new.url directly. Empty content and parse errors are
 * logged and give null, so getDetailUrl returns null instead of throwing.
 */
package com.elririx.feed.data.entity.sogou

import com.elririx.adsupport.json.JsonUtils
import com.orhanobut.logger.Logger

data class SogouGetPushResponseEntity(
    var app_id: String? = null,
    var window_new: WindowNewData? = null
) {

    // Extracts the part between "sogouhotspot://" and the last "&" of the push's detail url
    fun getDetailUrl(): String? {
        return window_new?.getContentData()?.url_detail?.let {
            Regex("sogouhotspot://([\\s\\S]*)&").find(it)?.groupValues?.get(1)
        }
    }

    // Extracts the image address passed in the "?pic=" parameter of the window url
    fun getImageUrl(): String? {
        val regex = Regex("\\?pic=(http://[\\s\\S]*)")
        val url = window_new?.url ?: return null
        return regex.find(url)?.groupValues?.get(1)
    }

    data class WindowNewData(
        var content: String? = null,
        var index: Long = 0L,
        var radio: Int = 0,
        var url: String? = null
    ) {

        fun getContentData(): Content? {
            if (content.isNullOrEmpty()) {
                Logger.e("空的推送内容")
                return null
            }
            // Any Throwable from the parse is caught here and logged.
            try {
                return JsonUtils.parse(content, Content::class.java)
            } catch (throwable: Throwable) {
                Logger.e(throwable, "解析Json失败")
            }
            return null
        }

        data class Content(
            var type: Int = 0,
            var title: String? = null,
            var brief: String? = null,
            var url_detail: String? = null,
            var vibrate: Boolean = false,
            var time_show: Long = 0,
            var time_expire: Long = 0,
            var url_logo: String? = null,
            var show: Boolean = false,
            var clear: Boolean = false,
            var sound: Boolean = false
        )
    }
}
