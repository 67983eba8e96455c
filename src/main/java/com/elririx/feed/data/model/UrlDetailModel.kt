/*
 * Carries a URL and title along with the base model's context.
 */
package com.elririx.feed.data.model

import android.content.Context

class UrlDetailModel(ctx: Context, val url: String, val title: String) : BaseModel(ctx) {
}
