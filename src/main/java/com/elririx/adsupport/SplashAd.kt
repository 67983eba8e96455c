package com.elririx.adsupport

/**
 * Handle on a splash ad attached by a SplashAdSource; destroy releases what the attach started.
 */
abstract class SplashAd {
    abstract fun destroy()
}
