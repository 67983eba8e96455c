/*
 * Turns bitmaps and WebView content into JPEG bytes for sharing, and stamps a centred resource
 * image onto a bitmap copy.
 */
package com.elririx.feed.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Rect
import android.webkit.WebView
import com.orhanobut.logger.Logger
import java.io.ByteArrayOutputStream

class BitmapUtils {
    companion object {
        fun compressToJpeg(bitmap: Bitmap): ByteArray {
            val outputStream = ByteArrayOutputStream()
            val quality = 85
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream)
            val imageData = outputStream.toByteArray()
            outputStream.close()
            Logger.d("生成分享图：尺寸: ${bitmap.width}x${bitmap.height} 大小: ${imageData.size}")
            // The input bitmap is recycled here, so callers must not draw or read it after this
            // call.
            bitmap.recycle()
            return imageData
        }

        fun captureWebView(webView: WebView, scale: Float): ByteArray {
            val width = webView.width
            // For example, a width of 1080 and a scale of 1 give a height of 864; toInt truncates,
            // and a zero width makes createBitmap throw.
            val height = width * 0.8f * scale
            val bitmap = Bitmap.createBitmap(width, height.toInt(), Bitmap.Config.RGB_565)
            val canvas = Canvas(bitmap)
            webView.draw(canvas)
            // 缩小图尺寸
            val bitmap2 = Bitmap.createScaledBitmap(bitmap, 500, 400, true)
            bitmap.recycle()
            val imageData = compressToJpeg(bitmap2)
            bitmap2.recycle()

            return imageData
        }

        fun drawOverlay(context: Context, srcBitmap: Bitmap, resId: Int, width: Int, height: Int): Bitmap {
            // Copied as mutable so the Canvas can draw on it; srcBitmap itself is left untouched.
            val bitmap: Bitmap = srcBitmap.copy(srcBitmap.config, true)
            val src: Bitmap = BitmapFactory.decodeResource(context.resources, resId)
            // Centres the overlay; for example, a bitmap 1000 wide with an overlay width of 200
            // gives left 400. An overlay larger than the bitmap gets negative offsets and is
            // clipped.
            val left: Int = (0.5f * bitmap.width - 0.5f * width).toInt()
            val top: Int = (0.5f * bitmap.height - 0.5f * height).toInt()
            val canvas = Canvas(bitmap)
            canvas.drawBitmap(src, Rect(0, 0, src.width, src.height), Rect(left, top, left + width, top + height), null)
            src.recycle()
            return bitmap
        }
    }
}
