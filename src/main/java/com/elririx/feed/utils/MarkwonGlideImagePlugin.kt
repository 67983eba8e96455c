package com.elririx.feed.utils

import android.content.Context
import android.net.Uri
import com.bumptech.glide.Glide
import com.orhanobut.logger.Logger
import ru.noties.markwon.AbstractMarkwonPlugin
import ru.noties.markwon.image.AsyncDrawableLoader
import ru.noties.markwon.image.ImageItem
import ru.noties.markwon.image.SchemeHandler
import java.io.FileInputStream

/**
 * Loads the http(s) images of markdown through Glide (its cache and the app's HTTP client) instead
 * of ImagesPlugin's own connection. Use after ImagesPlugin, whose decoders it keeps.
 */
class MarkwonGlideImagePlugin private constructor(private val context: Context) : AbstractMarkwonPlugin() {

    override fun configureImages(builder: AsyncDrawableLoader.Builder) {
        builder.addSchemeHandler(listOf("http", "https"), GlideSchemeHandler(context))
    }

    private class GlideSchemeHandler(private val context: Context) : SchemeHandler() {
        override fun handle(raw: String, uri: Uri): ImageItem? {
            return try {
                val file = Glide.with(context).downloadOnly().load(raw).submit().get()
                ImageItem(null, FileInputStream(file))
            } catch (t: Throwable) {
                Logger.e(t, "无法加载图片 $raw")
                null
            }
        }
    }

    companion object {
        fun create(context: Context) = MarkwonGlideImagePlugin(context)
    }
}
