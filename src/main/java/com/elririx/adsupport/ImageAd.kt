/*
 * An ad subtype that draws itself into a given ImageView and returns a Boolean result.
 */
package com.elririx.adsupport

import android.widget.ImageView

abstract class ImageAd: Ad() {
    abstract fun drawImage(view: ImageView): Boolean
}
