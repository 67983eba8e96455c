/*
 * Configures the app-wide Glide loader. Glide calls applyOptions while building its instance,
 * which moves the disk cache to external storage when available, and then calls
 * registerComponents, which routes image URL fetches through OkHttp.
 */
package com.elririx.feed.utils

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.engine.cache.ExternalPreferredCacheDiskCacheFactory
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.module.AppGlideModule
import java.io.InputStream
import okhttp3.OkHttpClient

@com.bumptech.glide.annotation.GlideModule
class GlideModule : AppGlideModule() {

    override fun applyOptions(context: Context, builder: GlideBuilder) {
        super.applyOptions(context, builder)
        //setDiskCacheFactory
        builder.setDiskCache(
            ExternalPreferredCacheDiskCacheFactory(context)
        )
    }

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {

        // Replaces Glide's default URL loader, so every GlideUrl request goes through the client
        // built by OkHttpUtils.configure with its interceptor.
        registry.replace(
            GlideUrl::class.java,
            InputStream::class.java,
            OkHttpUrlLoader.Factory(
                OkHttpUtils.configure(OkHttpClient.Builder()
                    .addInterceptor(OkHttpUtils.interceptor()))
                    .build()
            )
        )
    }

    /**
     * Disables lookup of older manifest-declared Glide modules.
     */
    override fun isManifestParsingEnabled(): Boolean {
        return false
    }
}
