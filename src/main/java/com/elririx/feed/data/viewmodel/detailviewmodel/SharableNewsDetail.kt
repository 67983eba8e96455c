/*
 * Builds share thumbnails for detail view models. A web image is loaded through Glide,
 * centre-cropped to 500×400 and compressed to JPEG; without one, the implementer's screenshot is
 * used.
 */
package com.elririx.feed.data.viewmodel.detailviewmodel

import android.content.Context
import android.graphics.Bitmap

import com.elririx.feed.data.model.NewsDetailModel
import com.elririx.feed.utils.BitmapUtils
import com.elririx.feed.utils.GlideApp

import io.reactivex.Observable

interface SharableNewsDetail {
    // 有网页图片时用其生成缩略图，否则截屏
    fun generateThumbnail(ctx: Context, model: NewsDetailModel): Observable<ByteArray>? {
        return if (model.hasWebImage) {
            Observable.just(model.getWebImageUrl())
                .map {
                    // submit().get() blocks, whereas just(snapScreenshot()) takes the screenshot
                    // immediately on the calling thread.
                    val bitmap = GlideApp.with(ctx).asBitmap()
                        .override(500, 400)
                        .centerCrop()
                        .load(it)
                        .submit().get()

                    val scaledBitmap = Bitmap.createBitmap(bitmap)
                    BitmapUtils.compressToJpeg(scaledBitmap)
                }
        } else Observable.just(snapScreenshot())
    }

    fun snapScreenshot(): ByteArray
}
