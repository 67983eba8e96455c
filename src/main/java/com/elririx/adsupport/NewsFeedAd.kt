/*
 * News-feed ads attach to a ViewGroup, detach, and report their height.
 */
package com.elririx.adsupport

import android.view.ViewGroup

abstract class NewsFeedAd : Ad() {
    abstract fun attach(view: ViewGroup)
    abstract fun detach(release: Boolean)

    abstract fun height(): Int
}
