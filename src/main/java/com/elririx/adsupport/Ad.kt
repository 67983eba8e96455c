package com.elririx.adsupport

import android.view.View

/**
 * Root of every ad that a source hands out. By default an ad holds nothing to release and ignores
 * clicks; subclasses override what they need.
 */
abstract class Ad {
    open fun destroy() {
    }

    open fun onClick(view: View) {
    }
}
