package com.elririx.feed.utils

import android.content.Context
import android.widget.TextView
import androidx.core.text.HtmlCompat

/**
 * Shows text holding simple HTML style tags (<b>, <font color>, <br>...).
 */
fun TextView.setTextWithHtmlTags(context: Context, html: String) {
    text = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)
}
