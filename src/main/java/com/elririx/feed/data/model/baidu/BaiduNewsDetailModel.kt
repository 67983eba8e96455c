/*
 * Builds a news detail that carries only a URL and group ID, with every other field empty or zero.
 */
package com.elririx.feed.data.model.baidu

import com.elririx.feed.data.model.NewsDetailModel

import java.util.LinkedHashMap

class BaiduNewsDetailModel(
        url: String? = null,
        val groupId: String? = null
) : NewsDetailModel("", "", null, url, null, 0L, 0L, NewsDetailModel.Comment(0L), null, null, null, null,
        LinkedHashMap())
