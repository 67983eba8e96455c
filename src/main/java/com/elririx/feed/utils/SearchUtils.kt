package com.elririx.feed.utils

import java.net.URLEncoder

/**
 * The search page and its suggestions, as the client params configure them: search_url and
 * suggest_url are templates in which %KEYWORD% stands for the URL-encoded keyword.
 */
object SearchUtils {

    private const val APP_ID = "jrxxs"
    private const val KEYWORD_PLACEHOLDER = "%KEYWORD%"

    /**
     * True when search is configured and this app (APP_ID) passes its include and exclude lists.
     */
    fun isSearchAllowed(): Boolean {
        val search = ClientParamsUtils.getSearch() ?: return false
        if (search.search_url.isNullOrEmpty()) return false
        if (search.include_appids.isNotEmpty() && !search.include_appids.contains(APP_ID)) return false
        return !search.exclude_appids.contains(APP_ID)
    }

    fun buildSearchUrl(keyword: String): String =
        fill(ClientParamsUtils.getSearch()?.search_url, keyword)

    fun buildSuggestUrl(keyword: String): String =
        fill(ClientParamsUtils.getSearch()?.suggest_url, keyword)

    private fun fill(template: String?, keyword: String): String =
        (template ?: "").replace(KEYWORD_PLACEHOLDER, URLEncoder.encode(keyword, "UTF-8"))
}
