package com.elririx.adsupport

/**
 * Handle on a banner ad attached by a BannerAdSource; destroy releases what the attach started.
 */
abstract class BannerAd {
    abstract fun destroy()
}
