/*
 * Draws a local image ad into an ImageView and forwards clicks to handleClick with its source and
 * metadata.
 */
package com.elririx.adsupport

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.GenericTransitionOptions
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.orhanobut.logger.Logger

class LocalImageAd(
        val source: LocalImageAdSource,
        private val localAdParams: AdParams.SourceParams.MetaData.LocalAd?
) : ImageAd(), LocalAd {
    /**
     * Reports an exposure on every call, then has Glide load the URL asynchronously with optional
     * fit-center and no transition. It returns true at once, before the image has loaded.
     */
    override fun drawImage(view: ImageView): Boolean {
        AdManager.listener?.onExposure(source, mapOf("type" to "image"))
        val ctx: Context = view.context
        val url = getImageUrl(ctx, localAdParams)
        Logger.d("Load Image ad from url: $url")
        Glide.with(view)
                .load(Uri.parse(url))
                .apply(RequestOptions().optionalFitCenter())
                .transition(GenericTransitionOptions.withNoTransition<Drawable>())
                .into(view)
        return true
    }

    override fun onClick(view: View) {
        handleClick(view, source, localAdParams)
    }
}
