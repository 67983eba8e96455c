/*
 * Models a keyword response as a nullable list of entries, each holding one word, with an empty
 * list by default.
 */
package com.elririx.feed.data.entity.baidu

data class BaiduKeyWordsResponseEntity(
    var result: List<ResultEntity>? = ArrayList()
) {

    data class ResultEntity(
        var word: String
    )
}
