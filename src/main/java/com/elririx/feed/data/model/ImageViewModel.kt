/*
 * Reads string fields from the channel's metadata on every access, so reassigning channel takes
 * effect at once; missing or non-string entries give null.
 */
package com.elririx.feed.data.model

import android.content.Context

class ImageViewModel(ctx: Context, var channel: ChannelModel) : BaseModel(ctx) {
    val url: String?
        get() = channel.metadata?.get("url") as? String

    val packageName: String?
        get() = channel.metadata?.get("package_name") as? String

    val installedUrl: String?
        get() = channel.metadata?.get("installed_url") as? String

    val packageUrl: String?
        get() = channel.metadata?.get("package_url") as? String
}
